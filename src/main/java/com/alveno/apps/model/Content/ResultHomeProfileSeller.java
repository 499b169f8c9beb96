package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

import java.util.List;

/**
 * Every field is boxed or a reference and starts null. Nothing here checks one value against
 * another or derives one from another.
 */
public class ResultHomeProfileSeller {

    /**
     * This is the only constructor, and it sets nothing.
     */
    public ResultHomeProfileSeller() {

    }

    @a_2
    @c_2("bannerImageUrl")
    private String bannerImageUrl;

    @a_2
    @c_2("brandAddress")
    private String brandAddress;

    @a_2
    @c_2("brandLogo")
    private String brandLogo;

    @a_2
    @c_2("brandName")
    private String brandName;

    @a_2
    @c_2("brandPhone")
    private String brandPhone;

    @a_2
    @c_2("description")
    private String description;

    @a_2
    @c_2("estateAdvisorType")
    private Integer estateAdvisorType;

    @a_2
    @c_2("estateAdvisors")
    private List<SellerTop> estateAdvisors;

    /**
     * estateCount is stored apart from the estates list. This class never sets one from the other,
     * so the two can disagree.
     */
    @a_2
    @c_2("estateCount")
    private Integer estateCount;

    /**
     * estates and estateAdvisors are stored and returned by reference, so mutating a passed-in or
     * returned list alters this object.
     */
    @a_2
    @c_2("estates")
    private List<ResultListings> estates;

    @a_2
    @c_2("firstName")
    private String firstName;

    @a_2
    @c_2("isEmtaApproved")
    private Boolean isEmtaApproved;

    @a_2
    @c_2("jobType")
    private String jobType;

    @a_2
    @c_2("lastName")
    private String lastName;

    /**
     * Kept as raw text; no date parsing or format check happens here.
     */
    @a_2
    @c_2("lastUseApplicationAndroidDate")
    private String lastUseApplicationAndroidDate;

    @a_2
    @c_2("phoneNumber")
    private String phoneNumber;

    @a_2
    @c_2("role")
    private String role;

    @a_2
    @c_2("titlePage")
    private String titlePage;

    @a_2
    @c_2("userId")
    private String userId;

    /**
     * userKey is an Integer held separately from the String userId, and nothing here links the
     * two.
     */
    @a_2
    @c_2("userKey")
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

    /**
     * Unlike ResultFavoList, these accessors keep the is prefix (getIsEmtaApproved,
     * setIsEmtaApproved). Unboxing a null result throws NullPointerException.
     */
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
