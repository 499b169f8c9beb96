/*
 * Prepares shared edit state for the estate in AppData.editingEstate and shows one editing
 * fragment chosen by the "type" extra. onCreate replaces the four static id lists in AppData with
 * fresh lists, so none carries ids from an earlier edit. It fills them from the estate's
 * conditions, features, building positions and view types. Types 1 and 2 get their own fragments.
 * Types 3 and 4 share the equipment fragment after AppData.equipmentAndBuildingMaterials is copied
 * from AppData.estateInfo, and any other value, including a missing "type" key, gets the default
 * fragment.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alveno.apps.R;

import editestate.EditEquipmentFragment;
import editestate.EditEstateFragment;
import editestate.EditTypeOneFragment;
import editestate.EditTypeTwoFragment;

import java.util.ArrayList;

import data.AppData;

public class EditEstates extends AppCompatActivity {


    //region Variable
    private ImageView backImage;
    private FragmentManager fragmentManager;
    /**
     * All four fragments are created with the activity, but onCreate adds only one of them.
     */
    private EditTypeOneFragment typeOneFragment = new EditTypeOneFragment();
    private EditTypeTwoFragment typeTwoFragment = new EditTypeTwoFragment();
    private EditEquipmentFragment equipmentFragment = new EditEquipmentFragment();
    private EditEstateFragment defaultFragment = new EditEstateFragment();
    //endregion

    //region Method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estates);


        backImage = findViewById(R.id.img_back);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AppData.selectedFeatureIds = null;
        AppData.selectedFeatureIds = new ArrayList<>();
        AppData.selectedConditionIds = null;
        AppData.selectedConditionIds = new ArrayList<>();
        AppData.selectedBuildingPositionIds = null;
        AppData.selectedBuildingPositionIds = new ArrayList<>();
        AppData.selectedViewTypeIds = null;
        AppData.selectedViewTypeIds = new ArrayList<>();
        // A null collection on the estate is skipped and leaves its id list empty; a duplicate
        // entry adds its id twice.
        if (AppData.editingEstate.getConditions() != null) {
            for (int i = 0; i < AppData.editingEstate.getConditions().size(); i++) {
                AppData.selectedConditionIds.add(AppData.editingEstate.getConditions().get(i).getConditionId());
            }
        }
        if (AppData.editingEstate.getFeatures() != null) {
            for (int i = 0; i < AppData.editingEstate.getFeatures().size(); i++) {
                AppData.selectedFeatureIds.add(AppData.editingEstate.getFeatures().get(i).getFeatureId());
            }
        }
        if (AppData.editingEstate.getBuildingPositionEstate() != null) {
            for (int i = 0; i < AppData.editingEstate.getBuildingPositionEstate().size(); i++) {
                AppData.selectedBuildingPositionIds.add(AppData.editingEstate.getBuildingPositionEstate().get(i).getBuildingPositionId());
            }
        }
        if (AppData.editingEstate.getViewTypeBuildingEstate() != null) {
            for (int i = 0; i < AppData.editingEstate.getViewTypeBuildingEstate().size(); i++) {
                AppData.selectedViewTypeIds.add(AppData.editingEstate.getViewTypeBuildingEstate().get(i).getViewTypeBuildingId());
            }
        }

        fragmentManager = getSupportFragmentManager();
        // A missing "type" key gives 0 and the default fragment, but getExtras() itself must not
        // be null.
        int typeFramgnet = getIntent().getExtras().getInt("type", 0);

        FragmentTransaction tr = null;
        if (typeFramgnet == 1) {
            tr = fragmentManager.beginTransaction();
            tr.add(R.id.mainContainerEdit, typeOneFragment).commit();
        } else if (typeFramgnet == 2) {
            tr = fragmentManager.beginTransaction();
            tr.add(R.id.mainContainerEdit, typeTwoFragment).commit();
        } else if (typeFramgnet == 3 || typeFramgnet == 4) {
            // Types 3 and 4 require AppData.estateInfo and its equipment to be set beforehand.
            AppData.equipmentAndBuildingMaterials = AppData.estateInfo.getEquipment().getEquipmentAndBuildingMaterial();
            tr = fragmentManager.beginTransaction();
            tr.add(R.id.mainContainerEdit, equipmentFragment).commit();
        } else {
            tr = fragmentManager.beginTransaction();
            tr.add(R.id.mainContainerEdit, defaultFragment).commit();
        }
         

    }
    //endregion


}
