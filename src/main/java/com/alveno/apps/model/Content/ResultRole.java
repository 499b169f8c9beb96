package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's role name (User/role), e.g. "User", "Marketer", "EstateAdvisor", "Job"
 * or "Seller".
 */
public class ResultRole {
    @Expose
    @SerializedName("role")
    private String role;

    public String getRole() {
        return role;
    }
}
