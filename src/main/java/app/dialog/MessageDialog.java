package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultDetailsMessage;

/**
 * Shows a system message opened from the message list: its title and its text, which may hold
 * HTML.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, ResultDetailsMessage message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.txv_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.txv_text)).setText(
                message.getText() == null ? "" : Html.fromHtml(message.getText(), Html.FROM_HTML_MODE_LEGACY));
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
