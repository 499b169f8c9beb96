/*
 * Holds one city parsed by Gson with read-only getters; the id is numeric and the coordinates are
 * boxed Doubles.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city of a province, with the point the map moves to.
 */
public class ResultCities {
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Null when the key is missing, and unboxing a null Double into a double throws
     * NullPointerException, so check both coordinates first.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
