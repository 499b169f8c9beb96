/*
 * Holds one job listing as Gson parses it: text fields, numeric province and city ids, coordinates
 * and a nested BuildingJob, each bound to its JSON key by @SerializedName and read through getters
 * only. Any missing key leaves null, the nested object included.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The job listing being edited (ResultEditInfoJob.getJob()).
 */
public class ResultJob {
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * A nested object parsed by Gson in the same pass; it is null when the key is missing, so
     * check it before calling its getters.
     */
    @Expose
    @SerializedName("buildingJob")
    private BuildingJob buildingJob;
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Boxed Doubles; unboxing a missing coordinate throws NullPointerException.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    /**
     * Phone numbers are Strings, so leading zeros survive the parse.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("provinceId")
    private Integer provinceId;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("watsupPhoneNumber")
    private String watsupPhoneNumber;

    public String getAddress() {
        return address;
    }

    public BuildingJob getBuildingJob() {
        return buildingJob;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        return title;
    }

    public String getWatsupPhoneNumber() {
        return watsupPhoneNumber;
    }
}
