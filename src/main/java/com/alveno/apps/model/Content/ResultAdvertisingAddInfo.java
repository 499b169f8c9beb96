/*
 * Maps the add-advertisement form's prices, banner list and info text from JSON with Gson; the
 * class is read-only.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the add-advertisement form needs: prices, banner styles and an HTML info text.
 */
public class ResultAdvertisingAddInfo {
    /**
     * Long prices, each null when its key is absent; check for null before unboxing into a long
     * for calculations.
     */
    @Expose
    @SerializedName("adverstingAmmountMinPrice")
    private Long adverstingAmmountMinPrice;
    @Expose
    @SerializedName("adverstingClickPrice")
    private Long adverstingClickPrice;
    @Expose
    @SerializedName("adverstingVisitPrice")
    private Long adverstingVisitPrice;
    /**
     * Kept as the raw HTML string; displaying it is left to the caller.
     */
    @Expose
    @SerializedName("advertisingAddInfo")
    private String advertisingAddInfo;
    /**
     * Banner objects built from the JSON array; the getter returns that same list.
     */
    @Expose
    @SerializedName("banners")
    private List<Banner> banners;

    public Long getAdverstingAmmountMinPrice() {
        return adverstingAmmountMinPrice;
    }

    public Long getAdverstingClickPrice() {
        return adverstingClickPrice;
    }

    public Long getAdverstingVisitPrice() {
        return adverstingVisitPrice;
    }

    public String getAdvertisingAddInfo() {
        return advertisingAddInfo;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
