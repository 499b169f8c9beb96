package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Emta code check (User/verify-emta): the code the user typed.
 */
public class HeaderVerifyEmta {
    @Expose
    @SerializedName("code")
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
