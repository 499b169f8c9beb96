package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

public class ResultContractSetting {
    @JsonKey("isDisableContractLinkApp")
    @JsonExpose
    private boolean isDisableContractLinkApp;

    public boolean isDisableContractLinkApp() {
        return isDisableContractLinkApp;
    }

    public void setDisableContractLinkApp(boolean disableContractLinkApp) {
        isDisableContractLinkApp = disableContractLinkApp;
    }
}
