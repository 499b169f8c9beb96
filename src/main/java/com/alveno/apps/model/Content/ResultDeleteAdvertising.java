package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

public class ResultDeleteAdvertising {
    @JsonKey("errorType")
    @JsonExpose
    private String errorType;
    /**
     * Boolean, not boolean: a response without this member gives null, which reads as neither
     * success nor failure until it is checked.
     */
    @JsonKey("isSuccess")
    @JsonExpose
    private Boolean isSuccess;
    @JsonKey("msg")
    @JsonExpose
    private String msg;



    public String getErrorType() {
        return errorType;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
