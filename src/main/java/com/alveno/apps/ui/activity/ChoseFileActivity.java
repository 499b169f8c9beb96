/*
 * Lets the user pick one image, previews it, and uploads it as a document for the item named by
 * the "id" extra. The file button opens a bottom sheet whose visible row launches BSImagePicker.
 * The picker calls back into this activity through its delegate interfaces with the chosen Uri.
 * getFilePath resolves that Uri to a filesystem path through the MediaStore DATA column.
 * onActivityResult is a second entry that takes a picked Uri for pickRequestCode and marks the
 * file as local. The OK button uploads the path, shows the server's message, and closes the screen
 * on success.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.remote.ApiRepository;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;

import app.dialog.MessageDialog2;

import com.asksira.bsimagepicker.BSImagePicker;

public class ChoseFileActivity extends AppCompatActivity implements BSImagePicker.ImageLoaderDelegate, BSImagePicker.OnSelectImageCancelledListener, BSImagePicker.OnSingleImageSelectedListener {

    private ImageView profileImage;
    private ImageView backButton;
    Uri fileUri;
    /**
     * An empty string means nothing has been picked yet; null means a pick happened but
     * getFilePath could not resolve it. The OK handler rejects both.
     */
    private String filePath = "";
    private AppCompatButton okButton;
    private AppCompatButton cancelButton;

    private String itemId = "";
    private AppCompatButton singleFileButton;
    /**
     * Must match the request code of whatever started the pick activity, or onActivityResult
     * ignores the result.
     */
    public int pickRequestCode = 1;
    /**
     * Records which path produced filePath: false for the picker callback, true for
     * onActivityResult. It is passed to uploadDocument.
     */
    private boolean isLocalFile = false;

    private void bindListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filePath != null && !filePath.equals("")) {
                    ApiRepository api = new ApiRepository();
                    api.uploadDocument(ChoseFileActivity.this, itemId, filePath, isLocalFile, new ApiRepository.MessageCallback() {
                        @Override
                        public void onResult(boolean success, int code, String msg) {
                            // The server's message is shown whatever the outcome.
                            Dialog dialog = new MessageDialog2(ChoseFileActivity.this,
                                    "ارسال مدارک", msg);
                            dialog.show();
                            // The screen closes only after the user dismisses the dialog and only
                            // on a 200 success, so a failure leaves the selection in place for a
                            // retry.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (success && code == 200) {
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    Toast.makeText(ChoseFileActivity.this, "لطفا یک فایل ، انتخاب نمایید.", Toast.LENGTH_SHORT).show();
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

    private void initViews() {
        backButton = findViewById(R.id.img_back);
        profileImage = findViewById(R.id.image_profile);
        singleFileButton = findViewById(R.id.file_single);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        singleFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is built on every click.
                DialogPlus sheet = DialogPlus.newDialog(ChoseFileActivity.this).setContentHolder(new ViewHolder(R.layout.dialog_chosefile))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();

                sheet.show();

                // Despite its id, the delete row launches the image picker, and the edit row is
                // hidden below.
                ConstraintLayout deleteImage = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_delete_image);
                ConstraintLayout editImage = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_edit_image);


                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Builds a picker that uses the given file-provider authority and the
                        // front camera for capture.
                        BSImagePicker imagePicker = new BSImagePicker.Builder("com.asksira.imagepickersheetdemo.fileprovider")
                                .useFrontCamera()
                                .build();
                        imagePicker.show(getSupportFragmentManager(), "picker");
                        // The sheet closes once the picker fragment is shown.
                        sheet.dismiss();

                    }
                });

                editImage.setVisibility(View.GONE);
                editImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ChoseFileActivity.this, "به زودی در نسخه های آینده", Toast.LENGTH_SHORT).show();
                        sheet.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void loadImage(Uri imageUri, ImageView ivImage) {
        // Called by the picker to draw its thumbnails; Glide loads each Uri asynchronously.
        Glide.with(this)
                .load(imageUri).into(ivImage);
    }

    /**
     * A cancelled pick leaves any earlier selection and preview unchanged.
     */
    @Override
    public void onCancelled(boolean isCallback, String message) {
    }


    @Override
    public void onSingleImageSelected(Uri imageUri, String message) {
        // A picker selection replaces any earlier one and refreshes the preview. The preview shows
        // the image even when getFilePath returns null, in which case OK still refuses to upload.
        filePath = getFilePath(imageUri);
        isLocalFile = false;
        Glide.with(this)
                .load(imageUri).into(profileImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, a missing intent or a missing Uri leaves the current selection as it
        // is. This path does not update the preview.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            filePath = getFilePath(fileUri);
            isLocalFile = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosefile);

        // The id is read once and keys every upload from this screen.
        itemId = getIntent().getExtras().getString("id");

        initViews();
        bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only reports the permission outcome in a toast; nothing else waits on it.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Canceled", Toast.LENGTH_LONG).show();
            }
        }
    }

    public String getFilePath(Uri uri) {
        // Define the columns to query
        String[] projection = {MediaStore.Images.Media.DATA};

// Query the content provider
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String imagePath = null;
        if (cursor == null) {
            return "file".equals(uri.getScheme()) ? uri.getPath() : null;
        }

// Retrieve the file path from the Cursor
        try {
            // An empty cursor leaves imagePath null. A provider without the DATA column makes
            // getColumnIndexOrThrow throw, which propagates after the finally block closes the
            // cursor.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                imagePath = cursor.getString(columnIndex);
            }
        } finally {
            cursor.close();
        }
        return imagePath;
    }
}
