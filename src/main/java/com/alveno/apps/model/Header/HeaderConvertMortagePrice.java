package com.alveno.apps.model.Header;

import e8.a_2;
import e8.c_2;

/**
 * All three prices are boxed Long and start null; unboxing an unset one into long throws
 * NullPointerException. Nothing here derives one value from the others.
 */
public class HeaderConvertMortagePrice {
    @a_2
    @c_2("motrageConvertedPrice")
    private Long motrageConvertedPrice;

    @a_2
    @c_2("motragePrice")
    private Long motragePrice;

    @a_2
    @c_2("rentPrice")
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
