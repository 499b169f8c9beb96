/*
 * Groups three lists that Gson reads from one JSON object under the keys boxs, area and estates;
 * the accessors hand the lists in and out as references.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBox {

    /**
     * Each list is null when its key is absent, so callers must check before iterating.
     */
    @SerializedName("boxs")
    @Expose
    private List<Box> boxs = null;
    @SerializedName("area")
    @Expose
    private List<Area> area = null;
    @SerializedName("estates")
    @Expose
    private List<Estate__1> estates = null;

    public List<Area> getArea() {
        return area;
    }

    public List<Box> getBoxs() {
        return boxs;
    }

    public List<Estate__1> getEstates() {
        return estates;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    public void setBoxs(List<Box> boxs) {
        this.boxs = boxs;
    }

    public void setEstates(List<Estate__1> estates) {
        this.estates = estates;
    }
}
