/*
 * Maps a marketer code and its owner's names from JSON through Gson, with getters only. A field
 * whose key is absent stays null, so joining firstName and lastName with + can produce the text
 * "null".
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The popular marketer code offered at sign-up, with its owner's name.
 */
public class MarketerCode {
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("marketerKey")
    private String marketerKey;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMarketerKey() {
        return marketerKey;
    }
}
