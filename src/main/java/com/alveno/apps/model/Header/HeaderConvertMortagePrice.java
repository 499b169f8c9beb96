/*
 * Carries three Long amounts (motragePrice, rentPrice and motrageConvertedPrice) for Gson under
 * their @SerializedName keys. The class does no conversion itself, so motrageConvertedPrice holds
 * only what a caller or the JSON sets.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderConvertMortagePrice {
    /**
     * Long wrappers, so unset amounts stay null and are left out of default Gson output.
     */
    @Expose
    @SerializedName("motrageConvertedPrice")
    private Long motrageConvertedPrice;

    @Expose
    @SerializedName("motragePrice")
    private Long motragePrice;

    @Expose
    @SerializedName("rentPrice")
    private Long rentPrice;

    public Long getMotrageConvertedPrice() {
        return motrageConvertedPrice;
    }

    public Long getMotragePrice() {
        return motragePrice;
    }

    public Long getRentPrice() {
        return rentPrice;
    }

    public void setMotrageConvertedPrice(Long motrageConvertedPrice) {
        this.motrageConvertedPrice = motrageConvertedPrice;
    }

    public void setMotragePrice(Long motragePrice) {
        this.motragePrice = motragePrice;
    }

    public void setRentPrice(Long rentPrice) {
        this.rentPrice = rentPrice;
    }
}
