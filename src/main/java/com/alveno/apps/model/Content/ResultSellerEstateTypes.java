/*
 * Holds a single estate type number read by Gson from the "estateType" key; a missing key leaves
 * it null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSellerEstateTypes {
    @Expose
    @SerializedName(value = "estateType")
    private Integer estateType;

    public Integer getEstateType() {
        return estateType;
    }

    public void setEstateType(Integer estateType) {
        this.estateType = estateType;
    }
}
