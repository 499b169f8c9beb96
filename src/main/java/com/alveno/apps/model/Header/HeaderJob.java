/*
 * Holds the fields of a job record that Gson maps to and from JSON. Each field's key is set by
 * @SerializedName to the same text as the field name. Every field also carries @Expose, so none is
 * dropped when Gson is built with excludeFieldsWithoutExposeAnnotation. The getters and setters
 * only read and write fields, with no checks or defaults. Any field that is absent from parsed
 * JSON and never set therefore stays null, and default Gson leaves it out when serializing, since
 * null fields are skipped unless serializeNulls is enabled.
 */
package com.alveno.apps.model.Header;

import com.alveno.apps.model.Content.BuildingJob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeaderJob {
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Serialized as a nested JSON object under the key buildingJob, using the field mapping of
     * BuildingJob itself; a null here drops the whole key from default Gson output.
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
    @SerializedName("estateTypeId")
    private String estateTypeId;
    @Expose
    @SerializedName("estateUseId")
    private String estateUseId;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Latitude and longitude are boxed so that a missing coordinate stays null rather than reading
     * as 0.0, which is a real position on the map.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Set explicitly to null, the same as the default, so a record with no pics key yields null
     * rather than an empty list; callers of getPics must check for null before iterating.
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
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;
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
