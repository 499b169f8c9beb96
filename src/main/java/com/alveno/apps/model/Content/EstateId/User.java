package com.alveno.apps.model.Content.EstateId;

import e8.a_2;
import e8.c_2;

/**
 * Plain holder with no validation or defaults; every field starts null until a setter assigns it.
 */
public class User {
    /**
     * approveRules and isAdvisor are boxed Boolean, so each has three states: true, false and
     * null. Unboxing a null one, as in if (user.getIsAdvisor()), throws NullPointerException.
     */
    @a_2
    @c_2("approveRules")
    private Boolean approveRules;

    @a_2
    @c_2("companyName")
    private String companyName;

    /**
     * estatePayUsers is kept as a single String; nothing here parses any structure inside it.
     */
    @a_2
    @c_2("estatePayUsers")
    private String estatePayUsers;

    @a_2
    @c_2("firstName")
    private String firstName;

    @a_2
    @c_2("isAdvisor")
    private Boolean isAdvisor;

    @a_2
    @c_2("lastName")
    private String lastName;

    @a_2
    @c_2("nationalCode")
    private String nationalCode;

    @a_2
    @c_2("phoneCenter")
    private String phoneCenter;

    @a_2
    @c_2("phoneNumber")
    private String phoneNumber;

    @a_2
    @c_2("photoUrl")
    private String photoUrl;

    public Boolean getApproveRules() {
        return approveRules;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEstatePayUsers() {
        return estatePayUsers;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getIsAdvisor() {
        return isAdvisor;
    }

    public String getLastName() {
        return lastName;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setApproveRules(Boolean approveRules) {
        this.approveRules = approveRules;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEstatePayUsers(String estatePayUsers) {
        this.estatePayUsers = estatePayUsers;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsAdvisor(Boolean isAdvisor) {
        this.isAdvisor = isAdvisor;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
