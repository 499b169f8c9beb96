/*
 * Maps one advertisement from JSON with Gson: its text, contact and link fields, a picture path, a
 * type and a height. It has getters only.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One advertisement of a category page. height is null when absent.
 */
public class ResultAdvertising {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("instagramPage")
    private String instagramPage;
    /**
     * linkUrl, instagramPage and phoneNumber are independent keys; any of them may be null
     * whatever value type holds.
     */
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
     * Integer type that is null when absent. A switch on getType() unboxes it, so a missing key
     * throws NullPointerException there.
     */
    @Expose
    @SerializedName("type")
    private Integer type;

    public String getDescription() {
        return description;
    }

    public Integer getHeight() {
        return height;
    }

    public String getInstagramPage() {
        return instagramPage;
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
}
