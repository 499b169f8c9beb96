package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Listing to extend (Estate/Extension) or to mark sold or unsold (Estate/sold).
 */
public class HeaderEstateLadder {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isSold")
    private Boolean isSold;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSold(Boolean isSold) {
        this.isSold = isSold;
    }
}
