package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pending marketer registration order of a phone number (Pay/order-marketer-pay).
 */
public class ResultOrderMarketerPay {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("status")
    private Integer status;

    public String getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }
}
