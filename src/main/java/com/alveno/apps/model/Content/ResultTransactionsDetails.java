/*
 * Same fields as a transaction entry except id, decoded by Gson and returned unchanged; a missing
 * key reads as null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Details of one order or transaction (User/order/detail/{id}).
 */
public class ResultTransactionsDetails {
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * paymentDate is unparsed text, so callers parse it or show it as received.
     */
    @Expose
    @SerializedName("paymentDate")
    private String paymentDate;
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("priceEnd")
    private Long priceEnd;
    /**
     * As a String, a code such as "00123" keeps its leading zeros, which a numeric type would
     * drop.
     */
    @Expose
    @SerializedName("trackingCode")
    private String trackingCode;

    public String getDescription() {
        return description;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public Long getPrice() {
        return price;
    }

    public Long getPriceEnd() {
        return priceEnd;
    }

    public String getTrackingCode() {
        return trackingCode;
    }
}
