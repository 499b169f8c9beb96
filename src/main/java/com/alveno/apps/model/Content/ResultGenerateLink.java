package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

public class ResultGenerateLink {

    /**
     * Written out but identical to the default constructor. Every field starts null, so getSuccess
     * can return null rather than false.
     */
    public ResultGenerateLink() {
    }

    @a_2
    @c_2("data")
    private String data;

    @a_2
    @c_2("errorType")
    private String errorType;

    @a_2
    @c_2("isSuccess")
    private Boolean isSuccess;

    @a_2
    @c_2("msg")
    private String msg;

    public String getData() {
        return data;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }
}
