/*
 * Carries one flag from the server's JSON in a primitive boolean, so an absent key reads as false
 * rather than null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultContractSetting {
    @SerializedName("isDisableContractLinkApp")
    @Expose
    private boolean isDisableContractLinkApp;

    public boolean isDisableContractLinkApp() {
        return isDisableContractLinkApp;
    }

    public void setDisableContractLinkApp(boolean disableContractLinkApp) {
        isDisableContractLinkApp = disableContractLinkApp;
    }
}
