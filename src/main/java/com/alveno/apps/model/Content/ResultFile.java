package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

/**
 * The accessors drop the is prefix (getSuccess, setSuccess), while the field and its annotation
 * string keep isSuccess. Both flags may be null.
 */
public class ResultFile {

    @a_2
    @c_2("failedCompress")
    private Boolean failedCompress;

    @a_2
    @c_2("isSuccess")
    private Boolean isSuccess;

    @a_2
    @c_2("url")
    private String url;

    public Boolean getFailedCompress() {
        return failedCompress;
    }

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
