package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a wallet top-up: data is the address of the payment page to open.
 */
public class ResultAddPrice {
    @Expose
    @SerializedName("data")
    private String data;
    @Expose
    @SerializedName("isSuccess")
    private Boolean isSuccess;
    @Expose
    @SerializedName("msg")
    private String msg;

    public String getData() {
        return data;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }
}
