/*
 * Holds a user profile as plain mutable state that Gson fills from, or writes to, JSON whose keys
 * match each @SerializedName. Every field is a reference type. Any key absent from the JSON
 * therefore leaves its field null, and the getter returns null rather than a default. With a Gson
 * built to skip fields lacking @Expose, all ten fields still take part, since each carries it.
 */
package com.alveno.apps.model.Content.EstateId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * Boolean rather than boolean, so null (key missing) stays distinct from false; unboxing it
     * into a boolean while null throws NullPointerException.
     */
    @Expose
    @SerializedName("approveRules")
    private Boolean approveRules;

    @Expose
    @SerializedName("companyName")
    private String companyName;

    /**
     * Kept as a single String; this class never parses or splits its content.
     */
    @Expose
    @SerializedName("estatePayUsers")
    private String estatePayUsers;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("isAdvisor")
    private Boolean isAdvisor;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("nationalCode")
    private String nationalCode;

    @Expose
    @SerializedName("phoneCenter")
    private String phoneCenter;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("photoUrl")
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

    /**
     * Named getIsAdvisor rather than isAdvisor; Gson ignores accessors either way, reading and
     * writing the field directly under the annotated key.
     */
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
