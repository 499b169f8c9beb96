/*
 * Shows an error text passed in the intent, lets the user copy it, and sends one report to the
 * server when created. The report text joins the "error2" and "error" extras with a newline. When
 * a user is stored under "dataVerify", the report also carries that user's phone number and id.
 */
package com.alveno.apps.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.remote.ApiRepository;
import app.prefs.PreferenceStore;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Header.HeaderError;

public class ErrorActivity extends AppCompatActivity {
    TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        HeaderError headerError = new HeaderError();
        errorText = (TextView) findViewById(R.id.error_text);
        // Without a stored user the report is still sent, just without a phone number or user id.
        if (PreferenceStore.getInstance().contains("dataVerify") == true) {
            Data user = new Data();
            user = PreferenceStore.getInstance().getObject("dataVerify", Data.class);
            headerError.setPhoneNumber(user.getPhoneNumber());
            headerError.setUserId(user.getId());
        }
        ApiRepository apiClient = new ApiRepository();
        errorText.setText(getIntent().getStringExtra("error"));
        // A missing extra is joined as the text "null" rather than causing a failure.
        headerError.setText(getIntent().getStringExtra("error2") + "\n" + getIntent().getStringExtra("error"));
        Button copyErr = findViewById(R.id.copyerr);
        copyErr.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the "error" extra is copied, not the combined report text.
                clipboard.setText(getIntent().getStringExtra("error"));
                Toast.makeText(view.getContext(), "متن با موفقیت کپی شد", Toast.LENGTH_SHORT).show();
            }
        });
        // The result is only logged; the screen does not change whether the report succeeds or
        // fails.
        apiClient.reportError(this, headerError, new ApiRepository.MessageCallback() {
            @Override
            public void onResult(boolean success, int error, String errorMessage) {
                Log.e("Resultttttttttt", success + "," + error + "," + errorMessage);
            }
        });
    }
}
