/*
 * Carries the fields of a registration request for Gson, each with @Expose and a @SerializedName
 * key equal to the field name. It holds no logic: accessors just read and write fields. Nothing
 * checks that names or codes are present, so unset fields stay null and default Gson leaves them
 * out of the JSON.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderMarketerRegisterNonFree {
    /**
     * A boxed Boolean gives three states: true, false, or null when never set; a null approveRules
     * is omitted from default Gson output rather than sent as false.
     */
    @Expose
    @SerializedName("approveRules")
    private Boolean approveRules;
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("marketerCodePackageId")
    private String marketerCodePackageId;
    /**
     * Kept as a String, so leading zeros and fixed length survive; stored as a number, a code such
     * as 0012345678 would lose its leading zeros.
     */
    @Expose
    @SerializedName("nationalCode")
    private String nationalCode;
    /**
     * orderId and trackingCode are plain strings with no format check, so whatever value is set is
     * sent unchanged.
     */
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("provinceId")
    private Integer provinceId;
    @Expose
    @SerializedName("trackingCode")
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
