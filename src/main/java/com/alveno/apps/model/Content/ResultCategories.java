/*
 * Holds one category parsed by Gson. id, title and shortRent also have setters, so callers can
 * build or adjust entries in code, but key has none and comes only from JSON.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category: its id, numeric key, title and whether it allows short rent.
 */
public class ResultCategories {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("key")
    private Integer key;
    @Expose
    @SerializedName("shortRent")
    private Boolean shortRent;
    @Expose
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public Integer getKey() {
        return key;
    }

    /**
     * Boxed, so it is null when absent; test it with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getShortRent() {
        return shortRent;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShortRent(Boolean shortRent) {
        this.shortRent = shortRent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
