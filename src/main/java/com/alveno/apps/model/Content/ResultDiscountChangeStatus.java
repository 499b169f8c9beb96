/*
 * Wraps a reply as a success flag, a message and a payload typed as Object. Gson fills the payload
 * with a map, list, string, Double, boolean or null according to the JSON, so callers should cast
 * it only after checking its runtime type.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDiscountChangeStatus {
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Object getData() {
        return data;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
