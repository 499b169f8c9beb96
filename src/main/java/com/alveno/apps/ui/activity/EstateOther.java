/*
 * Shows a titled screen hosting one EstateOtherFragment: the toolbar title comes from the item of
 * AppData.currentSection, the back image finishes the activity, and onCreate adds the fragment to
 * the container.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alveno.apps.R;

import estateother.EstateOtherFragment;

import data.AppData;

public class EstateOther extends AppCompatActivity {


    //region Variable
    private ImageView backImage;
    private TextView titleText;
    private EstateOtherFragment otherFragment = new EstateOtherFragment();
    private FragmentManager fragmentManager;
    //endregion


    //region Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate_other);

        titleText = findViewById(R.id.txv_title_toolbar);
        backImage = findViewById(R.id.img_back);

        // AppData.currentSection and its item must be set before this activity starts, or reading
        // the title fails.
        titleText.setText(AppData.currentSection.getItem().getTitle());

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction tr = fragmentManager.beginTransaction();
        tr.add(R.id.container, otherFragment).commit();
    }
    //endregion




}
