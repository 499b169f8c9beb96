/*
 * Holds the two phone numbers of one reply, parsed by Gson into Strings, so leading zeros or a
 * plus sign survive; either is null when its key is absent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contact numbers of a listing's owner (Estate/phone/{id}).
 */
public class ResultEstatePhone {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("watsupPhoneNumber")
    private String watsupPhoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWatsupPhoneNumber() {
        return watsupPhoneNumber;
    }
}
