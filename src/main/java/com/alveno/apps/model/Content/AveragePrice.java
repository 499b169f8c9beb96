package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Average, minimum and maximum price of similar listings. Each is null when absent.
 */
public class AveragePrice {
    @Expose
    @SerializedName("averagePrice")
    private Long averagePrice;
    @Expose
    @SerializedName("maxPrice")
    private Long maxPrice;
    @Expose
    @SerializedName("minPrice")
    private Long minPrice;

    public Long getAveragePrice() {
        return averagePrice;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMinPrice() {
        return minPrice;
    }
}
