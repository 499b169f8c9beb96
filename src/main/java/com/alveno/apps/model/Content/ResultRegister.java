/*
 * Holds a registration reply read by Gson: a code, a success flag and a message. data is typed as
 * Object, so any JSON value under "data" is accepted and arrives in Gson's generic form, such as a
 * map for an object or a Double for a number. Check its runtime type before casting.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultRegister {
    @Expose
    @SerializedName(value = "code")
    private Integer code;

    @Expose
    @SerializedName(value = "data")
    private Object data;

    @Expose
    @SerializedName(value = "isSuccess")
    private Boolean isSuccess;

    @Expose
    @SerializedName(value = "msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    public Object getData() {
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
