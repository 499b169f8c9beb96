/*
 * Gson body with one exposed field sent under the key registerPackageId. It has a setter and no
 * getter, so only serialization reads it.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request to activate a free registration package (Marketer/register-package/active).
 */
public class HeaderPackageShare {
    @Expose
    @SerializedName("registerPackageId")
    private String registerPackageId;

    public void setRegisterPackageId(String registerPackageId) {
        this.registerPackageId = registerPackageId;
    }
}
