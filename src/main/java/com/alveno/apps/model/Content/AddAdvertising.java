package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding or editing an advertisement: the stored advertisement.
 */
public class AddAdvertising {
    @Expose
    @SerializedName("result")
    private ResultMyAdvertising result;

    public ResultMyAdvertising getResult() {
        return result;
    }
}
