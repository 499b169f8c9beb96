/*
 * Plain holder for a discounted and a final VIP price as Long values. It has no Gson annotations,
 * so a Gson instance set to require @Expose skips both fields.
 */
package com.alveno.apps.model.Content;

public class ResultPrice_Vip {
    private Long priceDiscount;
    private Long priceEnd;

    public Long getPriceDiscount() {
        return priceDiscount;
    }

    public Long getPriceEnd() {
        return priceEnd;
    }

    public void setPriceDiscount(Long priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public void setPriceEnd(Long priceEnd) {
        this.priceEnd = priceEnd;
    }
}
