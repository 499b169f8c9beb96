/*
 * Holds one place read from JSON by Gson; both fields are plain strings that are null when their
 * keys are missing.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One nearby place: its title and address.
 */
public class Item {
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("title")
    private String title;

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }
}
