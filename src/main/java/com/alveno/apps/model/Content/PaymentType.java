/*
 * Holds one payment type record, bound field by field to JSON keys through SerializedName, with
 * plain getters and setters and no validation. Keys missing from the JSON leave the boxed fields
 * null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentType {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * isDelete is only carried: no method here filters or hides a record when it is true.
     */
    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;
    /**
     * key is an Integer kept separately from the String id, and nothing here ties the two.
     * Unboxing a null key into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("key")
    private Integer key;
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

    public Integer getKey() {
        return key;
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

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
