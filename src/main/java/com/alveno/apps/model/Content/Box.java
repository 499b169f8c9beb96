/*
 * Gson model of one home-screen row. It holds a key, a title and one list per content kind, with
 * JSON names fixed by @SerializedName. The key tells which of the lists to read; a list absent
 * from the JSON is returned as null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row of the home screen. key says which list it fills (for example 1 and 2 estates, 14
 * advertisings, 15 areas, 23 sliders, 24 to 26 sellers) and is null when absent.
 */
public class Box {
    @Expose
    @SerializedName("advertisings")
    private List<ResultAdvertisings> advertisings;
    @Expose
    @SerializedName("areaBestSeller")
    private List<AreaBestSeller> areaBestSeller;
    @Expose
    @SerializedName("estates")
    private List<Estate> estates;
    /**
     * key is an Integer, not an int, so a missing key stays null. Callers that compare it to
     * numbers must check for null before unboxing.
     */
    @Expose
    @SerializedName("key")
    private Integer key;
    @Expose
    @SerializedName("sellerTops")
    private List<SellerTop> sellerTops;
    @Expose
    @SerializedName("sliders")
    private List<Slider> sliders;
    @Expose
    @SerializedName("title")
    private String title;

    public List<ResultAdvertisings> getAdvertisings() {
        return advertisings;
    }

    public List<AreaBestSeller> getAreaBestSeller() {
        return areaBestSeller;
    }

    public List<Estate> getEstates() {
        return estates;
    }

    public Integer getKey() {
        return key;
    }

    public List<SellerTop> getSellerTops() {
        return sellerTops;
    }

    public List<Slider> getSliders() {
        return sliders;
    }

    public String getTitle() {
        return title;
    }
}
