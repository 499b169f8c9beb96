package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request to add a listing to the favourites, or remove it when it is there already.
 */
public class HeaderFavoListInsert {
    @Expose
    @SerializedName("estateId")
    private String estateId;

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }
}
