/*
 * Carries one archive record that Gson builds from JSON, matching each field to the key in its
 * @SerializedName. There are no setters, so the values are fixed once parsed. Every field is a
 * String or a boxed number, so a missing key leaves null, and getPrice, getStatus and getType must
 * be null-checked before unboxing.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One deposit of the marketer's archive. status 0 to 3 is waiting, approved, paid, rejected;
 * type 0 is to the wallet and 1 to a bank account.
 */
public class ResultArchive {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("depositorName")
    private String depositorName;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * An Integer holds amounts only up to 2,147,483,647; a larger number in the JSON makes Gson
     * fail the parse rather than wrap.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("reasonForRejection")
    private String reasonForRejection;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("trackingCode")
    private String trackingCode;
    @Expose
    @SerializedName("type")
    private Integer type;

    public String getCreateDate() {
        return createDate;
    }

    public String getDepositorName() {
        return depositorName;
    }

    public String getId() {
        return id;
    }

    public Integer getPrice() {
        return price;
    }

    public String getReasonForRejection() {
        return reasonForRejection;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public Integer getType() {
        return type;
    }
}
