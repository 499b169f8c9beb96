/*
 * Verifies the six-digit SMS code a user received, either for login or for a mobile-number change,
 * chosen by the "changeMobile" intent extra. onCreate binds the views, wires the listeners, starts
 * CountDownServiceSMS and then asks Play services SMS User Consent to watch for the incoming
 * message. A retrieved message flows from smsReceiver into consentLauncher and then into the digit
 * fields. The code goes to ApiRepository from the continue button or automatically when the sixth
 * field fills, and a 200 success opens MainActivity on a cleared task. A separate countdown
 * broadcast drives the resend button label until AppState.codeCountdownDone unlocks it.
 */
package com.alveno.apps.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.cache.AppState;
import app.remote.ApiRepository;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.alveno.apps.R;
import com.alveno.apps.service.CountDownServiceSMS;

import app.dialog.MessageDialog2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Must be started with intent extras holding "mobile", because every getIntent().getExtras() call
 * here dereferences the extras bundle directly.
 */
public class LogInCodeActivity extends AppCompatActivity {
    private EditText codeInput1;
    private EditText codeInput2;
    private EditText codeInput3;
    private EditText codeInput4;
    private EditText codeInput5;
    private EditText codeInput6;
    private AppCompatButton continueButton;
    private AppCompatButton sendAgainButton;
    private AppCompatButton changeMobileButton;
    private TextView titleText;
    private ApiRepository authApi;
    /**
     * Last value received from the countdown broadcast; it is used only to format the resend
     * button label.
     */
    private long remainingMillis;
    /**
     * Shared by registerSmsReceiver and onResume so both register smsReceiver for the same action.
     */
    private final IntentFilter smsRetrievedFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires; it receives the result of the consent prompt launched
     * from smsReceiver.
     */
    private final ActivityResultLauncher<Intent> consentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only RESULT_OK carries the message; if the user declines the prompt, the fields
                // are left untouched.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    // extractDigits drops every non-digit, so text around the code in the SMS body
                    // is discarded before the fields are filled.
                    String s = extractDigits(
                            intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    );

