package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alveno.apps.R;

import java.text.DecimalFormat;

import app.cache.Constants;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

/**
 * Buys a marketer registration package: the server opens an order for the mobile number given,
 * the number is kept as "phoneMarketer" (the package list checks that order's payment when it
 * shows again) and the gateway page is opened in the browser.
 */
public class BuyPackageDialog extends Dialog {

    public BuyPackageDialog(Context context, Long price, String packageId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_buy_package);
        ((TextView) findViewById(R.id.txv_price)).setText(new DecimalFormat("###,###,###").format(price) + " تومان ");
        EditText mobileEdit = findViewById(R.id.edt_mobile);
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String mobile = mobileEdit.getText().toString();
            if (mobile.length() != 11 || !mobile.startsWith("09")) {
                mobileEdit.setError("لطفا شماره موبایل معتبر وارد نمایید.");
                return;
            }
            new ApiRepository().checkMarketerPhone(context, mobile, (success, code, message, orderId) -> {
                if (success && code == 200 && orderId != null) {
                    PreferenceStore.getInstance().putString("phoneMarketer", mobile);
                    dismiss();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Constants.payRedirectUrl + "OrderId=" + orderId + "&&PackageId=" + packageId)));
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        });
    }
}
