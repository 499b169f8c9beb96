/*
 * Wraps a VIP price reply read by Gson: a status code, a success flag, a message, and the price
 * itself as an Integer in data. Because data is Integer, a JSON value with a fraction or beyond
 * int range fails the parse, and a missing value leaves null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPriceVip {
    @Expose
    @SerializedName(value = "code")
    private Integer code;

    @Expose
    @SerializedName(value = "data")
    private Integer data;

    @Expose
    @SerializedName(value = "isSuccess")
    private Boolean isSuccess;

    @Expose
    @SerializedName(value = "msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    public Integer getData() {
        return data;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
