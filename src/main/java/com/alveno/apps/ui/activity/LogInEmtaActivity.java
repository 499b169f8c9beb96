/*
 * Runs the screen where a code sent by SMS is entered and checked. On creation it binds the views,
 * wires the listeners, starts the countdown service and requests a code through resendOtp. The
 * code is typed into four single-character boxes or filled from an SMS read through the SMS User
 * Consent flow. Once all four boxes hold text, verifyCode sends them joined together and opens
 * MainActivity on success. Countdown broadcasts, together with the shared
 * AppState.emtaCountdownDone flag, decide when the resend button is enabled.
 */
package com.alveno.apps.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.cache.AppState;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Header.HeaderVerifyEmta;
import com.alveno.apps.service.CountDownServiceSMSEmta;

import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

import app.prefs.PreferenceStore;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LogInEmtaActivity extends AppCompatActivity {
    private EditText codeInput1;
    private EditText codeInput2;
    private EditText codeInput3;
    private EditText codeInput4;
    private AppCompatButton btnContinue;
    private AppCompatButton btnSendAgain;

    private TextView titleView;
    private ApiRepository api;
    /**
     * Matches the SMS_RETRIEVED broadcast that smsReceiver handles; it is registered in onResume.
     */
    private final IntentFilter smsRetrievedFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    /**
     * Time left in milliseconds, as given by the latest countdown broadcast. It is written only by
     * countDownReceiver, which uses it to format the button label.
     */
    private long remainingMillis;


    /**
     * Joins the four boxes in order, so "1", "2", "3", "4" becomes "1234". An empty box adds
     * nothing, which is why both callers first check that every box has text.
     */
    private void verifyCode() {
        HeaderVerifyEmta body = new HeaderVerifyEmta();
        body.setCode(codeInput1.getText().toString() +
                codeInput2.getText().toString() +
                codeInput3.getText().toString() +
                codeInput4.getText().toString());

        api.verifyEmta(this, body, (success, code, message, result) -> {
            if (success && code == 200) {
                Intent mainIntent = new Intent(LogInEmtaActivity.this, MainActivity.class);
                // Clearing the task drops this screen from the back stack, so Back from
                // MainActivity does not return to code entry.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            } else {
                // When the request failed but the reported code is 200, the title is a plain error
                // word. In every other failure, including success with a code other than 200, the
                // numeric code is appended to the title.
                MessageDialog2 dialog = (!success && code == 200)
                        ? new MessageDialog2(LogInEmtaActivity.this, "خطا", message)
                        : new MessageDialog2(LogInEmtaActivity.this, "خطا" + code, message);
                dialog.show();
            }
        });
    }

    /**
     * Reads the view fields, so it must run after bindViews. It also creates api, which resendOtp
     * in onCreate needs to be non-null.
     */
    private void setupListeners() {
        api = new ApiRepository();

        btnContinue.setOnClickListener(view -> {

            // If any box is empty, the click does nothing and shows no message.
            if (codeInput1.getText().toString().length() > 0 &&
                    codeInput2.getText().toString().length() > 0 &&
                    codeInput3.getText().toString().length() > 0 &&
                    codeInput4.getText().toString().length() > 0) {

                if (AppState.isNetworkConnected(getApplicationContext())) {

                    verifyCode();

                } else {

                    Toast.makeText(getApplicationContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();

                }

            }

        });

        // Falls back to a newly constructed Data when no "dataVerify" entry is stored, so the
        // title still shows whatever that object's phone number is.
        Data loginData = new Data();
        if (PreferenceStore.getInstance().contains("dataVerify")) {
            loginData = PreferenceStore.getInstance().get("dataVerify", Data.class);
        }
        titleView.setText("کد ارسال شده از طرف سامانه امتا به شماره موبایل " + loginData.getPhoneNumber() + " را وارد کنید.");

        Intent serviceIntent = new Intent(getApplicationContext(), CountDownServiceSMSEmta.class);

        // The receiver is registered before startService so broadcasts sent as soon as the service
        // starts are delivered. Any registration error is only logged.
        try {
            IntentFilter filter = new IntentFilter(CountDownServiceSMSEmta.ACTION_COUNTDOWN_SMS_AUTH);
            registerReceiver(countDownReceiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        startService(serviceIntent);

        // Resend stays disabled until a countdown broadcast arrives while
        // AppState.emtaCountdownDone is set.
        btnSendAgain.setEnabled(false);
        btnSendAgain.setBackgroundResource(R.drawable.bg_btn_submit);
        btnSendAgain.setOnClickListener(view -> {

            if (AppState.isNetworkConnected(getApplicationContext())) {

                resendOtp();

            } else {
                Toast.makeText(getApplicationContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();
            }

        });

        // The four watchers form a chain. Filling a box moves focus to the next one, and clearing
        // box 2, 3 or 4 moves focus back one box. Box 1 only moves forward.
        codeInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                if (s.toString().length() > 0) {

                    codeInput2.requestFocus();

                }

            }
        });

        codeInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting the character in box 2 sends focus to box 1, while typing
                // into it sends focus to box 3.
                EditText editText;
                if (s.toString().length() > 0) {
                    editText = codeInput3;
                } else {
                    editText = codeInput1;

                }
                editText.requestFocus();
            }
        });

        codeInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText editText;
                if (s.toString().length() > 0) {
                    editText = codeInput4;
                } else {
                    editText = codeInput2;

                }
                editText.requestFocus();
            }
        });

        codeInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Filling the last box verifies on its own once the other three are filled, so the
                // continue button is not needed. Clearing it returns focus to box 3.
                if (codeInput4.getText().toString().length() > 0) {
                    if (codeInput1.getText().toString().length() > 0 &&
                            codeInput2.getText().toString().length() > 0 &&
                            codeInput3.getText().toString().length() > 0 &&
                            codeInput4.getText().toString().length() > 0) {

                        if (AppState.isNetworkConnected(getApplicationContext())) {

                            verifyCode();

                        } else {

                            Toast.makeText(getApplicationContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();

                        }

                    }

                } else {

                    codeInput3.requestFocus();

                }

            }
        });

    }

    /**
     * Created during field initialization because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> consentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onConsentResult
    );
    /**
     * Handles the SMS Retriever consent broadcast. On SUCCESS it launches the system consent
     * prompt, and the user's choice comes back through onConsentResult. TIMEOUT is only logged.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
            Bundle extras = intent.getExtras();
            // Reads the Status parcelable from the extras to decide which branch runs.
            int statusCode = ((Status) extras.get(SmsRetriever.EXTRA_STATUS)).getStatusCode();


            switch (statusCode) {
                case CommonStatusCodes.SUCCESS:
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    consentLauncher.launch(consentIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // تمام شده منتظر پیامک
                    Log.d("sms", "onReceive: ");
                    break;
            }
        }
    };

    /**
     * Runs only when the user allowed reading the message. Every non-digit is stripped first, and
     * the result is then spread across the four boxes, which in turn fires their text watchers.
     */
    private void onConsentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

            String code = extractDigits(message);
            codeInput1.setText(code.substring(0));
            codeInput2.setText(code.substring(1));
            codeInput3.setText(code.substring(2));
            codeInput4.setText(code.substring(3));

        }
        // کاربر رد کرد؛ کاری نکن
    }

    /**
     * Keeps only ASCII digits, so "Code: 12-34" becomes "1234".
     */
    private String extractDigits(String message) {
        return message.replaceAll("[^0-9]", "");
    }

    /** Updates the resend button from the countdown service broadcasts. */
    private final BroadcastReceiver countDownReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                Bundle b = Objects.requireNonNull(intent.getExtras());

                // Any failure here, such as an intent with no extras making requireNonNull throw,
                // is caught and only logged.
                remainingMillis = b.getLong("BROADCAST_MILLISECOND");

                // Once emtaCountdownDone is set, resend is enabled and the countdown service is
                // stopped.
                if (AppState.emtaCountdownDone) {

                    btnSendAgain.setEnabled(true);

                    btnSendAgain.setBackgroundResource(R.drawable.bg_btn_green);
                    btnSendAgain.setText(getString(R.string.GetNewCodeNP));
                    btnSendAgain.setTextColor(Color.WHITE);

                    // Once the countdown is done, the service has no further purpose, so it is
                    // stopped here.
                    Intent serviceIntent = new Intent(LogInEmtaActivity.this, CountDownServiceSMSEmta.class);
                    stopService(serviceIntent);

                } else {

                    // Minutes and leftover seconds; for example, 95000 ms gives 1 and 95 % 60 =
                    // 35, so the label gets "1:35". Seconds are not zero-padded, so 65000 ms gives
                    // "1:5".
                    btnSendAgain.setText(getString(R.string.GetNewCode, TimeUnit.MILLISECONDS.toMinutes(remainingMillis) + ":" +
                            TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60));

                    btnSendAgain.setTextColor(Color.WHITE);

                }

            } catch (Exception ex) {

                ex.printStackTrace();

            }
        }
    };

    /**
     * Asks the server to send a new code. It runs automatically from onCreate and again from the
     * resend button. Errors use the same title rule as verifyCode.
     */
    private void resendOtp() {
        api.sendOtpEmta(this, (success, code, message, result1) -> {

            if (success && code == 200) {

                Toast.makeText(getApplicationContext(), "پیامک مجددا ارسال شد.", Toast.LENGTH_LONG).show();

            } else {

                MessageDialog2 dialog = (!success && code == 200)
                        ? new MessageDialog2(LogInEmtaActivity.this, " خطا ", message)
                        : new MessageDialog2(LogInEmtaActivity.this, " خطا " + code, message);
                dialog.show();

            }
        });
    }

    private void bindViews() {
        btnContinue = findViewById(R.id.btn_continue);
        btnSendAgain = findViewById(R.id.btn_send_again);
        titleView = findViewById(R.id.txv_title);

        codeInput1 = findViewById(R.id.edt_code_1);
        codeInput2 = findViewById(R.id.edt_code_2);
        codeInput3 = findViewById(R.id.edt_code_3);
        codeInput4 = findViewById(R.id.edt_code_4);
    }

    /**
     * The slide animation is applied after the activity finishes, so it overrides the default exit
     * transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in_emta);
        bindViews();

        setupListeners();

        // Requests the first code right away, which depends on api having been created in
        // setupListeners.
        resendOtp();
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws, and the catch absorbs that.
            unregisterReceiver(countDownReceiver);
            unregisterReceiver(smsReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            registerReceiver(countDownReceiver,
                    new IntentFilter(CountDownServiceSMSEmta.ACTION_COUNTDOWN_SMS_AUTH));
            // Passing SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that
            // permission.
            registerReceiver(smsReceiver, smsRetrievedFilter, SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Restores the disabled look after returning to the screen while the countdown is still
        // running. Once the flag is set, the button keeps the state countDownReceiver gave it.
        if (!AppState.emtaCountdownDone) {
            btnSendAgain.setEnabled(false);
            btnSendAgain.setBackgroundResource(R.drawable.bg_btn_submit);
        }
        super.onResume();
    }

    /**
     * Repeats the onPause unregistration. Any resulting exception is only logged.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(smsReceiver);
            unregisterReceiver(countDownReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
