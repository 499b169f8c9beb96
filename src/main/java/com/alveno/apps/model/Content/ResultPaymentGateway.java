package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment gateway; key picks its logo and is sent back with a payment.
 */
public class ResultPaymentGateway {
    @Expose
    @SerializedName("key")
    private Integer key;
    @Expose
    @SerializedName("title")
    private String title;

    public Integer getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
