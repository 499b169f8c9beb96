/*
 * Lets the user pick one image and upload it as a document for the id passed in the "id" extra.
 * The file button opens a bottom sheet whose delete-image row launches an ImagePickerSheet. The
 * chosen Uri is resolved to a filesystem path through MediaStore, stored in filePath and previewed
 * in profileImage. The OK button uploads filePath with fileId and the fromPicker flag, then shows
 * the server message in a dialog. The activity closes after that dialog is dismissed, but only for
 * success with code 200. onActivityResult offers a second route into filePath for request code 1
 * and sets fromPicker true.
 */
package com.alveno.apps.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import api.AuthApi;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;

import dialog.MessageDialog;

import picker.ImagePickerSheet;

import sheet.LayoutHolder;
import sheet.SheetDialog;

public class ChoseFile extends AppCompatActivity implements ImagePickerSheet.ImageLoader, ImagePickerSheet.OnCancelledListener, ImagePickerSheet.OnImageSelectedListener {


    //region Variable
    private ImageView backImage;
    private ImageView profileImage;
    private AppCompatButton fileButton;
    private AppCompatButton okButton;
    private AppCompatButton cancelButton;
    /**
     * Empty until an image is picked; getFilePath may store null here, which the OK check also
     * treats as nothing chosen.
     */
    private String filePath = "";
    private String fileId = "";
    /**
     * Set only by onActivityResult.
     */
    Uri selectedUri;
    //endregion


    //region Init
    private void bindViews() {
        backImage = (ImageView) findViewById(R.id.img_back);
        profileImage = (ImageView) findViewById(R.id.image_profile);
        fileButton = (AppCompatButton) findViewById(R.id.file_single);
        okButton = (AppCompatButton) findViewById(R.id.btn_ok);
        cancelButton = (AppCompatButton) findViewById(R.id.btn_back);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on every click, so its row listeners are attached fresh
                // each time.
                final SheetDialog dialog =
                        SheetDialog.newDialog(ChoseFile.this)
                               .setContentHolder(new LayoutHolder(R.layout.dialog_chosefile))
                               .setGravity(Gravity.BOTTOM)
                               .setCancelable(true)
                                .setContentHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT)
                               .create();
                dialog.show();

                final ConstraintLayout conStraintDeletePhoto = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_delete_image);
                final ConstraintLayout conStraintEditPhoto = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_edit_image);
                // This row opens the picker; the sheet is dismissed right after the picker
                // fragment is shown.
                conStraintDeletePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePickerSheet pickerCustomStyle = new ImagePickerSheet.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                .customize().build();

                        pickerCustomStyle.show(getSupportFragmentManager(), "picker");
                        dialog.dismiss();

                    }
                });
                // Hidden as soon as the sheet opens, so its toast listener fires only if the row
                // becomes visible.
                conStraintEditPhoto.setVisibility(View.GONE);
                conStraintEditPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ChoseFile.this, "به زودی در نسخه های آینده", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
            }
        });
    }
    //endregion

    //region Setup
    private void setupListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty path means no image was chosen or no DATA column was found, and
                // no upload is attempted.
                if (filePath != null && !filePath.equals("")) {
                    AuthApi authApi = new AuthApi();
                    // fromPicker tells uploadDocument which route produced the path: false after
                    // onImageSelected, true after onActivityResult.
                    authApi.uploadDocument(ChoseFile.this, fileId, filePath, fromPicker, new AuthApi.MessageCallback() {
                        @Override
                        public void onResponse(boolean success, int code, String message) {

                            Dialog dialog = new MessageDialog(ChoseFile.this, "ارسال مدارک", message);
                            dialog.show();

                            // Closing waits for the user to dismiss the message dialog; on failure
                            // the screen stays open so another file can be tried.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                    if (success == true && code == 200) {
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    Toast.makeText(ChoseFile.this, "لطفا یک فایل ، انتخاب نمایید.", Toast.LENGTH_SHORT).show();
                }


            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //endregion

    //region Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosefile);

        // Requires an extras bundle from the caller; the "id" value is sent with every upload.
        fileId = getIntent().getExtras().getString("id");

        // Views must be bound first, because setupListeners attaches to okButton and cancelButton.
        bindViews();
        setupListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 1 only a toast reports the outcome; nothing is retried.
        if (requestCode == 1) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            String message = granted ? "Permission Granted" : "Permission Canceled";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Matched in onActivityResult; with the value 1 it shares the number used in
     * onRequestPermissionsResult.
     */
    public int pickerRequestCode = 1;

    @Override
    public void onImageSelected(Uri uri, String tag) {
        // If no path can be resolved, filePath becomes null while the preview still loads from the
        // Uri.
        filePath = getFilePath(uri);
        fromPicker = false;
        Glide.with(this).load(uri).into(profileImage);


    }

    /**
     * Implements the picker's image loader by handing the Uri to Glide for the given view.
     */
    @Override
    public void loadImage(Uri uri, ImageView imageView) {
        Glide.with(this).load(uri).into(imageView);
    }

    private boolean fromPicker = false;

    @Override
    public void onCancelled(boolean isCancelled, String tag) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code, a cancelled result or an intent without data leaves the
        // earlier choice untouched.
        if (requestCode == pickerRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedUri = data.getData();
            
            filePath = getFilePath(selectedUri);

            fromPicker = true;
        }
    }
     /**
      * Queries the content resolver for the single DATA column and returns the first row's value.
      * It returns null when there is no cursor, no rows or no such column. The finally block
      * closes the cursor on every exit after the query, including the early return inside the try.
      */
     public String getFilePath(Uri uri) {
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                if (columnIndex != -1) {
                    String filePath = cursor.getString(columnIndex);
                    return filePath;
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    //endregion




}
