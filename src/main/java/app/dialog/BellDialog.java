/*
 * Dialog that saves the current listing search as an alert. It copies the criteria from
 * AppState.estateListFilter and adds an agent id when the screen has one. It sends these with the
 * mobile number, email and push token. The phone is prefilled from the stored verification data.
 * The server's message is shown, and the dialog closes only when the server accepts the alert.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Header.HeaderAddListenBell;

import app.cache.AppState;
import app.params.CodeSearchService;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

/**
 * Saves the current listing search (AppState.estateListFilter) as an alert: new listings that match
 * it are announced to the given mobile number or email. On an agent's listing screen (a "userId"
 * extra) the alert is for that agent's new listings.
 */
public class BellDialog extends Dialog {

    public BellDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bell);
        EditText phoneEdit = findViewById(R.id.edt_phone);
        EditText emailEdit = findViewById(R.id.edt_email);
        // The phone is prefilled only after verification data has been stored.
        if (PreferenceStore.getInstance().contains("dataVerify")) {
            phoneEdit.setText(PreferenceStore.getInstance().get("dataVerify", Data.class).getPhoneNumber());
        }
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            // The number must be 11 characters and start with "09", for example "09121234567". The
            // email is not checked.
            if (phone.length() != 11 || !phone.startsWith("09")) {
                phoneEdit.setError("لطفا شماره موبایل معتبر وارد نمایید.");
                return;
            }
            HeaderAddListenBell bell = new HeaderAddListenBell();
            CodeSearchService search = AppState.estateListFilter;
            // With no stored search, the alert goes out without criteria.
            if (search != null) {
                bell.setType(search.getTypeListing());
                bell.setCategory(search.getCategory());
                bell.setProvince(search.getProvince());
                bell.setCity(search.getCity());
                bell.setMinPrice(search.getMinPrice());
                bell.setMaxPrice(search.getMaxPrice());
                // Areas are cut to whole metres: 120.7 is sent as 120. A null area stays null.
                bell.setMinMetr(search.getMinArea() == null ? null : search.getMinArea().intValue());
                bell.setMaxMetr(search.getMaxArea() == null ? null : search.getMaxArea().intValue());
                bell.setAge(search.getSelectedYear());
            }
            // The agent id is added only when the dialog sits on an activity whose intent has a
            // "userId" extra.
            if (context instanceof Activity && ((Activity) context).getIntent().hasExtra("userId")) {
                bell.setEstateUserId(((Activity) context).getIntent().getStringExtra("userId"));
            }
            bell.setPhoneNumber(phone);
            bell.setEmail(emailEdit.getText().toString().trim());
            // The saved push token is sent with the alert.
            bell.setFcmToken(PreferenceStore.getInstance().get("fcmToken", String.class));
            // The message is shown whatever the result. The dialog closes only on success with
            // code 200.
            new ApiRepository().addListenBell(context, bell, (success, code, message) -> {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                if (success && code == 200) {
                    dismiss();
                }
            });
        });
    }
}
