package com.alveno.apps.model.Content.EstateId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Links an estate to one of its conditions by id.
 */
public class Condition {
    @Expose
    @SerializedName("conditionId")
    private String conditionId;

    public String getConditionId() {
        return conditionId;
    }
}
