/*
 * Holds a success flag, a message, three Long amounts and a display string that Gson reads from a
 * JSON reply. The amounts and the display text come from separate keys, so priceEndShow is not
 * computed from priceEnd here and may differ in format. Each boxed amount is null when its key is
 * missing.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDiscountCode {
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("price")
    @Expose
    private Long price;
    @SerializedName("priceDiscount")
    @Expose
    private Long priceDiscount;
    /**
     * A null here throws NullPointerException when unboxed in arithmetic, so test getIsSuccess and
     * the value itself before using it.
     */
    @SerializedName("priceEnd")
    @Expose
    private Long priceEnd;
    @SerializedName("priceEndShow")
    @Expose
    private String priceEndShow;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public Long getPrice() {
        return price;
    }

    public Long getPriceDiscount() {
        return priceDiscount;
    }

    public Long getPriceEnd() {
        return priceEnd;
    }

    public String getPriceEndShow() {
        return priceEndShow;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setPriceDiscount(Long priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public void setPriceEnd(Long priceEnd) {
        this.priceEnd = priceEnd;
    }

    public void setPriceEndShow(String priceEndShow) {
        this.priceEndShow = priceEndShow;
    }
}
