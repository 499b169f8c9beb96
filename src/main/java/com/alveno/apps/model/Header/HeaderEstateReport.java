package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Report of a listing (Estate/report): the listing and what is wrong with it.
 */
public class HeaderEstateReport {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("estateId")
    private String estateId;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }
}
