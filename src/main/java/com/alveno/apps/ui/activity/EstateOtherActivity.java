/*
 * Hosts one VipEstateListFragment2 below a toolbar whose title comes from the shared
 * AppState.currentEstate, with a back button that finishes the activity.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.cache.AppState;

import com.alveno.apps.R;

import app.ui.VipEstateListFragment2;

public class EstateOtherActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;
    /**
     * Created together with the activity but added to the container only on first creation; after
     * a recreation the framework restores the earlier fragment, and this instance stays
     * unattached.
     */
    private VipEstateListFragment2 fragment = new VipEstateListFragment2();
    private ImageView backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate_other);

        titleView = findViewById(R.id.txv_title_toolbar);
        backButton = findViewById(R.id.img_back);
        // AppState.currentEstate must already hold data when this activity starts, because the
        // title is read from it without a check.
        titleView.setText(AppState.currentEstate.getEstate().getTitle());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fragmentManager = getSupportFragmentManager();
        // The check keeps a second copy of the fragment from being stacked over the restored one.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
        }

    }

}
