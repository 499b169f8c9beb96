package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of nearby places (Bakery, Supermarket, Clinic, Gas, Atm, Park) and its items. group
 * must not be null, because callers switch on it.
 */
public class NearPlace {
    @Expose
    @SerializedName("group")
    private String group;
    @Expose
    @SerializedName("items")
    private List<Item> items;

    public String getGroup() {
        return group;
    }

    public List<Item> getItems() {
        return items;
    }
}
