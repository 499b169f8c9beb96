/*
 * Hosts the InsertOrderFragment form in the mainContainer_insert container, below a back button
 * that finishes the activity.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alveno.apps.R;

import app.estate.insert.InsertOrderFragment;

public class InsertEstatesActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;
    /**
     * Assigned only on first creation; after a recreation it stays null while the restored
     * fragment fills the container.
     */
    private InsertOrderFragment fragment;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_estates);

        backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A new fragment instance is created only on first creation; otherwise the restored ones,
        // with any form opened over the first, are kept.
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragment = new InsertOrderFragment();
            // replace, not add, so anything already in the container is removed before the form is
            // shown.
            fragmentManager.beginTransaction().replace(R.id.mainContainer_insert, fragment).commit();
        }
    }
}
