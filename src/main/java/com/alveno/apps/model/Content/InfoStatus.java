/*
 * Holds a set of account status flags plus two integer codes, filled by Gson from JSON by key
 * name, with getters and setters that only read and write the fields.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoStatus {

    @SerializedName("isCompleteTheProfile")
    @Expose
    private Boolean isCompleteTheProfile;
    @SerializedName("isContractApproved")
    @Expose
    private Boolean isContractApproved;
    @SerializedName("isContract")
    @Expose
    private Boolean isContract;
    @SerializedName("isEmtaApproved")
    @Expose
    private Boolean isEmtaApproved;
    /**
     * estateAdvisorType and agencyCode are boxed Integers, so an absent key gives null rather than
     * 0, and comparing either one with == against an int unboxes it and can throw
     * NullPointerException.
     */
    @SerializedName("estateAdvisorType")
    @Expose
    private Integer estateAdvisorType;
    @SerializedName("isAddedBankCard")
    @Expose
    private Boolean isAddedBankCard;
    @SerializedName("agencyCode")
    @Expose
    private Integer agencyCode;

    /**
     * The getter for isAddedBankCard is named getAddedBankCard, without the Is prefix used by the
     * other flag getters here, so callers and bean-style tooling see the property name
     * addedBankCard.
     */
    public Boolean getAddedBankCard() {
        return isAddedBankCard;
    }

    public Integer getAgencyCode() {
        return agencyCode;
    }

    public Integer getEstateAdvisorType() {
        return estateAdvisorType;
    }

    public Boolean getIsCompleteTheProfile() {
        return isCompleteTheProfile;
    }

    public Boolean getIsContract() {
        return isContract;
    }

    public Boolean getIsContractApproved() {
        return isContractApproved;
    }

    public Boolean getIsEmtaApproved() {
        return isEmtaApproved;
    }

    public void setAddedBankCard(Boolean addedBankCard) {
        isAddedBankCard = addedBankCard;
    }

    public void setAgencyCode(Integer agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setEstateAdvisorType(Integer estateAdvisorType) {
        this.estateAdvisorType = estateAdvisorType;
    }

    public void setIsCompleteTheProfile(Boolean completeTheProfile) {
        isCompleteTheProfile = completeTheProfile;
    }

    public void setIsContract(Boolean contract) {
        isContract = contract;
    }

    public void setIsContractApproved(Boolean contractApproved) {
        isContractApproved = contractApproved;
    }

    public void setIsEmtaApproved(Boolean emtaApproved) {
        isEmtaApproved = emtaApproved;
    }

}
