package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultPaymentGateway;

import java.util.List;

import app.adapter.PaymentGatewayAdapter;
import app.cache.AppState;
import app.cache.Constants;
import app.cache.ThousandsTextWatcher;
import app.remote.ApiRepository;

/**
 * Tops up the wallet: the user enters an amount and picks a gateway, the server opens an order
 * for it, and the gateway page it names is opened in the browser.
 */
public class PaymentGatewayDialog extends Dialog {

    public PaymentGatewayDialog(Context context, List<ResultPaymentGateway> gateways) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_payment_gateway);
        EditText priceEdit = findViewById(R.id.edt_price);
        priceEdit.addTextChangedListener(new ThousandsTextWatcher(priceEdit));
        RecyclerView gatewayList = findViewById(R.id.rec_pay);
        gatewayList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        gatewayList.setAdapter(new PaymentGatewayAdapter(context, gateways));
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String amount = AppState.digitsOnly(AppState.toEnglishDigits(priceEdit.getText().toString()));
            if (amount.isEmpty() || Long.parseLong(amount) == 0) {
                priceEdit.setError("لطفا مبلغ را وارد نمایید.");
                return;
            }
            // The adapter keeps the chosen gateway's key in AppState.paymentGatewayKey.
            new ApiRepository().increaseInventory(context, Long.parseLong(amount), AppState.paymentGatewayKey, (success, code, message, link) -> {
                if (success && code == 200 && link != null) {
                    dismiss();
                    // The reply names the gateway page, e.g. Pay/redirect?Type=7&&OrderId=..; a
                    // relative one is on the site.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(link.startsWith("http") ? link : Constants.siteUrl + link)));
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        });
    }
}
