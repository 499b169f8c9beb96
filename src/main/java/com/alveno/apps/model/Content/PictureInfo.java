/*
 * Holds a picture record with the same five JSON keys and String types as Picture, so the same
 * JSON body deserializes into either class. Values are copied as text, and missing keys stay null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PictureInfo {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    /**
     * estateId is a String reference to an estate, and no method here checks that it is non-empty
     * or that the estate exists.
     */
    @Expose
    @SerializedName("estateId")
    private String estateId;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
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
