package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Token refresh request (Auth/refresh-token): the stored refresh token.
 */
public class HeaderRefreshToken {
    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
