/*
 * Holds short-rent capacity and pricing read from JSON, with the same keys and types as
 * ShortRentEstateInfo, so either class can decode the same object. Accessors pass values through
 * unchanged.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShortRentInfo {
    /**
     * Textual despite holding a count: a JSON number such as 4 arrives as "4" and must be parsed
     * before use in arithmetic.
     */
    @Expose
    @SerializedName("capacity")
    private String capacity;
    @Expose
    @SerializedName("extraPeopleCount")
    private String extraPeopleCount;
    @Expose
    @SerializedName("extraPersonPrice")
    private Long extraPersonPrice;
    /**
     * The three day-rate prices are independent Longs. None falls back to another, so a missing
     * weekEndPrice stays null instead of taking normalDaysPrice.
     */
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
