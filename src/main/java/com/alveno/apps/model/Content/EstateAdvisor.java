/*
 * Holds one advisor or seller profile as read from and written to JSON by Gson, binding each
 * private field to the key in its @SerializedName. The accessors give the rest of the app plain
 * get and set access to those fields. All fields are nullable wrappers or Strings, so absent keys
 * leave null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable record with the implicit no-arg constructor Gson needs. Instances use identity
 * equality.
 */
public class EstateAdvisor {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("cityTitle")
    @Expose
    private String cityTitle;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    /**
     * Uses the same "estateAdvisorType" key and Integer type as Estate, so both classes read that
     * number the same way.
     */
    @SerializedName("estateAdvisorType")
    @Expose
    private Integer estateAdvisorType;
    @SerializedName("isEmtaApproved")
    @Expose
    private Boolean isEmtaApproved;
    @SerializedName("jobTypeTitle")
    @Expose
    private String jobTypeTitle;
    /**
     * Stored as raw text and never parsed, so comparisons between such dates are by characters
     * only.
     */
    @SerializedName("lastUseApplicationAndroidDate")
    @Expose
    private String lastUseApplicationAndroidDate;
    /**
     * Null when the key is absent. Unboxing it for arithmetic then throws NullPointerException.
     */
    @SerializedName("listingCount")
    @Expose
    private Integer listingCount;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("provinceTitle")
    @Expose
    private String provinceTitle;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("sellerType")
    @Expose
    private Integer sellerType;
    /**
     * The profile carries both a String userId and an Integer userKey, set independently.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userKey")
    @Expose
    private Integer userKey;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getEstateAdvisorType() {
        return estateAdvisorType;
    }

    /**
     * Unlike Estate's getEmtaApproved, this accessor keeps the "Is" prefix for the same JSON key.
     */
    public Boolean getIsEmtaApproved() {
        return isEmtaApproved;
    }

    public String getJobTypeTitle() {
        return jobTypeTitle;
    }

    public String getLastUseApplicationAndroidDate() {
        return lastUseApplicationAndroidDate;
    }

    public Integer getListingCount() {
        return listingCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getProvinceTitle() {
        return provinceTitle;
    }

    public String getRoleName() {
        return roleName;
    }

    public Integer getSellerType() {
        return sellerType;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserKey() {
        return userKey;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEstateAdvisorType(Integer estateAdvisorType) {
        this.estateAdvisorType = estateAdvisorType;
    }

    public void setIsEmtaApproved(Boolean isEmtaApproved) {
        this.isEmtaApproved = isEmtaApproved;
    }

    public void setJobTypeTitle(String jobTypeTitle) {
        this.jobTypeTitle = jobTypeTitle;
    }

    public void setLastUseApplicationAndroidDate(String lastUseApplicationAndroidDate) {
        this.lastUseApplicationAndroidDate = lastUseApplicationAndroidDate;
    }

    public void setListingCount(Integer listingCount) {
        this.listingCount = listingCount;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProvinceTitle(String provinceTitle) {
        this.provinceTitle = provinceTitle;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSellerType(Integer sellerType) {
        this.sellerType = sellerType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Like the other setters, it stores the value unchecked, including null.
     */
    public void setUserKey(Integer userKey) {
        this.userKey = userKey;
    }
}
