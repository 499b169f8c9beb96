package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the equipment form needs: the units to choose from.
 */
public class ResultAddInfoEquipment {
    @Expose
    @SerializedName("units")
    private List<Unit> units;

    public List<Unit> getUnits() {
        return units;
    }
}
