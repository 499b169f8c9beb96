package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.alveno.apps.R;

/**
 * Shows a title and a message; its OK button (btn_ok) closes it unless the caller sets another
 * action on it.
 */
public class MessageDialog2 extends Dialog {

    public MessageDialog2(Context context, String title, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.txv_title)).setText(title);
        ((TextView) findViewById(R.id.txv_text)).setText(text);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
