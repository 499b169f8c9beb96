/*
 * Gson body filled through four setters and given no getters, so only serialization reads it back.
 * Every field is a reference type, so a field that is left unset stays null.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Push token upload (Auth/updateFcmToken): the device token, the device model and the app
 * version.
 */
public class HeaderFcmNotification {
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("deviceTokenId")
    private String deviceTokenId;
    @Expose
    @SerializedName("mobileModel")
    private String mobileModel;
    /**
     * type is a bare Integer code, and its meaning is not defined here.
     */
    @Expose
    @SerializedName("type")
    private Integer type;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceTokenId(String deviceTokenId) {
        this.deviceTokenId = deviceTokenId;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
