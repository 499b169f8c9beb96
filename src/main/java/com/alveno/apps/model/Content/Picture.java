/*
 * Holds one picture record mapped from JSON names through SerializedName and linked to an estate
 * by estateId. Every field is a String, so Gson copies the values as text and leaves missing keys
 * null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Picture {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("estateId")
    private String estateId;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * picUrl is stored as given, with no check that it is well formed, absolute or non-empty.
     */
    @Expose
    @SerializedName("picUrl")
    private String picUrl;

    public String getCreateDate() {
        return createDate;
    }

    public String getEstateId() {
        return estateId;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
