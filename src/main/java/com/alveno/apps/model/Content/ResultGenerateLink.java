/*
 * Maps a JSON reply holding a data string, a success flag, a message and an error type onto fields
 * that plain accessors read and replace without checks.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGenerateLink {

    /**
     * Sets nothing, so every field starts null until Gson fills it or a setter runs.
     */
    public ResultGenerateLink() {
    }

    @Expose
    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("errorType")
    private String errorType;

    @Expose
    @SerializedName("isSuccess")
    private Boolean isSuccess;

    @Expose
    @SerializedName("msg")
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

    /**
     * Returns the isSuccess key's value, which is null when the JSON lacked that key.
     */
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
