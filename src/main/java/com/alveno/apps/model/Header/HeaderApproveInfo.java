/*
 * Carries a contract-approval flag and a signature string for Gson under the keys
 * isApproveContract and signtureContractApprove, spelled exactly as written.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderApproveInfo {

    /**
     * Boolean wrapper, so an unset flag is null and left out of default Gson output rather than
     * sent as false.
     */
    @Expose
    @SerializedName("isApproveContract")
    private Boolean isApproveContract;

    @Expose
    @SerializedName("signtureContractApprove")
    private String signtureContractApprove;

    public Boolean getIsApproveContract() {
        return isApproveContract;
    }

    public String getSigntureContractApprove() {
        return signtureContractApprove;
    }

    public void setIsApproveContract(Boolean isApproveContract) {
        this.isApproveContract = isApproveContract;
    }

    public void setSigntureContractApprove(String signtureContractApprove) {
        this.signtureContractApprove = signtureContractApprove;
    }
}
