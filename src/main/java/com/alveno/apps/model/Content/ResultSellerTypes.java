/*
 * Describes one seller type entry parsed by Gson: an id, a title, timestamps as raw strings, an
 * isDelete flag, and categories and user left as Object. Those two fields accept any JSON shape,
 * and Gson turns objects into maps and arrays into lists, so check the runtime type before use.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSellerTypes {
    @Expose
    @SerializedName(value = "categories")
    private Object categories;

    @Expose
    @SerializedName(value = "createDate")
    private String createDate;

    @Expose
    @SerializedName(value = "id")
    private String id;

    /**
     * Boxed Boolean that is null when the key is absent; test it against Boolean.TRUE rather than
     * unboxing.
     */
    @Expose
    @SerializedName(value = "isDelete")
    private Boolean isDelete;

    @Expose
    @SerializedName(value = "modifiedDate")
    private String modifiedDate;

    @Expose
    @SerializedName(value = "title")
    private String title;

    /**
     * ResultPackageBuyUser reads user into a User, but this field keeps the raw parsed form.
     */
    @Expose
    @SerializedName(value = "user")
    private Object user;

    public Object getCategories() {
        return categories;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getTitle() {
        return title;
    }

    public Object getUser() {
        return user;
    }

    public void setCategories(Object categories) {
        this.categories = categories;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(Object user) {
        this.user = user;
    }
}
