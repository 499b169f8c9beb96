/*
 * Wraps the equipments array of one search reply, parsed by Gson; the list is null when the key is
 * absent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the equipment search.
 */
public class ResultEquipment {
    @Expose
    @SerializedName("equipments")
    private List<EquipmentList> equipments;

    public List<EquipmentList> getEquipments() {
        return equipments;
    }
}
