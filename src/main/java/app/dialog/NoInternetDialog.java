package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.alveno.apps.R;

/**
 * Tells that there is no internet connection; the caller sets what its retry button (btn_try)
 * does. It cannot be dismissed otherwise.
 */
public class NoInternetDialog extends Dialog {

    public NoInternetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_internet);
        setCancelable(false);
    }
}
