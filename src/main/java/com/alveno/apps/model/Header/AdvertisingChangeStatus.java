package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request to switch one of the user's advertisements on or off.
 */
public class AdvertisingChangeStatus {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
}
