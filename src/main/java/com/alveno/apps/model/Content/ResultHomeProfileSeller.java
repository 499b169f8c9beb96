/*
 * Maps a JSON profile object onto fields: brand details and banner, personal names, phone, role,
 * approval flag and two nested lists, estateAdvisors as SellerTop items and estates as
 * ResultListings items, which Gson builds through those classes' own bindings. The getters and
 * setters only read or replace each field, with no checks or copying. Every field is a boxed type
 * or a reference, so an absent key leaves null, both lists included.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultHomeProfileSeller {

    /**
     * Declaring this keeps a no-arg constructor even if another constructor is added, since Java
     * then stops supplying the implicit one; without any no-arg constructor Gson allocates the
     * object without running field initializers.
     */
    public ResultHomeProfileSeller() {

    }

    @Expose
    @SerializedName("bannerImageUrl")
    private String bannerImageUrl;

    @Expose
    @SerializedName("brandAddress")
    private String brandAddress;

    @Expose
    @SerializedName("brandLogo")
    private String brandLogo;

    @Expose
    @SerializedName("brandName")
    private String brandName;

    @Expose
    @SerializedName("brandPhone")
    private String brandPhone;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("estateAdvisorType")
    private Integer estateAdvisorType;

    /**
     * A JSON array of objects becomes an ArrayList of SellerTop; a missing key or JSON null leaves
     * this field null rather than an empty list.
     */
    @Expose
    @SerializedName("estateAdvisors")
    private List<SellerTop> estateAdvisors;

    /**
     * estateCount comes from its own key and is not derived from estates, so it can differ from
     * estates.size(), for example a count of 40 alongside an array of 10 items.
     */
    @Expose
    @SerializedName("estateCount")
    private Integer estateCount;

    @Expose
    @SerializedName("estates")
    private List<ResultListings> estates;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    /**
     * The accessors here are getIsEmtaApproved and setIsEmtaApproved, while ResultFavoList names
     * them getEmtaApproved and setEmtaApproved for the same JSON key, so code handling both
     * classes must call different names.
     */
    @Expose
    @SerializedName("isEmtaApproved")
    private Boolean isEmtaApproved;

    @Expose
    @SerializedName("jobType")
    private String jobType;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * Held as raw text; no date parsing happens here.
     */
    @Expose
    @SerializedName("lastUseApplicationAndroidDate")
    private String lastUseApplicationAndroidDate;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("role")
    private String role;

    @Expose
    @SerializedName("titlePage")
    private String titlePage;

    @Expose
    @SerializedName("userId")
    private String userId;

    /**
     * userKey is numeric and userId is text, each read from its own key; nothing here keeps them
     * consistent.
     */
    @Expose
    @SerializedName("userKey")
    private Integer userKey;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBrandAddress() {
        return brandAddress;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandPhone() {
        return brandPhone;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEstateAdvisorType() {
        return estateAdvisorType;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object, and callers
     * must handle null.
     */
    public List<SellerTop> getEstateAdvisors() {
        return estateAdvisors;
    }

    public Integer getEstateCount() {
        return estateCount;
    }

    public List<ResultListings> getEstates() {
        return estates;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getIsEmtaApproved() {
        return isEmtaApproved;
    }

    public String getJobType() {
        return jobType;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastUseApplicationAndroidDate() {
        return lastUseApplicationAndroidDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRole() {
        return role;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserKey() {
        return userKey;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setBrandAddress(String brandAddress) {
        this.brandAddress = brandAddress;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandPhone(String brandPhone) {
        this.brandPhone = brandPhone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstateAdvisorType(Integer estateAdvisorType) {
        this.estateAdvisorType = estateAdvisorType;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getEstateAdvisors(); setEstates behaves the same way.
     */
    public void setEstateAdvisors(List<SellerTop> estateAdvisors) {
        this.estateAdvisors = estateAdvisors;
    }

    public void setEstateCount(Integer estateCount) {
        this.estateCount = estateCount;
    }

    public void setEstates(List<ResultListings> estates) {
        this.estates = estates;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsEmtaApproved(Boolean emtaApproved) {
        isEmtaApproved = emtaApproved;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastUseApplicationAndroidDate(String lastUseApplicationAndroidDate) {
        this.lastUseApplicationAndroidDate = lastUseApplicationAndroidDate;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserKey(Integer userKey) {
        this.userKey = userKey;
    }
}
