package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Payment request data. All fields are nullable, and isMellat is a Boolean, so handle null
 * separately from false before unboxing.
 */
public class ResultDataAddPrice {
    @JsonKey("isMellat")
    @JsonExpose
    private Boolean isMellat;
    @JsonKey("mobile")
    @JsonExpose
    private String mobile;
    @JsonKey("refId")
    @JsonExpose
    private String refId;
    @JsonKey("siteUrl")
    @JsonExpose
    private String siteUrl;

    @JsonKey("token")
    @JsonExpose
    private String token;
    /**
     * urlPay and siteUrl are separate members, and nothing here derives one from the other.
     */
    @JsonKey("urlPay")
    @JsonExpose
    private String urlPay;

    public Boolean getIsMellat() {
        return isMellat;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRefId() {
        return refId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getToken() {
        return token;
    }

    public String getUrlPay() {
        return urlPay;
    }

    public void setIsMellat(Boolean isMellat) {
        this.isMellat = isMellat;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrlPay(String urlPay) {
        this.urlPay = urlPay;
    }
}
