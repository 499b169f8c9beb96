/*
 * Holds the editable fields of an advertising entry for Gson to write as JSON under each
 * @SerializedName key. It matches HeaderAdvertising minus ammountCharged, so an edit built from it
 * carries no charged amount. Fields left null are dropped from default Gson output, and nothing
 * here checks that id is set.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderEditAdvertising {
    @Expose
    @SerializedName("bannerId")
    private String bannerId;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Identifies the entry being edited; a null id raises no error here and simply drops the key
     * under default Gson.
     */
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Boolean wrapper, so leaving it null omits isGift instead of sending false.
     */
    @Expose
    @SerializedName("isGift")
    private Boolean isGift;

    @Expose
    @SerializedName("linkUrl")
    private String linkUrl;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("picUrl")
    private String picUrl;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * No allowed set of values is enforced.
     */
    @Expose
    @SerializedName("type")
    private Integer type;


    public String getBannerId() {
        return bannerId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsGift() {
        return isGift;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGift(Boolean isGift) {
        this.isGift = isGift;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
