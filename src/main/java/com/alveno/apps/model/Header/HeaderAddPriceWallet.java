/*
 * Pairs an Integer gate with a Long inventory amount so Gson can write both as JSON under their
 * @SerializedName keys; under default settings, either one left null is omitted.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderAddPriceWallet {
    @Expose
    @SerializedName("gate")
    private Integer gate;

    @Expose
    @SerializedName("inventory")
    private Long inventory;


    public Integer getGate() {
        return gate;
    }

    public Long getInventory() {
        return inventory;
    }

    public void setGate(Integer gate) {
        this.gate = gate;
    }

    public void setInventory(Long inventory) {
        this.inventory = inventory;
    }
}
