/*
 * Holds the price of adding an estate in a category, parsed by Gson from the keys named in each
 * @SerializedName. Both prices are Long, so whole-number amounts beyond int range fit. The class
 * only stores the discount, the base price and isFreeAddEstate; nothing here combines them.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPriceAdd {
    @Expose
    @SerializedName(value = "addEstatePrice")
    private Long addEstatePrice;

    @Expose
    @SerializedName(value = "categoryId")
    private String categoryId;

    @Expose
    @SerializedName(value = "discountPrice")
    private Long discountPrice;

    /**
     * Boxed, so a missing key reads as null rather than false.
     */
    @Expose
    @SerializedName(value = "isFreeAddEstate")
    private Boolean isFreeAddEstate;

    public Long getAddEstatePrice() {
        return addEstatePrice;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public Boolean getIsFreeAddEstate() {
        return isFreeAddEstate;
    }

    public void setAddEstatePrice(Long addEstatePrice) {
        this.addEstatePrice = addEstatePrice;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setIsFreeAddEstate(Boolean isFreeAddEstate) {
        this.isFreeAddEstate = isFreeAddEstate;
    }
}
