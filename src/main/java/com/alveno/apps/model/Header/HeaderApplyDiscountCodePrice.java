/*
 * Bundles a discount code, an Integer pay type and a Long price; with no Gson annotations, default
 * Gson uses the field names code, payType and price as JSON keys.
 */
package com.alveno.apps.model.Header;

public class HeaderApplyDiscountCodePrice {

    private String code;

    private Integer payType;

    private Long price;

    public String getCode() {
        return code;
    }

    public Integer getPayType() {
        return payType;
    }

    public Long getPrice() {
        return price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
