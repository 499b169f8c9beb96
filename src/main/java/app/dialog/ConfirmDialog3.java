package app.dialog;

import android.content.Context;

/**
 * Asks before deleting something (a card, a chat, a list); a null question asks the default one.
 */
public class ConfirmDialog3 extends ConfirmDialog {

    public ConfirmDialog3(Context context, String question) {
        super(context, question);
    }
}
