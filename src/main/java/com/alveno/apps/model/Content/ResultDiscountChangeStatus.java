package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Status reply. data is an untyped Object whose runtime type depends on the parser, and isSuccess
 * is null when missing, not false.
 */
public class ResultDiscountChangeStatus {
    @JsonKey("data")
    @JsonExpose
    private Object data;
    @JsonKey("isSuccess")
    @JsonExpose
    private Boolean isSuccess;
    @JsonKey("msg")
    @JsonExpose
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
