/*
 * Carries the detail record of one archive entry as Gson parses it, each field bound to its JSON
 * key by @SerializedName and never changed afterwards, since there are no setters. Unlike
 * ResultArchive it has bank fields but no id, so the caller must keep the id it asked for. A
 * missing key leaves null in any field.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Details of one deposit of the marketer's archive, with the bank card it went to. status
 * and type are coded as in ResultArchive.
 */
public class ResultArchiveDetails {
    @Expose
    @SerializedName("bankName")
    private String bankName;
    /**
     * Kept as a String, so leading zeros and any separators arrive exactly as the JSON sent them.
     */
    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("depositorName")
    private String depositorName;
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

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDepositorName() {
        return depositorName;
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
