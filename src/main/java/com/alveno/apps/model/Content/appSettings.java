package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * App version settings (Common/app-setting): the download link and the minimum and current
 * versions, as dotted strings.
 */
public class appSettings {
    @Expose
    @SerializedName("androidLinkUrlSite")
    private String androidLinkUrlSite;
    @Expose
    @SerializedName("currentAndroidInstall")
    private String currentAndroidInstall;
    @Expose
    @SerializedName("minimumAndroidInstall")
    private String minimumAndroidInstall;

    public String getAndroidLinkUrlSite() {
        return androidLinkUrlSite;
    }

    public String getCurrentAndroidInstall() {
        return currentAndroidInstall;
    }

    public String getMinimumAndroidInstall() {
        return minimumAndroidInstall;
    }
}
