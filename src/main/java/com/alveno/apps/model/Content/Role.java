/*
 * Links one user to one role by pairing the userId and roleId strings with a nested role object,
 * which Gson decodes as a RoleDetail from the role key. Nothing here checks that roleId equals the
 * nested object's id.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {
    @Expose
    @SerializedName("role")
    private RoleDetail role;
    @Expose
    @SerializedName("roleId")
    private String roleId;
    @Expose
    @SerializedName("userId")
    private String userId;

    public RoleDetail getRole() {
        return role;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRole(RoleDetail role) {
        this.role = role;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
