/*
 * Maps one banner from JSON with Gson: its pictures, text, gift flag, link and phone targets, and
 * its type. It has getters only.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One advertisement banner shown in the app's pagers. type 0 opens linkUrl, other types
 * dial phoneNumber.
 */
public class ResultAdvertisings {
    @Expose
    @SerializedName("bannerPicUrl")
    private String bannerPicUrl;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * isGift is null when absent, so test it with Boolean.TRUE.equals rather than unboxing it.
     */
    @Expose
    @SerializedName("isGift")
    private Boolean isGift;
    @Expose
    @SerializedName("linkUrl")
    private String linkUrl;
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Integer that is null when the key is absent; comparing with type == 0 unboxes it and throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("type")
    private Integer type;

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getIsGift() {
        return isGift;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }
}
