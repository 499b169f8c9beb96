/*
 * Collects a hand-drawn signature and uploads it as an image through ApiRepository. Touching the
 * canvas sets hasSignature and gives the OK button its blue background, and clear resets both. On
 * OK, saveSignatureFile writes the bitmap into the device image media store and resolves the new
 * row back to a file path, and that file is uploaded. On success the server's message goes into
 * Constants.emptyString and the screen closes.
 */
package com.alveno.apps.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.cache.Constants;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

import com.kyanogen.signatureview.SignatureView;
import com.alveno.apps.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SignatureActivity extends AppCompatActivity {

    private AppCompatButton okButton;
    private AppCompatButton clearButton;
    private ImageView backButton;
    private SignatureView signatureView;
    /**
     * Set by any touch on the canvas, not by a finished stroke, and cleared by the clear button;
     * OK does nothing while it is false.
     */
    private Boolean hasSignature = false;
    private String signatureUrl = "";
    /**
     * Output of saveSignatureFile; null means there is nothing to upload.
     */
    private File signatureFile;
    private TextView hintText;

    /**
     * signatureFile is null when there is no bitmap or any step throws.
     */
    private void saveSignatureFile() {
        // Reset first, so a failure in this call can't leave a file from an earlier OK press in
        // place.
        signatureFile = null;
        Bitmap bitmap = signatureView.getSignatureBitmap();
        if (bitmap != null) {
            try {
                Uri signatureUri = bitmapToUri(this, bitmap);
                // The media store row is turned back into a filesystem path because uploadImage
                // takes a File.
                signatureFile = new File(getPathFromUri(signatureUri));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        clearButton = findViewById(R.id.btn_clear);
        okButton = findViewById(R.id.btn_ok);
        signatureView = findViewById(R.id.signature_view);
        hintText = findViewById(R.id.txv_hint_signature);
        backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two early exits, for no touch yet and for a save that produced no file; in both
                // cases the tap has no visible effect.
                if (!hasSignature) return;
                saveSignatureFile();
                if (signatureFile == null) return;
                final ApiRepository repository = new ApiRepository();
                repository.uploadImage(SignatureActivity.this, signatureFile, new ApiRepository.InsertCallback() {
                    @Override
                    public void onResult(boolean success,int code,boolean success2,String message) {
                        // Success flag, code 200 and the second success flag must all hold.
                        // Anything else shows the code and message in a dialog and keeps the
                        // screen open.
                        if (success && code==200 && success2){
                            Toast.makeText(SignatureActivity.this,"عکس با موفقیت آپلود شد.",Toast.LENGTH_SHORT).show();
                            // The returned message is kept in the shared static
                            // Constants.emptyString, which outlives this activity.
                            Constants.emptyString = message;
                            finish();
                        }else {
                            new MessageDialog2(SignatureActivity.this,String.valueOf(code),message).show();
                        }
                    }
                });
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clearCanvas();
                hintText.setVisibility(View.VISIBLE);
                // Switches OK back from the blue background that a canvas touch sets.
                okButton.setBackgroundResource(R.drawable.bg_btn_enabled);
                signatureUrl = "";
                hasSignature = false;
            }
        });

        signatureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintText.setVisibility(View.GONE);
                okButton.setBackgroundResource(R.drawable.bg_btn_blue);
                hasSignature = true;
                // Returning false leaves the event unconsumed, so SignatureView still receives it
                // and draws the stroke.
                return false;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array or any first value other than PERMISSION_GRANTED counts as denied.
        if (requestCode == 112 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED))
            Toast.makeText(this, "The app was not allowed to write in your storage", Toast.LENGTH_LONG).show();
    }

    /**
     * insertImage stores the bitmap in the shared image collection under the title "Title" and
     * returns its content URI as a string, adding a new entry on each call. If it returns null,
     * Uri.parse throws, and saveSignatureFile's catch leaves signatureFile null.
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 60, byteArrayOutputStream);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    /**
     * Reads DATA from the first row and returns null when there are no rows. A null path makes new
     * File throw in saveSignatureFile, where the catch handles it.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
        String path = null;
        if (cursor.moveToFirst())
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

}
