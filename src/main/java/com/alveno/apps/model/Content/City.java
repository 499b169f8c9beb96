package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city nested in an estate record or an info reply; callers read its name only.
 */
public class City {
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
