/*
 * Holds a JSON reply of one Boolean flag and five strings, which Gson fills through the keys in
 * each @SerializedName. The class stores what arrives as is and never checks or builds any value.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDataAddPrice {
    @SerializedName("isMellat")
    @Expose
    private Boolean isMellat;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("refId")
    @Expose
    private String refId;
    @SerializedName("siteUrl")
    @Expose
    private String siteUrl;

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("urlPay")
    @Expose
    private String urlPay;

    /**
     * Returns the boxed flag, which is null when the key is missing. Callers that branch on it
     * must handle null rather than unbox it directly.
     */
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
