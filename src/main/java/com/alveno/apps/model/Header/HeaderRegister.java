/*
 * Holds registration fields for Gson, but only the first six fields carry @Expose and
 * @SerializedName. Under a Gson built with excludeFieldsWithoutExposeAnnotation, every other field
 * is neither written nor read. Under default Gson those fields are mapped by raw field name, so
 * keys such as IdentifierCode, Latitude and Longitude keep their capital letters. The choice of
 * primitive or boxed type also decides what reaches the JSON: primitives always appear with a
 * value, while boxed fields disappear when null.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderRegister {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * A primitive boolean defaults to false and is always serialized, so an unset value cannot be
     * told apart from an explicit false; isAdvisor below is boxed and can be null instead.
     */
    @Expose
    @SerializedName("approveRules")
    private boolean approveRules;
    @Expose
    @SerializedName("isAdvisor")
    private Boolean isAdvisor;
    @Expose
    @SerializedName("nationalCode")
    private String nationalCode;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    private String agencyCode;
    private Integer cityId;
    private String companyName;
    /**
     * employeeCount, estateAdvisorType and role are primitive ints, so whenever they are mapped
     * they default to 0 and are always written, even if never set.
     */
    private int employeeCount;
    private int estateAdvisorType;
    /**
     * These capitalized names differ from their setter parameters, so setIdentifierCode,
     * setLatitude and setLongitude can assign without this; Java names are case-sensitive, so
     * identifierCode and IdentifierCode are distinct.
     */
    private String IdentifierCode;
    private Double Latitude;
    private Double Longitude;
    private String phoneCenter;
    private Integer provinceId;
   private int role;
    private String sellerTypeId;
    private String jobTypeId;

    public String getAgencyCode() {
        return agencyCode;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public int getEstateAdvisorType() {
        return estateAdvisorType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdentifierCode() {
        return IdentifierCode;
    }

    public Boolean getIsAdvisor() {
        return isAdvisor;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public String getLastName() {
        return lastName;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPhoneCenter() {
        return phoneCenter;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public int getRole() {
        return role;
    }

    public String getSellerTypeId() {
        return sellerTypeId;
    }

    public boolean isApproveRules() {
        return approveRules;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setApproveRules(boolean approveRules) {
        this.approveRules = approveRules;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setEstateAdvisorType(int estateAdvisorType) {
        this.estateAdvisorType = estateAdvisorType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdentifierCode(String identifierCode) {
        IdentifierCode = identifierCode;
    }

    public void setIsAdvisor(Boolean isAdvisor) {
        this.isAdvisor = isAdvisor;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPhoneCenter(String phoneCenter) {
        this.phoneCenter = phoneCenter;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSellerTypeId(String sellerTypeId) {
        this.sellerTypeId = sellerTypeId;
    }
}
