/*
 * Read-only Gson record of one purchase: six fields filled from matching JSON keys, with no
 * setters or constructor logic, so any key the server omits stays null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A purchase made with the marketer's identifier code, and the marketer's profit on it.
 */
public class ResultMarketerBuy {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * priceEnd and profit are Long values kept as sent; the class does not derive profit from
     * priceEnd, so the two are independent.
     */
    @Expose
    @SerializedName("priceEnd")
    private Long priceEnd;
    @Expose
    @SerializedName("profit")
    private Long profit;
    @Expose
    @SerializedName("shopperName")
    private String shopperName;
    @Expose
    @SerializedName("shopperPhoneNumber")
    private String shopperPhoneNumber;

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public Long getPriceEnd() {
        return priceEnd;
    }

    public Long getProfit() {
        return profit;
    }

    public String getShopperName() {
        return shopperName;
    }

    public String getShopperPhoneNumber() {
        return shopperPhoneNumber;
    }
}
