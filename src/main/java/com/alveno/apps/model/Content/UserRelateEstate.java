/*
 * Carries a flat JSON record about a user linked to an estate: location and company texts, a role
 * name, an approval flag, a listing count, integer type codes and two identifiers. Gson binds each
 * field to the key in its @SerializedName annotation, and the class only stores and returns those
 * values. No field depends on another, so callers can set them in any order.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRelateEstate {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("area")
    private String area;

    @Expose
    @SerializedName("cityTitle")
    private String cityTitle;

    @Expose
    @SerializedName("companyName")
    private String companyName;

    /**
     * This is an integer code with no mapping to meanings here, so callers receive the raw value,
     * and a missing key yields null.
     */
    @Expose
    @SerializedName("estateAdvisorType")
    private Integer estateAdvisorType;

    /**
     * This Boolean wrapper has three states: true, false, or null when the key is missing.
     */
    @Expose
    @SerializedName("isEmtaApproved")
    private Boolean isEmtaApproved;

    @Expose
    @SerializedName("jobTypeTitle")
    private String jobTypeTitle;

    /**
     * Stored as the raw date text from JSON, so comparing two such values needs parsing done
     * outside this class.
     */
    @Expose
    @SerializedName("lastUseApplicationAndroidDate")
    private String lastUseApplicationAndroidDate;

    /**
     * A JSON 12 becomes Integer 12, while an absent key leaves null, and unboxing it, as in
     * listingCount > 0, throws NullPointerException.
     */
    @Expose
    @SerializedName("listingCount")
    private Integer listingCount;

    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;

    @Expose
    @SerializedName("provinceTitle")
    private String provinceTitle;

    @Expose
    @SerializedName("roleName")
    private String roleName;

    /**
     * This is another integer code read as is; a fractional JSON number here fails to parse into
     * Integer.
     */
    @Expose
    @SerializedName("sellerType")
    private Integer sellerType;

    /**
     * userId is a String while userKey is an Integer. Both are stored independently, and nothing
     * here keeps them consistent with each other.
     */
    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("userKey")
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

    public void setUserKey(Integer userKey) {
        this.userKey = userKey;
    }

}
