/*
 * Holds an account and financial summary parsed by Gson from the JSON keys named in each
 * @SerializedName. It covers identity and contact strings, company details, credit, daily credit
 * and inventory amounts, marketer account expiry dates, and package references. credit,
 * creditToday, inventory and key are Long, while codes and ids are Integer. Gson sets fields
 * directly by reflection, so address, cityId, description, email, phoneCenter and provinceId are
 * filled from JSON even though the class gives them getters only. Every field is boxed, so an
 * absent key reads back as null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultReportFinancial {
    @Expose
    @SerializedName(value = "address")
    private String address;

    /**
     * Boxed Integer; a missing agencyCode gives null, and unboxing that into an int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName(value = "agencyCode")
    private Integer agencyCode;

    @Expose
    @SerializedName(value = "cityId")
    private Integer cityId;

    @Expose
    @SerializedName(value = "companyName")
    private String companyName;

    /**
     * Long, so a JSON amount above 2147483647 still fits; a fractional value fails the parse.
     */
    @Expose
    @SerializedName(value = "credit")
    private Long credit;

    @Expose
    @SerializedName(value = "creditToday")
    private Long creditToday;

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "email")
    private String email;

    @Expose
    @SerializedName(value = "employeeCount")
    private Integer employeeCount;

    /**
     * estateAdvisorType is kept as a raw Integer, and this class gives no meaning to its values.
     */
    @Expose
    @SerializedName(value = "estateAdvisorType")
    private Integer estateAdvisorType;

    /**
     * Both expiry values stay as raw strings; nothing here parses or compares them, so their
     * format is whatever the server sends.
     */
    @Expose
    @SerializedName(value = "expireMarketerAccountAfterDate")
    private String expireMarketerAccountAfterDate;

    @Expose
    @SerializedName(value = "expireMarketerAccountDate")
    private String expireMarketerAccountDate;

    @Expose
    @SerializedName(value = "firstName")
    private String firstName;

    @Expose
    @SerializedName(value = "identifierCode")
    private String identifierCode;

    @Expose
    @SerializedName(value = "inventory")
    private Long inventory;

    /**
     * The JSON key is isEmtaApproved, but the accessors are getEmtaApprove and setEmtaApprove.
     * Gson binds by the annotation, not by accessor names, so renaming these methods does not
     * affect parsing.
     */
    @Expose
    @SerializedName(value = "isEmtaApproved")
    private Boolean isEmtaApproved;

    /**
     * key is a Long while marketerKey is a String, so the two cannot be swapped despite their
     * similar names.
     */
    @Expose
    @SerializedName(value = "key")
    private Long key;

    @Expose
    @SerializedName(value = "lastName")
    private String lastName;

    @Expose
    @SerializedName(value = "marketerKey")
    private String marketerKey;

    @Expose
    @SerializedName(value = "packageName")
    private String packageName;

    /**
     * phoneCenter has a getter only, so its value comes solely from parsing.
     */
    @Expose
    @SerializedName(value = "phoneCenter")
    private String phoneCenter;

    @Expose
    @SerializedName(value = "phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName(value = "photoUrl")
    private String photoUrl;

    @Expose
    @SerializedName(value = "provinceId")
    private Integer provinceId;

    @Expose
    @SerializedName(value = "registerMarketerPackageId")
    private String registerMarketerPackageId;

    public String getAddress() {
        return address;
    }

    public Integer getAgencyCode() {
        return agencyCode;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getCredit() {
        return credit;
    }

    public Long getCreditToday() {
        return creditToday;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public Integer getEmployeeCount() {
        return employeeCount;
    }

    public Boolean getEmtaApprove() {
        return isEmtaApproved;
    }

    public Integer getEstateAdvisorType() {
        return estateAdvisorType;
    }

    public String getExpireMarketerAccountAfterDate() {
        return expireMarketerAccountAfterDate;
    }

    public String getExpireMarketerAccountDate() {
        return expireMarketerAccountDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdentifierCode() {
        return identifierCode;
    }

    public Long getInventory() {
        return inventory;
    }

    public Long getKey() {
        return key;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMarketerKey() {
        return marketerKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneCenter() {
        return phoneCenter;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getRegisterMarketerPackageId() {
        return registerMarketerPackageId;
    }

    public void setAgencyCode(Integer agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }

    public void setCreditToday(Long creditToday) {
        this.creditToday = creditToday;
    }

    public void setEmployeeCount(Integer employeeCount) {
        this.employeeCount = employeeCount;
    }

    /**
     * Assigns the isEmtaApproved field. The parameter name differs from the field name, so no
     * this. prefix is needed.
     */
    public void setEmtaApprove(Boolean emtaApprove) {
        isEmtaApproved = emtaApprove;
    }

    public void setEstateAdvisorType(Integer estateAdvisorType) {
        this.estateAdvisorType = estateAdvisorType;
    }

    public void setExpireMarketerAccountAfterDate(String expireMarketerAccountAfterDate) {
        this.expireMarketerAccountAfterDate = expireMarketerAccountAfterDate;
    }

    public void setExpireMarketerAccountDate(String expireMarketerAccountDate) {
        this.expireMarketerAccountDate = expireMarketerAccountDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }

    public void setInventory(Long inventory) {
        this.inventory = inventory;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMarketerKey(String marketerKey) {
        this.marketerKey = marketerKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRegisterMarketerPackageId(String registerMarketerPackageId) {
        this.registerMarketerPackageId = registerMarketerPackageId;
    }
}
