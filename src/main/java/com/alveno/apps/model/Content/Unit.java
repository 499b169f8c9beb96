/*
 * Holds one record with an id, a title, a delete flag and two date texts, filled from or written
 * to JSON by Gson, which matches each field to the key in its @SerializedName annotation. Nothing
 * checks or links the values, and each setter just replaces one field.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Unit {


    @Expose
    @SerializedName("createDate")
    private String createDate;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * This is a Boolean wrapper, so it stays null when the key is absent, and unboxing it in a
     * condition such as if (unit.getIsDelete()) then throws NullPointerException.
     */
    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;

    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;

    @Expose
    @SerializedName("title")
    private String title;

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

}
