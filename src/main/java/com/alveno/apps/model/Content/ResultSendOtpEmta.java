/*
 * Holds a reply read by Gson with a success flag, a message, and an errorType string. Other
 * replies here carry a numeric code instead. errorType is kept as text, so failures are told apart
 * by comparing strings.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSendOtpEmta {
    @Expose
    @SerializedName(value = "errorType")
    private String errorType;

    @Expose
    @SerializedName(value = "isSuccess")
    private Boolean isSuccess;

    @Expose
    @SerializedName(value = "msg")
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
