/*
 * Shows the file selection layout and, if write access to external storage has not been granted,
 * asks the user for it on creation. The back image finishes the activity.
 */
package com.alveno.apps.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alveno.apps.R;

public class SelectedFileActivity extends AppCompatActivity {

    private ImageView backButton;
    private final String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final int permissionRequestCode = 22;
    private final int storagePermissionCode = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosefile);

        // The request uses storagePermissionCode (23). This class does not override
        // onRequestPermissionsResult, so the screen loads the same way whether access is granted
        // or denied.
        if (ContextCompat.checkSelfPermission(this, writeStoragePermission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{writeStoragePermission},
                    storagePermissionCode
            );

        }

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(v -> finish());

    }

}
