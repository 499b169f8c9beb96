/*
 * Gathers the category lists that Gson parses from one JSON object, one list per key. The
 * building-material and equipment lists reuse ResultCategories, while the estate-buy, estate-rent
 * and job lists each have their own element type, so code that treats all five alike cannot share
 * one list type.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The categories a seller can list under, one list per kind of listing. Lists are null
 * when absent.
 */
public class ResultCategoriesListing {
    @Expose
    @SerializedName("buildingMaterialCategories")
    private List<ResultCategories> buildingMaterialCategories;
    @Expose
    @SerializedName("equipmentCategories")
    private List<ResultCategories> equipmentCategories;
    @Expose
    @SerializedName("estateBuyCategories")
    private List<EstateBuyCategory> estateBuyCategories;
    @Expose
    @SerializedName("estateRentCategories")
    private List<EstateRentCategory> estateRentCategories;
    @Expose
    @SerializedName("jobCategories")
    private List<JobCategory> jobCategories;

    /**
     * Each getter hands back the list held in the field itself, not a copy, so changes made by the
     * caller alter this object.
     */
    public List<ResultCategories> getBuildingMaterialCategories() {
        return buildingMaterialCategories;
    }

    public List<ResultCategories> getEquipmentCategories() {
        return equipmentCategories;
    }

    public List<EstateBuyCategory> getEstateBuyCategories() {
        return estateBuyCategories;
    }

    public List<EstateRentCategory> getEstateRentCategories() {
        return estateRentCategories;
    }

    public List<JobCategory> getJobCategories() {
        return jobCategories;
    }
}
