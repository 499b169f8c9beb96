package com.alveno.apps.model.Header;

import com.alveno.apps.model.Content.EquipmentAndBuildingMaterial;

import e8.a_2;
import e8.c_2;

import java.util.List;

/**
 * Holds an equipment listing; no field is required or checked here, so any may be null. It shares
 * most fields with HeaderAddJobs but adds id and type, and carries an EquipmentAndBuildingMaterial
 * instead of a BuildingJob.
 */
public class HeaderAddEquipmentListing {
    @a_2
    @c_2("address")
    private String address;

    /**
     * cityId and provinceId are Integer while estateTypeId, estateUseId and id are String, so ids
     * of the two kinds cannot be swapped without conversion.
     */
    @a_2
    @c_2("cityId")
    private Integer cityId;

    @a_2
    @c_2("description")
    private String description;

    @a_2
    @c_2("equipmentAndBuildingMaterial")
    private EquipmentAndBuildingMaterial equipmentAndBuildingMaterial;

    @a_2
    @c_2("estateTypeId")
    private String estateTypeId;

    @a_2
    @c_2("estateUseId")
    private String estateUseId;

    @a_2
    @c_2("id")
    private String id;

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

    /**
     * type is Integer, so an unset value reads as null rather than 0.
     */
    @a_2
    @c_2("type")
    private Integer type;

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

    public Integer getCityId() {
        return cityId;
    }

    public String getDescription() {
        return description;
    }

    public EquipmentAndBuildingMaterial getEquipmentAndBuildingMaterial() {
        return equipmentAndBuildingMaterial;
    }

    public String getEstateTypeId() {
        return estateTypeId;
    }

    public String getEstateUseId() {
        return estateUseId;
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

    public Integer getType() {
        return type;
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

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEquipmentAndBuildingMaterial(EquipmentAndBuildingMaterial equipmentAndBuildingMaterial) {
        this.equipmentAndBuildingMaterial = equipmentAndBuildingMaterial;
    }

    public void setEstateTypeId(String estateTypeId) {
        this.estateTypeId = estateTypeId;
    }

    public void setEstateUseId(String estateUseId) {
        this.estateUseId = estateUseId;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setType(Integer type) {
        this.type = type;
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
