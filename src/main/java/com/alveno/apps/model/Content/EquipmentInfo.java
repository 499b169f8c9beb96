package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price part of an equipment listing's details. isAgreementPrice is null when absent.
 */
public class EquipmentInfo {
    @Expose
    @SerializedName("isAgreementPrice")
    private Boolean isAgreementPrice;
    @Expose
    @SerializedName("price")
    private Long price;

    public Boolean getIsAgreementPrice() {
        return isAgreementPrice;
    }

    public Long getPrice() {
        return price;
    }
}
