package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultEstatePhone;

/**
 * Shows a listing's contact numbers (phone and WhatsApp); tapping one opens the dialer with it.
 * The listing's code is shown to be quoted on the call. The listing type is not used.
 */
public class PhoneDialog extends Dialog {

    public PhoneDialog(Context context, ResultEstatePhone phone, Integer type, Long code) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_phone);
        ((TextView) findViewById(R.id.txv_code)).setText("لطفا هنگام تماس، کد آگهی " + code + " را اعلام نمایید.");
        showNumber(context, findViewById(R.id.txv_phone), phone.getPhoneNumber());
        if (phone.getWatsupPhoneNumber() == null || phone.getWatsupPhoneNumber().trim().isEmpty()) {
            findViewById(R.id.lil_whatsapp).setVisibility(View.GONE);
        } else {
            showNumber(context, findViewById(R.id.txv_whatsapp), phone.getWatsupPhoneNumber());
        }
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
    }

    private static void showNumber(Context context, TextView view, String number) {
        view.setText(number);
        view.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))));
    }
}
