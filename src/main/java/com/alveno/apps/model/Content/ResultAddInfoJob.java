/*
 * Maps the job form's payment types and sub-categories from JSON with Gson. Each getter returns
 * the list Gson built, which is null when its key is absent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the job form needs: payment types and the category's sub-categories.
 */
public class ResultAddInfoJob {
    @Expose
    @SerializedName("paymentTypes")
    private List<PaymentType> paymentTypes;
    @Expose
    @SerializedName("subCategories")
    private List<SubCategory> subCategories;

    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
