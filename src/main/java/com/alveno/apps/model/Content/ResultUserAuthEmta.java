package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Emta identity state of the signed-in user (User/auth-emta), with the help text shown
 * beside it.
 */
public class ResultUserAuthEmta {
    @Expose
    @SerializedName("info")
    private InfoEmta info;
    @Expose
    @SerializedName("isEmtaApproved")
    private Boolean isEmtaApproved;
    @Expose
    @SerializedName("isExisitUserEmta")
    private Boolean isExisitUserEmta;

    public InfoEmta getInfo() {
        return info;
    }

    public Boolean getIsEmtaApproved() {
        return isEmtaApproved;
    }

    public Boolean getIsExisitUserEmta() {
        return isExisitUserEmta;
    }
}
