/*
 * Shows an EstatesFragment inside R.id.mainContainer_insert, with a back image that closes the
 * activity.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alveno.apps.R;

import fragment.EstatesFragment;

public class InsertEstates extends AppCompatActivity {

    private FragmentManager fragmentManager;
    private EstatesFragment estatesFragment;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_estates);

        backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A new EstatesFragment is created every time onCreate runs. It is passed, together with
        // the container id, to the fragment manager's call chain.
        estatesFragment = new EstatesFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.m().q(R.id.mainContainer_insert,estatesFragment).i();

    }
}
