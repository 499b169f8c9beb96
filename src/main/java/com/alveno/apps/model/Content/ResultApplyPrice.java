package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the taxes query: data is the tax added to the given price.
 */
public class ResultApplyPrice {
    @Expose
    @SerializedName("data")
    private Long data;
    @Expose
    @SerializedName("isSuccess")
    private Boolean isSuccess;
    @Expose
    @SerializedName("msg")
    private String msg;

    public Long getData() {
        return data;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }
}
