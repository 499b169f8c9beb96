/*
 * Shows a screen with a back button and, when it is created, asks for write access to external
 * storage if that permission has not yet been granted.
 */
package com.alveno.apps.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alveno.apps.R;

public class SelectedFile extends AppCompatActivity {

    private ImageView backButton;
    private final String writeStoragePermission= Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final int storageRequestCode = 22;
    private final int writeRequestCode = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosefile);

        // The request is made only when the permission is not already granted, and it is tagged
        // with writeRequestCode (23) so the result callback can recognize it.
        if (ContextCompat.checkSelfPermission(this, writeStoragePermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{writeStoragePermission}, writeRequestCode);
        }

        backButton=findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes this screen whether or not the permission was granted.
                finish();
            }
        });
    }
}
