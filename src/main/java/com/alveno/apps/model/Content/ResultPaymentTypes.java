/*
 * Maps one payment type entry from JSON through Gson, with each field tied to the key in its
 * @SerializedName. The getters and setters only read and write the fields, and absent keys leave
 * them null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPaymentTypes {
    @Expose
    @SerializedName(value = "createDate")
    private String createDate;

    @Expose
    @SerializedName(value = "id")
    private String id;

    /**
     * isDelete is a boxed Boolean, so check it for null before treating it as true or false.
     */
    @Expose
    @SerializedName(value = "isDelete")
    private Boolean isDelete;

    /**
     * The numeric key is kept as a boxed Integer. A missing key gives null, and a JSON value
     * outside int range or with a fraction makes Gson fail the parse.
     */
    @Expose
    @SerializedName(value = "key")
    private Integer key;

    @Expose
    @SerializedName(value = "modifiedDate")
    private String modifiedDate;

    @Expose
    @SerializedName(value = "title")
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
