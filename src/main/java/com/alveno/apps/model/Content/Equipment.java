/*
 * Maps a stored equipment listing from JSON for the edit form. It holds plain text fields, place
 * ids, coordinates and a nested EquipmentAndBuildingMaterial object that Gson builds from the
 * equipmentAndBuildingMaterial key. The class has getters only, so its values come only from
 * deserialization.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stored equipment listing returned for editing: what the owner entered, its place and its
 * equipment part.
 */
public class Equipment {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("watsupPhoneNumber")
    private String watsupPhoneNumber;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("estateUseId")
    private String estateUseId;
    /**
     * Integer rather than int, so a missing key gives null instead of 0.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    /**
     * Nested object that is null when the reply lacks the key, so check it before reading its
     * price or types.
     */
    @Expose
    @SerializedName("equipmentAndBuildingMaterial")
    private EquipmentAndBuildingMaterial equipmentAndBuildingMaterial;
    /**
     * Boxed Double that is null when the reply omits coordinates; unboxing null into a double
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("provinceId")
    private Integer provinceId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWatsupPhoneNumber() {
        return watsupPhoneNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getEstateUseId() {
        return estateUseId;
    }

    public Integer getType() {
        return type;
    }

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