                    codeInput1.setText(s.substring(0));
                    codeInput2.setText(s.substring(1));
                    codeInput3.setText(s.substring(2));
                    codeInput4.setText(s.substring(3));
                    codeInput5.setText(s.substring(4));
                    codeInput6.setText(s.substring(5));
                }
            }
    );
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(
                    intent.getAction()
            )) {
                Bundle extras = intent.getExtras();
                // The status tells whether a matching SMS arrived or the consent listener gave up.
                Status status = (Status) extras.get(
                        SmsRetriever.EXTRA_STATUS
                );

                // SUCCESS carries an intent that shows the user the consent prompt; launching it
                // routes the user's answer back into consentLauncher.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent consentIntent = extras.getParcelable(
                                SmsRetriever.EXTRA_CONSENT_INTENT
                        );

                        consentLauncher.launch(consentIntent);
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        // A timeout is only logged; the listener is not restarted, so no later SMS
                        // is picked up on this path.
                        Log.d("sms", "onReceive: ");
                }
            }
        }
    };
    /**
     * The countdown service sends the remaining milliseconds under "BROADCAST_MILLISECOND".
     * AppState.codeCountdownDone, not the value itself, decides whether resend is unlocked.
     */
    private final BroadcastReceiver countDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, including the NullPointerException from requireNonNull when extras
            // are missing, is printed and that tick is skipped.
            try {
                Objects.requireNonNull(intent.getExtras());
                remainingMillis = intent.getExtras().getLong("BROADCAST_MILLISECOND");
                if (AppState.codeCountdownDone) {
                    sendAgainButton.setEnabled(true);
                    sendAgainButton.setBackgroundResource(R.drawable.bg_btn_green);
                    sendAgainButton.setText(getString(R.string.GetNewCodeNP));
                    sendAgainButton.setTextColor(Color.WHITE);

                    // Once the countdown is done the service is no longer needed, so it is stopped
                    // here.
                    Intent serviceMoveIntent = new Intent(LogInCodeActivity.this, CountDownServiceSMS.class);
                    stopService(serviceMoveIntent);
                } else {
                    // Minutes and leftover seconds are joined without zero padding; for
                    // remainingMillis 125000, toMinutes gives 2 and toSeconds gives 125 % 60 = 5,
                    // so the label shows "2:5".
                    sendAgainButton.setText(getString(R.string.GetNewCode,
                            TimeUnit.MILLISECONDS.toMinutes(remainingMillis) + ":" + TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60));
                    sendAgainButton.setTextColor(Color.WHITE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // A failed start of the SMS consent flow is ignored.
    private static void onSmsStartFailure(Exception e) {
    }

    /**
     * Removes every character outside 0–9; for example "Code: 123-456." becomes "123456", and an
     * input with no digits becomes the empty string.
     */
    private String extractDigits(String input) {
        return input.replaceAll("[^0-9]", "");
    }

    /**
     * Must run before setupViews, which dereferences every field assigned here.
     */
    private void findViews() {
        continueButton = findViewById(R.id.btn_continue);
        sendAgainButton = findViewById(R.id.btn_send_again);
        changeMobileButton = findViewById(R.id.btn_change_mobile);
        titleText = findViewById(R.id.txv_title);
        codeInput1 = findViewById(R.id.edt_code_1);
        codeInput2 = findViewById(R.id.edt_code_2);
        codeInput3 = findViewById(R.id.edt_code_3);
        codeInput4 = findViewById(R.id.edt_code_4);
        codeInput5 = findViewById(R.id.edt_code_5);
        codeInput6 = findViewById(R.id.edt_code_6);
    }

    private void setupViews() {
        // One ApiRepository instance serves the verify, change-mobile and resend requests made
        // from these listeners.
        authApi = new ApiRepository();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when all six fields are non-empty; the code is their
                // texts joined in field order.
                if (codeInput1.getText().toString().length() > 0 &&
                        codeInput2.getText().toString().length() > 0 &&
                        codeInput3.getText().toString().length() > 0 &&
                        codeInput4.getText().toString().length() > 0 &&
                        codeInput5.getText().toString().length() > 0 &&
                        codeInput6.getText().toString().length() > 0) {
                    if (AppState.isNetworkConnected(getApplicationContext())) {
                        // The "changeMobile" extra picks the endpoint: absent or false verifies a
                        // login, true verifies a mobile change.
                        if (!getIntent().getExtras().getBoolean("changeMobile", false)) {
                            authApi.verifyLoginCode(getApplicationContext(), getIntent().getExtras().getString("mobile", ""), codeInput1.getText().toString() + codeInput2.getText().toString() + codeInput3.getText().toString() + codeInput4.getText().toString() + codeInput5.getText().toString() + codeInput6.getText().toString(), new ApiRepository.StatusMessageCallback() {
                                @Override
                                public void onResult(boolean isSuccess, int statusCode, String message) {
                                    if (isSuccess && statusCode == 200) {
                                        Intent go = new Intent(LogInCodeActivity.this, MainActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the back stack, so
                                        // pressing back from MainActivity does not return to this
                                        // screen.
                                        go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(go);
                                    } else {
                                        // A failed login shows the status code, as text, together
                                        // with the server message.
                                        MessageDialog2 messageDialog = new MessageDialog2(LogInCodeActivity.this, String.valueOf(statusCode), message);
                                        messageDialog.show();
                                    }
                                }
                            });
                        } else {
                            authApi.verifyChangeMobileCode(getApplicationContext(), getIntent().getExtras().getString("mobile", ""), codeInput1.getText().toString() + codeInput2.getText().toString() + codeInput3.getText().toString() + codeInput4.getText().toString() + codeInput5.getText().toString() + codeInput6.getText().toString(), new ApiRepository.StatusCallback() {
                                @Override
                                public void onResult(boolean isSuccess, int statusCode) {
                                    // On the change-mobile path only success is acted on, and any
                                    // other result leaves the user on this screen.
                                    if (isSuccess && statusCode == 200) {
                                        Intent go = new Intent(LogInCodeActivity.this, MainActivity.class);
                                        go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(go);
                                    }
                                }
                            });
                        }
                    } else {
                        // When there is no network, no request is made and only this toast is
                        // shown.
                        Toast.makeText(getApplicationContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The title embeds the "mobile" extra so the user sees which number the code was sent to.
        titleText.setText("کد 6 رقمی پیامک شده به شماره " + getIntent().getExtras().getString("mobile", "") + " را وارد کنید.");

        Intent serviceIntent = new Intent(getApplicationContext(), CountDownServiceSMS.class);
        try {
            // The receiver is registered before the service starts so that the first countdown
            // broadcast is not lost.
            registerReceiver(countDownReceiver, new IntentFilter(CountDownServiceSMS.ACTION_COUNTDOWN_SMS));

        } catch (Exception e) {
            e.printStackTrace();
        }
        startService(serviceIntent);

        // Resend starts locked; countDownReceiver re-enables it when AppState.codeCountdownDone
        // becomes true.
        sendAgainButton.setEnabled(false);
        sendAgainButton.setBackgroundResource(R.drawable.bg_btn_submit);
        sendAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppState.isNetworkConnected(getApplicationContext())) {
                    // A resend is confirmed by a toast only on success, and it does not restart
                    // the countdown or lock the button again.
                    authApi.resendCode(getApplicationContext(), getIntent().getExtras().getString("mobile", ""), new ApiRepository.StatusCallback() {
                        @Override
                        public void onResult(boolean isSuccess, int statusCode) {
                            if (isSuccess && statusCode == 200) {
                                Toast.makeText(getApplicationContext(), "پیامک مجددا ارسال شد.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The first field only moves focus forward, because there is no earlier field to return to
        // when it is cleared.
        codeInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    codeInput2.requestFocus();
                }
            }
        });

        codeInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each middle field moves focus forward when it gains a character and back to the
                // previous field when it is cleared, so deleting steps back through the code.
                if (editable.toString().length() > 0) {
                    codeInput3.requestFocus();
                } else {
                    codeInput1.requestFocus();
                }


            }
        });

        codeInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    codeInput4.requestFocus();
                } else {
                    codeInput2.requestFocus();
                }
            }
        });

        codeInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    codeInput5.requestFocus();
                } else {
                    codeInput3.requestFocus();
                }
            }
        });

        codeInput5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    codeInput6.requestFocus();
                } else {
                    codeInput4.requestFocus();
                }
            }
        });

        codeInput6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filling the last field submits automatically with the same checks and endpoints
                // as the continue button, so entering the final digit is enough.
                if (codeInput6.getText().toString().length() > 0) {
                    if (codeInput1.getText().toString().length() > 0 &&
                            codeInput2.getText().toString().length() > 0 &&
                            codeInput3.getText().toString().length() > 0 &&
                            codeInput4.getText().toString().length() > 0 &&
                            codeInput5.getText().toString().length() > 0 &&
                            codeInput6.getText().toString().length() > 0) {
                        if (AppState.isNetworkConnected(getApplicationContext())) {
                            if (!getIntent().getExtras().getBoolean("changeMobile", false)) {
                                authApi.verifyLoginCode(getApplicationContext(), getIntent().getExtras().getString("mobile", ""), codeInput1.getText().toString() + codeInput2.getText().toString() + codeInput3.getText().toString() + codeInput4.getText().toString() + codeInput5.getText().toString() + codeInput6.getText().toString(), new ApiRepository.StatusMessageCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, int statusCode, String message) {
                                        if (isSuccess && statusCode == 200) {
                                            Intent go = new Intent(LogInCodeActivity.this, MainActivity.class);
                                            go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(go);
                                        } else {
                                            MessageDialog2 messageDialog = new MessageDialog2(LogInCodeActivity.this, String.valueOf(statusCode), message);
                                            messageDialog.show();
                                        }
                                    }
                                });
                            } else {
                                authApi.verifyChangeMobileCode(getApplicationContext(), getIntent().getExtras().getString("mobile", ""), codeInput1.getText().toString() + codeInput2.getText().toString() + codeInput3.getText().toString() + codeInput4.getText().toString() + codeInput5.getText().toString() + codeInput6.getText().toString(), new ApiRepository.StatusCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, int statusCode) {
                                        if (isSuccess && statusCode == 200) {
                                            Intent go = new Intent(LogInCodeActivity.this, MainActivity.class);
                                            go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(go);
                                        }
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_LONG).show();
                        }

                    }
                } else {
                    // Clearing the last field moves focus back to the fifth.
                    codeInput5.requestFocus();

                }
            }
        });

        changeMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whatever started it, where the number can be
                // entered again.
                finish();
            }
        });

    }

    private void startSmsRetriever() {
        // Passing null as the sender lets the consent listener match an SMS from any sender.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);

        // The receiver is registered only after the listener has started, and a failed start
        // registers nothing.
        task.addOnSuccessListener(this::registerSmsReceiver);
        task.addOnFailureListener(LogInCodeActivity::onSmsStartFailure);
    }

    private void registerSmsReceiver(Void unused) {
        // SEND_PERMISSION limits delivery to broadcasters that hold Play services' permission, so
        // other apps cannot feed a fake SMS_RETRIEVED intent.
        registerReceiver(smsReceiver, smsRetrievedFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the transition overrides the default animation of the finishing
        // activity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in_code);

        findViews();
        setupViews();
        startSmsRetriever();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop both unregister, and unregistering a receiver that is not registered
        // throws; the catch absorbs that.
        try {
            unregisterReceiver(countDownReceiver);
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {

        try {
            // Re-registers both receivers dropped in onPause so countdown ticks and SMS results
            // reach the screen again after it returns.
            registerReceiver(countDownReceiver, new IntentFilter(CountDownServiceSMS.ACTION_COUNTDOWN_SMS));
            registerReceiver(smsReceiver, smsRetrievedFilter, SmsRetriever.SEND_PERMISSION, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restores the locked look of the resend button when the countdown is still running on
        // return.
        if (!AppState.codeCountdownDone) {
            sendAgainButton.setEnabled(false);
            sendAgainButton.setBackgroundResource(R.drawable.bg_btn_submit);
        }

        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(smsReceiver);
            unregisterReceiver(countDownReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
