package com.alveno.apps.model.Header;

import e8.a_2;
import e8.c_2;

/**
 * Same fields as HeaderEditAdvertising plus ammountCharged; nothing here is required or checked.
 */
public class HeaderAdvertising {
    /**
     * ammountCharged is a String, so any arithmetic on it needs parsing first, and the caller must
     * handle a null or non-numeric value.
     */
    @a_2
    @c_2("ammountCharged")
    private String ammountCharged;

    @a_2
    @c_2("bannerId")
    private String bannerId;

    @a_2
    @c_2("description")
    private String description;

    @a_2
    @c_2("id")
    private String id;

    /**
     * isGift is boxed Boolean: null, true or false. Unboxing null throws NullPointerException.
     */
    @a_2
    @c_2("isGift")
    private Boolean isGift;

    @a_2
    @c_2("linkUrl")
    private String linkUrl;

    @a_2
    @c_2("phoneNumber")
    private String phoneNumber;

    @a_2
    @c_2("picUrl")
    private String picUrl;

    @a_2
    @c_2("title")
    private String title;

    @a_2
    @c_2("type")
    private Integer type;


    public String getAmmountCharged() {
        return ammountCharged;
    }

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

    public void setAmmountCharged(String ammountCharged) {
        this.ammountCharged = ammountCharged;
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
