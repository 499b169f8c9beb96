/*
 * Holds short-rent data read from JSON: a capacity, an extra-people count and four prices, with
 * plain getters and setters. Its keys and field types match ShortRentInfo exactly, so the same
 * JSON object decodes into either class. A change to one needs the same change in the other to
 * keep them interchangeable.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShortRentEstateInfo {
    /**
     * capacity and extraPeopleCount are Strings, while the prices are Long. Gson turns a JSON
     * number such as 4 into the text "4", so callers must parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("capacity")
    private String capacity;
    @Expose
    @SerializedName("extraPeopleCount")
    private String extraPeopleCount;
    /**
     * Nothing here multiplies this price by extraPeopleCount or adds it to a day rate; any total
     * is computed by the caller.
     */
    @Expose
    @SerializedName("extraPersonPrice")
    private Long extraPersonPrice;
    @Expose
    @SerializedName("normalDaysPrice")
    private Long normalDaysPrice;
    @Expose
    @SerializedName("specialDaysPrice")
    private Long specialDaysPrice;
    @Expose
    @SerializedName("weekEndPrice")
    private Long weekEndPrice;

    public String getCapacity() {
        return capacity;
    }

    public String getExtraPeopleCount() {
        return extraPeopleCount;
    }

    public Long getExtraPersonPrice() {
        return extraPersonPrice;
    }

    public Long getNormalDaysPrice() {
        return normalDaysPrice;
    }

    public Long getSpecialDaysPrice() {
        return specialDaysPrice;
    }

    public Long getWeekEndPrice() {
        return weekEndPrice;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setExtraPeopleCount(String extraPeopleCount) {
        this.extraPeopleCount = extraPeopleCount;
    }

    public void setExtraPersonPrice(Long extraPersonPrice) {
        this.extraPersonPrice = extraPersonPrice;
    }

    public void setNormalDaysPrice(Long normalDaysPrice) {
        this.normalDaysPrice = normalDaysPrice;
    }

    public void setSpecialDaysPrice(Long specialDaysPrice) {
        this.specialDaysPrice = specialDaysPrice;
    }

    public void setWeekEndPrice(Long weekEndPrice) {
        this.weekEndPrice = weekEndPrice;
    }
}
