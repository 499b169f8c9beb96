package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price of extending a listing of a category (Estate/price-extension/{id}), and the
 * discounted price when a discount applies.
 */
public class ResultExtension {
    @Expose
    @SerializedName("discountPrice")
    private Long discountPrice;
    @Expose
    @SerializedName("extensionPrice")
    private Long extensionPrice;

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public Long getExtensionPrice() {
        return extensionPrice;
    }
}
