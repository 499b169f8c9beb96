/*
 * Holds the price and sale settings of an equipment listing, and Gson both reads it from JSON and
 * writes it back, so unlike most models here it has setters. unitId has a setter but no getter, so
 * it only flows out through serialization.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The equipment or material part of an equipment listing, as the form fills it and
 * sends it. sendType is one-based.
 */
public class EquipmentAndBuildingMaterial {
    @Expose
    @SerializedName("isAgreementPrice")
    private Boolean isAgreementPrice;
    /**
     * Long, so prices beyond the int range fit. It is null when unset, and by default Gson leaves
     * null fields out of the JSON it writes.
     */
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("sellType")
    private Integer sellType;
    @Expose
    @SerializedName("sendType")
    private Integer sendType;
    @Expose
    @SerializedName("unitId")
    private String unitId;

    public Boolean getIsAgreementPrice() {
        return isAgreementPrice;
    }

    public Long getPrice() {
        return price;
    }

    public Integer getSellType() {
        return sellType;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setIsAgreementPrice(Boolean isAgreementPrice) {
        this.isAgreementPrice = isAgreementPrice;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setSellType(Integer sellType) {
        this.sellType = sellType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
