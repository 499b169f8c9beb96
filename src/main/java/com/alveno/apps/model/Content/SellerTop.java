/*
 * Describes one seller entry as read from JSON: address and location text, a company name, counts,
 * numeric type codes, an approval flag and two user identifiers. Gson binds each field to the key
 * named in its SerializedName annotation. The accessors carry no logic, so any rule about these
 * values belongs to the code that reads them. Location appears only as text fields (area,
 * cityTitle, provinceTitle) with no separate ids next to them.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerTop {
    /**
     * Like every field here, this one is used by Gson only if the instance honours Expose or
     * ignores it. Each field is annotated, so the result is the same either way.
     */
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
     * Same key and type as in ResultVisited, so a value can be compared across both records
     * without conversion.
     */
    @Expose
    @SerializedName("estateAdvisorType")
    private Integer estateAdvisorType;
    @Expose
    @SerializedName("isEmtaApproved")
    private Boolean isEmtaApproved;
    @Expose
    @SerializedName("jobTypeTitle")
    private String jobTypeTitle;
    /**
     * The date stays as the raw JSON text and is never parsed here. An absent key leaves null, not
     * an empty string.
     */
    @Expose
    @SerializedName("lastUseApplicationAndroidDate")
    private String lastUseApplicationAndroidDate;
    /**
     * Integer wrapper: null means the key was missing, which is different from a reported count of
     * zero.
     */
    @Expose
    @SerializedName("listingCount")
    private Integer listingCount;
    /**
     * Plain String, unlike ResultVisited's photoUrl, which is Object. A JSON number here is stored
     * as its text form.
     */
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
     * A numeric code with no meaning attached in this class. Keeping it as Integer lets a missing
     * key stay distinct from zero.
     */
    @Expose
    @SerializedName("sellerType")
    private Integer sellerType;
    /**
     * userId is text and userKey below is an integer; nothing here checks that they point to the
     * same user.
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

    /**
     * Keeps the Is prefix, while ResultVisited names its getter for the same key getEmtaApproved.
     * Either may return null.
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

    public void setUserKey(Integer userKey) {
        this.userKey = userKey;
    }
}
