/*
 * Holds a token refresh reply read by Gson: a status code, a success flag and a message, plus new
 * access and refresh token strings. The class only stores the strings and never checks that they
 * are present, so a failed reply may leave both null. Read isSuccess before using the tokens.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultRefreshToken {
    @Expose
    @SerializedName(value = "accessToken")
    private String accessToken;

    /**
     * Boxed Integer, so it is null when the key is absent.
     */
    @Expose
    @SerializedName(value = "code")
    private Integer code;

    @Expose
    @SerializedName(value = "isSuccess")
    private Boolean isSuccess;

    @Expose
    @SerializedName(value = "msg")
    private String msg;

    @Expose
    @SerializedName(value = "refreshToken")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getCode() {
        return code;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
