package app.dialog;

import android.content.Context;

/**
 * Tells that an action (saving or editing a listing) is done; the caller sets what its OK button
 * does next.
 */
public class ConfirmDialog2 extends MessageDialog2 {

    public ConfirmDialog2(Context context, String title, String text) {
        super(context, title, text);
    }
}
