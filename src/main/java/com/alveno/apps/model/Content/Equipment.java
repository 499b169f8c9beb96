package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stored equipment listing returned for editing: its place and its equipment part.
 */
public class Equipment {
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    @Expose
    @SerializedName("equipmentAndBuildingMaterial")
    private EquipmentAndBuildingMaterial equipmentAndBuildingMaterial;
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("provinceId")
    private Integer provinceId;

    public Integer getCityId() {
        return cityId;
    }

    public EquipmentAndBuildingMaterial getEquipmentAndBuildingMaterial() {
        return equipmentAndBuildingMaterial;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getProvinceId() {
        return provinceId;
    }
}
