package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

/**
 * Status flags plus two Integer codes. All are wrappers, so each may be null, and an absent flag
 * must be told apart from false before unboxing.
 */
public class InfoStatus {

    @c_2("isCompleteTheProfile")
    @a_2
    private Boolean isCompleteTheProfile;
    @c_2("isContractApproved")
    @a_2
    private Boolean isContractApproved;
    @c_2("isContract")
    @a_2
    private Boolean isContract;
    @c_2("isEmtaApproved")
    @a_2
    private Boolean isEmtaApproved;
    /**
     * estateAdvisorType and agencyCode are plain Integers. No range or allowed values are checked
     * here.
     */
    @c_2("estateAdvisorType")
    @a_2
    private Integer estateAdvisorType;
    @c_2("isAddedBankCard")
    @a_2
    private Boolean isAddedBankCard;
    @c_2("agencyCode")
    @a_2
    private Integer agencyCode;

    /**
     * This accessor pair drops the "Is" from isAddedBankCard, unlike the other Boolean accessors
     * in this class.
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
