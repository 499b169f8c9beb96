package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Check of a mobile number before a marketer code package is paid for
 * (Auth/check-phonenumber-maketercode-pay).
 */
public class HeaderCheckPhoneNumber {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
