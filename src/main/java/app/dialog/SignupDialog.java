/*
 * Checks a customer sign-up form and sends it through ApiRepository.register, then hands the
 * mobile number to LogInCodeActivity, where the sign-up goes on with the code sent. The checks
 * form one if-chain, so each tap marks only the first field that fails. The HeaderRegister is
 * built only after every check has passed, with role 0 and the rules set as approved. A failed
 * reply shows the server's message in MessageDialog2 and keeps the dialog open for another try.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.alveno.apps.R;
import com.alveno.apps.model.Header.HeaderRegister;
import com.alveno.apps.ui.activity.LogInCodeActivity;

import app.cache.AppState;
import app.remote.ApiRepository;

/**
 * Signs a customer up from a screen outside the main one (name, national code, mobile, the rules
 * accepted) and opens the code screen, as the sign-up page does for the customer role.
 */
public class SignupDialog extends Dialog {

    public SignupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_signup);
        EditText nameEdit = findViewById(R.id.edt_name);
        EditText lastNameEdit = findViewById(R.id.edt_last_name);
        EditText nationalCodeEdit = findViewById(R.id.edt_national_code);
        EditText mobileEdit = findViewById(R.id.edt_mobile);
        CheckBox termsCheckBox = findViewById(R.id.checkBox_terms);
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String mobile = mobileEdit.getText().toString();
            // Only first and last name are required here; the national code is not checked and is
            // sent as typed, even when empty.
            if (nameEdit.getText().toString().trim().isEmpty()) {
                nameEdit.setError("وارد کردن این فیلد الزامی می باشد.");
            } else if (lastNameEdit.getText().toString().trim().isEmpty()) {
                lastNameEdit.setError("وارد کردن این فیلد الزامی می باشد.");
            } else if (mobile.length() != 11 || !mobile.startsWith("09")) {
                mobileEdit.setError("لطفا شماره موبایل معتبر وارد نمایید.");
            } else if (!termsCheckBox.isChecked()) {
                // An unticked rules box blocks sending with a warning dialog rather than a field
                // error, since a CheckBox shows none.
                new MessageDialog2(context, "هشدار", "برای ثبت نام در برنامه باید حتما ، تیک با قوانین موافقم را بزنید.").show();
            } else if (!AppState.isNetworkConnected(context)) {
                Toast.makeText(context, "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();
            } else {
                HeaderRegister header = new HeaderRegister();
                header.setRole(0);
                // This branch is reached only with the rules box ticked, so approval can be set to
                // true directly.
                header.setApproveRules(true);
                // The names are checked trimmed above but copied here as typed.
                header.setFirstName(nameEdit.getText().toString());
                header.setLastName(lastNameEdit.getText().toString());
                header.setNationalCode(nationalCodeEdit.getText().toString());
                header.setPhoneNumber(mobile);
                // register reports a third flag, result; success, code 200 and result must all
                // hold before the code screen opens, otherwise the server's message is shown.
                new ApiRepository().register(context, header, (success, code, result, message) -> {
                    if (success && code == 200 && result) {
                        dismiss();
                        Intent intent = new Intent(context, LogInCodeActivity.class);
                        intent.putExtra("mobile", mobile);
                        // signUp true marks this as a new registration for the code screen, unlike
                        // the false sent by LoginDialog.
                        intent.putExtra("signUp", true);
                        intent.putExtra("changeMobile", false);
                        context.startActivity(intent);
                    } else {
                        new MessageDialog2(context, "خطا", message).show();
                    }
                });
            }
        });
    }
}
