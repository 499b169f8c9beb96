/*
 * Carries a policy reply read by Gson: a success flag, a message, and the payload in data as a
 * single string. A JSON object or array under "data" does not fit this field, and Gson fails the
 * parse.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPolicy {
    @Expose
    @SerializedName(value = "data")
    private String data;

    @Expose
    @SerializedName(value = "isSuccess")
    private Boolean isSuccess;

    @Expose
    @SerializedName(value = "msg")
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

    public void setData(String data) {
        this.data = data;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
