/*
 * Carries the values for a job listing, pairing a nested BuildingJob with location, contact and
 * media details for Gson to write as JSON under the names in each @SerializedName. The setters
 * only store what they are given, so validation and required-field rules sit with the caller or
 * the receiving side. Its fields match HeaderAddEquipmentListing except that buildingJob replaces
 * the equipment object and there is no id or type field, so this object carries no identifier of
 * its own.
 */
package com.alveno.apps.model.Header;

import com.alveno.apps.model.Content.BuildingJob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeaderAddJobs {
    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Nested object serialized inside this one; under default Gson settings a null here omits the
     * buildingJob key.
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

    /**
     * Both estate IDs are Strings while cityId and provinceId are Integers, so they serialize as
     * quoted and bare JSON values respectively.
     */
    @Expose
    @SerializedName("estateTypeId")
    private String estateTypeId;

    @Expose
    @SerializedName("estateUseId")
    private String estateUseId;

    @Expose
    @SerializedName("latitude")
    private Double latitude;

    /**
     * Double wrapper, so an unset longitude is null and skipped rather than sent as 0.0.
     */
    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Null until setPics is called; the list passed in is kept by reference, so edits to it after
     * setting change what gets serialized.
     */
    @Expose
    @SerializedName("pics")
    private List<String> pics = null;

    @Expose
    @SerializedName("provinceId")
    private Integer provinceId;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * videoId and videoUrl are independent; nothing ties one to the other or requires both.
     */
    @Expose
    @SerializedName("videoId")
    private String videoId;

    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * Separate from phoneNumber; neither number is checked or normalized here.
     */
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

    public String getEstateTypeId() {
        return estateTypeId;
    }

    public String getEstateUseId() {
        return estateUseId;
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

    public List<String> getPics() {
        return pics;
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

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWatsupPhoneNumber() {
        return watsupPhoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuildingJob(BuildingJob buildingJob) {
        this.buildingJob = buildingJob;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstateTypeId(String estateTypeId) {
        this.estateTypeId = estateTypeId;
    }

    public void setEstateUseId(String estateUseId) {
        this.estateUseId = estateUseId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatsupPhoneNumber(String watsupPhoneNumber) {
        this.watsupPhoneNumber = watsupPhoneNumber;
    }
}
