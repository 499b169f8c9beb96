/*
 * Carries the fields of a role as Gson reads them from JSON, such as the object nested under the
 * role key of Role. The getters and setters only pass values through.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleDetail {
    /**
     * Kept as an opaque string that this class never examines or changes.
     */
    @Expose
    @SerializedName("concurrencyStamp")
    private String concurrencyStamp;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Boolean wrapper, so it is null when the key is absent, and unboxing it in a test then
     * throws.
     */
    @Expose
    @SerializedName("isMain")
    private Boolean isMain;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Stored separately from name; nothing here derives one from the other, so code that builds a
     * role by hand must set both.
     */
    @Expose
    @SerializedName("normalizedName")
    private String normalizedName;
    /**
     * With List<Object>, each element keeps the shape Gson gives it, so a JSON object element
     * becomes a Map. The explicit null stands for a missing key, not an empty list.
     */
    @Expose
    @SerializedName("userRoles")
    private List<Object> userRoles = null;

    public String getConcurrencyStamp() {
        return concurrencyStamp;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsMain() {
        return isMain;
    }

    public String getName() {
        return name;
    }

    public String getNormalizedName() {
        return normalizedName;
    }

    public List<Object> getUserRoles() {
        return userRoles;
    }

    public void setConcurrencyStamp(String concurrencyStamp) {
        this.concurrencyStamp = concurrencyStamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMain(Boolean isMain) {
        this.isMain = isMain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalizedName(String normalizedName) {
        this.normalizedName = normalizedName;
    }

    public void setUserRoles(List<Object> userRoles) {
        this.userRoles = userRoles;
    }
}
