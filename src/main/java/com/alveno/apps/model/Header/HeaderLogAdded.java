/*
 * Holds five fields for a log entry that Gson maps to JSON, each marked @Expose and stored under a
 * key equal to its field name; the accessors only read and write the fields.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderLogAdded {
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    /**
     * Boxed Integer, so an unset applicationType stays null and is omitted by default Gson rather
     * than sent as 0; the same holds for type below.
     */
    @Expose
    @SerializedName("applicationType")
    private Integer applicationType;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("mobileModel")
    private String mobileModel;
    @Expose
    @SerializedName("type")
    private Integer type;

    public String getAppVersion() {
        return appVersion;
    }

    public Integer getApplicationType() {
        return applicationType;
    }

    public String getDescription() {
        return description;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public Integer getType() {
        return type;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setApplicationType(Integer applicationType) {
        this.applicationType = applicationType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
