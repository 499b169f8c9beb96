package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Links an estate to one of its building positions by id.
 */
public class BuildingPositionEstate {
    @Expose
    @SerializedName("buildingPositionId")
    private String buildingPositionId;

    public String getBuildingPositionId() {
        return buildingPositionId;
    }
}
