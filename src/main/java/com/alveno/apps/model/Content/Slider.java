/*
 * Describes one slide read from JSON: an image URL, optional text, link data made of a flag, a URL
 * and an integer page reference, plus a numeric type. The accessors only store and return these
 * values.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slider {
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * The flag is stored apart from linkUrl and pageLink. This class does not check that a true
     * flag comes with a URL, or decide which target applies when both are set.
     */
    @Expose
    @SerializedName("isLink")
    private Boolean isLink;
    @Expose
    @SerializedName("linkUrl")
    private String linkUrl;
    @Expose
    @SerializedName("pageLink")
    private Integer pageLink;
    @Expose
    @SerializedName("text")
    private String text;
    /**
     * A raw Integer code with no meaning attached here; it is null when the key is absent.
     */
    @Expose
    @SerializedName("type")
    private Integer type;

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsLink() {
        return isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Integer getPageLink() {
        return pageLink;
    }

    public String getText() {
        return text;
    }

    public Integer getType() {
        return type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsLink(Boolean isLink) {
        this.isLink = isLink;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPageLink(Integer pageLink) {
        this.pageLink = pageLink;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
