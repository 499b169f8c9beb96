package com.alveno.apps.model.Header;

import e8.a_2;
import e8.c_2;

/**
 * Both fields are boxed and null until set; inventory is Long while gate is Integer.
 */
public class HeaderAddPriceWallet {
    @a_2
    @c_2("gate")
    private Integer gate;

    @a_2
    @c_2("inventory")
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
