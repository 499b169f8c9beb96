/*
 * Opens an edit form for an existing listing. It rebuilds the shared selected-id lists in AppState
 * from AppState.estateIdResult, then adds one of four form fragments to mainContainerEdit, chosen
 * by the "type" extra. AppState.estateIdResult must be set before this activity starts on a fresh
 * launch. For types 3 and 4, AppState.editEquipmentInfo must be set as well.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cache.AppState;
import app.job.insert.EstateFormFragment;
import app.estate.insert.InsertEquipmentFragment;
import app.job.insert.InsertJobFragment;
import app.job.insert.RentEstateFragment;

import com.alveno.apps.R;

import java.util.ArrayList;

public class EditEstatesActivity extends AppCompatActivity {
    private ImageView backImage;
    private FragmentManager fragmentManager;
    /**
     * Each activity instance creates its own fragment objects, and only the one chosen in onCreate
     * is ever added.
     */
    private EstateFormFragment typeOneFragment = new EstateFormFragment();
    private RentEstateFragment typeTwoFragment = new RentEstateFragment();
    private InsertEquipmentFragment equipmentFragment = new InsertEquipmentFragment();
    private InsertJobFragment defaultFragment = new InsertJobFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_estates);
        backImage = (ImageView) findViewById(R.id.img_back);
        backImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the fragment already added, so returning
        // here avoids adding a second copy and keeps the current AppState selections instead of
        // resetting them.
        if (savedInstanceState != null) {
            return;
        }
        // Fresh lists drop ids left over from any earlier form before the listing's own condition,
        // feature, building position and view type ids are copied in.
        AppState.checkedFeatureIds = null;
        AppState.checkedFeatureIds = new ArrayList<>();
        AppState.checkedConditionIds = null;
        AppState.checkedConditionIds = new ArrayList<>();
        AppState.checkedPositionIds = null;
        AppState.checkedPositionIds = new ArrayList<>();
        AppState.checkedViewTypeIds = null;
        AppState.checkedViewTypeIds = new ArrayList<>();
        // A null collection in the listing leaves its list empty; otherwise ids are copied in the
        // listing's order, duplicates included.
        if (AppState.estateIdResult.getConditions() != null) {
            for (int i = 0; i < AppState.estateIdResult.getConditions().size(); i++) {
                AppState.checkedConditionIds.add(AppState.estateIdResult.getConditions().get(i).getConditionId());
            }
        }
        if (AppState.estateIdResult.getFeatures() != null) {
            for (int i = 0; i < AppState.estateIdResult.getFeatures().size(); i++) {
                AppState.checkedFeatureIds.add(AppState.estateIdResult.getFeatures().get(i).getFeatureId());
            }
        }
        if (AppState.estateIdResult.getBuildingPositionEstate() != null) {
            for (int i = 0; i < AppState.estateIdResult.getBuildingPositionEstate().size(); i++) {
                AppState.checkedPositionIds.add(AppState.estateIdResult.getBuildingPositionEstate().get(i).getBuildingPositionId());
            }
        }
        if (AppState.estateIdResult.getViewTypeBuildingEstate() != null) {
            for (int i = 0; i < AppState.estateIdResult.getViewTypeBuildingEstate().size(); i++) {
                AppState.checkedViewTypeIds.add(AppState.estateIdResult.getViewTypeBuildingEstate().get(i).getViewTypeBuildingId());
            }
        }
        fragmentManager = getSupportFragmentManager();
        Bundle bundle = getIntent().getExtras();
        // A missing "type" extra gives 0, which falls to the default InsertJobFragment;
        // getExtras() itself must be non-null.
        int typeId = bundle.getInt("type", 0);
        FragmentTransaction mFragmentTransaction;
        switch (typeId) {
            case 1:
                mFragmentTransaction = fragmentManager.beginTransaction();
                mFragmentTransaction.add(R.id.mainContainerEdit, typeOneFragment).commit();
                break;
            case 2:
                mFragmentTransaction = fragmentManager.beginTransaction();
                mFragmentTransaction.add(R.id.mainContainerEdit, typeTwoFragment).commit();
                break;
            // Types 3 and 4 share the equipment form; both first copy the equipment material into
            // AppState.equipmentMaterial, which needs editEquipmentInfo and its getEquipment() to
            // be non-null.
            case 3:
                AppState.equipmentMaterial = AppState.editEquipmentInfo.getEquipment().getEquipmentAndBuildingMaterial();
                mFragmentTransaction = fragmentManager.beginTransaction();
                mFragmentTransaction.add(R.id.mainContainerEdit, equipmentFragment).commit();
                break;
            case 4:
                AppState.equipmentMaterial = AppState.editEquipmentInfo.getEquipment().getEquipmentAndBuildingMaterial();
                mFragmentTransaction = fragmentManager.beginTransaction();
                mFragmentTransaction.add(R.id.mainContainerEdit, equipmentFragment).commit();
                break;
            default:
                mFragmentTransaction = fragmentManager.beginTransaction();
                mFragmentTransaction.add(R.id.mainContainerEdit, defaultFragment).commit();
                break;
        }
    }
}
