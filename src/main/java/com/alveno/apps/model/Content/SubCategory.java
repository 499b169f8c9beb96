/*
 * Represents one subcategory entry from JSON. It points to its parent through the estateUseTypeId
 * string and has its own string id and integer key. Accessors pass values through with no checks.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {
    /**
     * createDate and modifiedDate both stay as raw JSON text. Sorting by them compares strings,
     * which only matches time order if every value uses the same fixed format.
     */
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("estateUseTypeId")
    private String estateUseTypeId;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * A deletion flag that is only stored here. Nothing in this class filters out entries where it
     * is true, so lists of these objects keep such entries unless callers skip them.
     */
    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;
    /**
     * Integer wrapper alongside the string id; the two are independent, and either may be null if
     * its key is missing.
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

    public String getEstateUseTypeId() {
        return estateUseTypeId;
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

    public void setEstateUseTypeId(String estateUseTypeId) {
        this.estateUseTypeId = estateUseTypeId;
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
