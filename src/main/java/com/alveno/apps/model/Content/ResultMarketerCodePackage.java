/*
 * Gson fills these four fields from same-named JSON keys; the class only reads them back, and any
 * missing key gives null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A package of marketer identifier codes for sale.
 */
public class ResultMarketerCodePackage {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Check for null before unboxing, because a package sent without "price" leaves this null.
     */
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("title")
    private String title;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Long getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
