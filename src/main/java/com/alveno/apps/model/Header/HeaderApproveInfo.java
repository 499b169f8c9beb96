package com.alveno.apps.model.Header;

import e8.a_2;
import e8.c_2;

public class HeaderApproveInfo {

    /**
     * Boxed Boolean, so null stays distinct from false; unboxing an unset value throws
     * NullPointerException.
     */
    @a_2
    @c_2("isApproveContract")
    private Boolean isApproveContract;

    @a_2
    @c_2("signtureContractApprove")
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
