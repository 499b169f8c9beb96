package com.alveno.apps.model.Content;

import com.alveno.apps.model.Header.HeaderEditAdvertising;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the edit-advertisement form needs: the stored advertisement (in the shape it is sent
 * back in), the banner styles and the chosen banner's picture.
 */
public class AdvertisingEditInfo {
    @Expose
    @SerializedName("bannerPicUrl")
    private String bannerPicUrl;
    @Expose
    @SerializedName("banners")
    private List<Banner> banners;
    @Expose
    @SerializedName("oldInfo")
    private HeaderEditAdvertising oldInfo;

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public HeaderEditAdvertising getOldInfo() {
        return oldInfo;
    }
}
