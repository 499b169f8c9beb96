package com.alveno.apps.model.Header;

import json.JsonExpose;
import json.JsonKey;

/**
 * Marketer registration body mapped by JsonKey names. Every field is boxed or a String, so any
 * value left unset stays null.
 */
public class HeaderMarketerRegisterNonFree {
    /**
     * Boxed Boolean, so null means not answered. HeaderRegister instead keeps approveRules as a
     * primitive that defaults to false.
     */
    @JsonExpose
    @JsonKey("approveRules")
    private Boolean approveRules;
    @JsonExpose
    @JsonKey("cityId")
    private Integer cityId;
    @JsonExpose
    @JsonKey("firstName")
    private String firstName;
    @JsonExpose
    @JsonKey("lastName")
    private String lastName;
    /**
     * Coordinates are boxed, so null means no location was given, which 0.0 could not show.
     */
    @JsonExpose
    @JsonKey("latitude")
    private Double latitude;
    @JsonExpose
    @JsonKey("longitude")
    private Double longitude;
    /**
     * The package, order and tracking values are opaque Strings. Nothing here checks their format
     * or that they belong together.
     */
    @JsonExpose
    @JsonKey("marketerCodePackageId")
    private String marketerCodePackageId;
    /**
     * Kept as a String, so leading zeros are preserved and no numeric range applies.
     */
    @JsonExpose
    @JsonKey("nationalCode")
    private String nationalCode;
    @JsonExpose
    @JsonKey("orderId")
    private String orderId;
    @JsonExpose
    @JsonKey("phoneNumber")
    private String phoneNumber;
    @JsonExpose
    @JsonKey("provinceId")
    private Integer provinceId;
    @JsonExpose
    @JsonKey("trackingCode")
    private String trackingCode;

    public Boolean getApproveRules() {
        return approveRules;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMarketerCodePackageId() {
        return marketerCodePackageId;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setApproveRules(Boolean approveRules) {
        this.approveRules = approveRules;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMarketerCodePackageId(String marketerCodePackageId) {
        this.marketerCodePackageId = marketerCodePackageId;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }
}
