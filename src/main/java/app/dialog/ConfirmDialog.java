package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.alveno.apps.R;

/**
 * Asks a yes/no question. The caller sets what the yes button (btn_yes) does; the no button
 * (btn_no) closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    private static final String DEFAULT_QUESTION = "آیا از انجام این کار اطمینان دارید؟";

    public ConfirmDialog(Context context) {
        this(context, null);
    }

    /** A null question asks the default one. */
    public ConfirmDialog(Context context, String question) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.txv_text)).setText(question == null ? DEFAULT_QUESTION : question);
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
    }
}
