/*
 * Holds a success flag, a message and an error type that Gson reads from a JSON reply. The class
 * does not tie these together, so the caller decides from isSuccess which of the strings to show.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDeleteAdvertising {
    @SerializedName("errorType")
    @Expose
    private String errorType;
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("msg")
    @Expose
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
