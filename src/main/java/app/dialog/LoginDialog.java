/*
 * Checks the typed mobile number, asks ApiRepository.logIn to send a login code, and on an OK
 * reply closes itself and opens LogInCodeActivity for that number. The checks run in order, number
 * shape and then connectivity, and a request goes out only when both pass. A failed reply shows
 * the server's message in MessageDialog2 and leaves this dialog open, so the number can be
 * corrected and sent again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.alveno.apps.R;
import com.alveno.apps.ui.activity.LogInCodeActivity;

import app.cache.AppState;
import app.remote.ApiRepository;

/**
 * Logs in from a screen outside the main one: sends a login code to the mobile number and opens
 * the code screen, as the login page does.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        EditText mobileEdit = findViewById(R.id.edt_mobile);
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String mobile = mobileEdit.getText().toString();
            // A valid number has exactly 11 characters and starts with 09, e.g. 09121234567 passes
            // while 9121234567 (10 characters) or 08121234567 fails; the text is checked as typed.
            if (mobile.length() != 11 || !mobile.startsWith("09")) {
                mobileEdit.setError("لطفا شماره موبایل معتبر وارد نمایید.");
            } else if (!AppState.isNetworkConnected(context)) {
                Toast.makeText(context, "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();
            } else {
                new ApiRepository().logIn(context, mobile, (success, code, message) -> {
                    // Both the call's success flag and code 200 are needed; a success with any
                    // other code counts as an error and its message is shown.
                    if (success && code == 200) {
                        dismiss();
                        Intent intent = new Intent(context, LogInCodeActivity.class);
                        intent.putExtra("mobile", mobile);
                        // The extras tell the code screen which flow it serves: here signUp and
                        // changeMobile are false, while SignupDialog sends signUp true.
                        intent.putExtra("signUp", false);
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
