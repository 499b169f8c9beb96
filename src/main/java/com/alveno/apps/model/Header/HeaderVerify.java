package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login code check (Auth/verify), also used to confirm a new mobile number
 * (User/Change-PhoneNumber).
 */
public class HeaderVerify {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
