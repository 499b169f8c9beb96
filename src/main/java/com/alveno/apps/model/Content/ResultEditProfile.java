package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Edit reply. code and isSuccess are boxed and may be null when absent, and data is an untyped
 * Object whose type must be checked before casting.
 */
public class ResultEditProfile {
    @JsonKey("code")
    @JsonExpose
    private Integer code;
    @JsonKey("data")
    @JsonExpose
    private Object data;
    @JsonKey("isSuccess")
    @JsonExpose
    private Boolean isSuccess;
    @JsonKey("msg")
    @JsonExpose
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
