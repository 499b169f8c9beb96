/*
 * Gson fills four fields from same-named JSON keys; the getters return them unchanged, with null
 * where a key is absent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A listing type of a category; key is its number in the filters.
 */
public class ResultTypes {
    @Expose
    @SerializedName("estateUseTypeId")
    private String estateUseTypeId;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Integer wrapper, so a type sent without "key" yields null, and unboxing it for a filter
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("key")
    private Integer key;
    @Expose
    @SerializedName("title")
    private String title;

    public String getEstateUseTypeId() {
        return estateUseTypeId;
    }

    public String getId() {
        return id;
    }

    public Integer getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
