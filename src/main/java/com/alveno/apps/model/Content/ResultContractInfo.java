/*
 * Holds contract details that Gson reads from a JSON reply into private fields, with plain getters
 * and setters around them. Gson fills the fields directly, so the accessor names can change
 * freely, but each @SerializedName string must match the server key exactly, spelling included.
 * Every field is a boxed type or a String, so any key missing from the reply stays null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultContractInfo {
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("isContractApproved")
    @Expose
    private Boolean isContractApproved;
    @SerializedName("contractApprovedDate")
    @Expose
    private String contractApprovedDate;
    @SerializedName("contractText")
    @Expose
    private String contractText;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("isEmtaApproved")
    @Expose
    private Boolean isEmtaApproved;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("nationalCode")
    @Expose
    private String nationalCode;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("provinceName")
    @Expose
    private String provinceName;
    /**
     * The key keeps the spelling signtureContractApprove. Renaming the field is harmless, but
     * changing the annotation string would stop Gson from filling it.
     */
    @SerializedName("signtureContractApprove")
    @Expose
    private String signtureContractApprove;
    public String getCityName() {
        return cityName;
    }

    /**
     * The getter drops the is prefix of the field. A null from a missing key throws
     * NullPointerException if it is unboxed straight into an if, so test it against Boolean.TRUE.
     */
    public Boolean getContractApproved() {
        return isContractApproved;
    }

    public String getContractApprovedDate() {
        return contractApprovedDate;
    }

    public String getContractText() {
        return contractText;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Unlike getContractApproved, this getter keeps the Is prefix. Both return the boxed field as
     * stored and may return null.
     */
    public Boolean getIsEmtaApproved() {
        return isEmtaApproved;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSigntureContractApprove() {
        return signtureContractApprove;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContractApproved(Boolean contractApproved) {
        isContractApproved = contractApproved;
    }

    public void setContractApprovedDate(String contractApprovedDate) {
        this.contractApprovedDate = contractApprovedDate;
    }

    public void setContractText(String contractText) {
        this.contractText = contractText;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsEmtaApproved(Boolean emtaApproved) {
        isEmtaApproved = emtaApproved;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSigntureContractApprove(String signtureContractApprove) {
        this.signtureContractApprove = signtureContractApprove;
    }
}
