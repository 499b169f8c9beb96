package com.alveno.apps.model.Header;

import com.alveno.apps.model.Content.BuildingJob;

import e8.a_2;
import e8.c_2;

import java.util.List;

/**
 * Holds a job listing; nothing here is required or checked. Compared with
 * HeaderAddEquipmentListing it has no id or type field and carries a BuildingJob instead.
 */
public class HeaderAddJobs {
    @a_2
    @c_2("address")
    private String address;

    @a_2
    @c_2("buildingJob")
    private BuildingJob buildingJob;

    /**
     * cityId and provinceId are Integer while estateTypeId and estateUseId are String.
     */
    @a_2
    @c_2("cityId")
    private Integer cityId;

    @a_2
    @c_2("description")
    private String description;

    @a_2
    @c_2("estateTypeId")
    private String estateTypeId;

    @a_2
    @c_2("estateUseId")
    private String estateUseId;

    /**
     * latitude and longitude are boxed Double and stay null until set; unboxing an unset one into
     * double throws NullPointerException.
     */
    @a_2
    @c_2("latitude")
    private Double latitude;

    @a_2
    @c_2("longitude")
    private Double longitude;

    @a_2
    @c_2("phoneNumber")
    private String phoneNumber;

    /**
     * Starts as null, not an empty list, so callers must null-check before iterating.
     */
    @a_2
    @c_2("pics")
    private List<String> pics = null;

    @a_2
    @c_2("provinceId")
    private Integer provinceId;

    @a_2
    @c_2("street")
    private String street;

    @a_2
    @c_2("title")
    private String title;

    @a_2
    @c_2("videoId")
    private String videoId;

    @a_2
    @c_2("videoUrl")
    private String videoUrl;

    @a_2
    @c_2("watsupPhoneNumber")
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

    /**
     * Stores the caller's list itself, not a copy; later changes to that list show through
     * getPics.
     */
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
