/*
 * Maps a JSON reply with a success flag, a failed-compression flag and a url onto fields that
 * plain accessors read and replace.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultFile {

    @Expose
    @SerializedName("failedCompress")
    private Boolean failedCompress;

    @Expose
    @SerializedName("isSuccess")
    private Boolean isSuccess;

    @Expose
    @SerializedName("url")
    private String url;

    public Boolean getFailedCompress() {
        return failedCompress;
    }

    /**
     * Reads the isSuccess key, which is null when absent, so Boolean.TRUE.equals(getSuccess())
     * avoids an unboxing NullPointerException.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    public String getUrl() {
        return url;
    }

    public void setFailedCompress(Boolean failedCompress) {
        this.failedCompress = failedCompress;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
