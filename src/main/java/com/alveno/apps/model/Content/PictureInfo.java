package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Same fields and JSON keys as Picture, so data read into one can be copied field by field into
 * the other. Renaming a key here alone breaks that match.
 */
public class PictureInfo {
    @JsonExpose
    @JsonKey("createDate")
    private String createDate;
    @JsonExpose
    @JsonKey("estateId")
    private String estateId;
    @JsonExpose
    @JsonKey("id")
    private String id;
    @JsonExpose
    @JsonKey("modifiedDate")
    private String modifiedDate;
    /**
     * Stored as set, with no URL check; null when the payload has no picUrl.
     */
    @JsonExpose
    @JsonKey("picUrl")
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
