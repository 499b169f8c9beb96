/*
 * Holds the user info reply parsed by Gson, with read-only getters over three Strings.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Marketer account info (User/info): the identifier code and the account expiry dates.
 */
public class ResultInfo {
    /**
     * Both expiry dates stay as the server's text; nothing here parses or compares them, so any
     * date check belongs to the caller.
     */
    @Expose
    @SerializedName("expireMarketerAccountAfterDate")
    private String expireMarketerAccountAfterDate;
    @Expose
    @SerializedName("expireMarketerAccountDate")
    private String expireMarketerAccountDate;
    @Expose
    @SerializedName("identifierCode")
    private String identifierCode;

    public String getExpireMarketerAccountAfterDate() {
        return expireMarketerAccountAfterDate;
    }

    public String getExpireMarketerAccountDate() {
        return expireMarketerAccountDate;
    }

    public String getIdentifierCode() {
        return identifierCode;
    }
}
