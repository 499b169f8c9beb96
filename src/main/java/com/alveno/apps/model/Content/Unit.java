package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Plain holder for one unit record. Every field is boxed, so an absent value stays null. Dates
 * stay as the strings received and are never parsed here.
 */
public class Unit {


    @JsonExpose
    @JsonKey("createDate")
    private String createDate;

    @JsonExpose
    @JsonKey("id")
    private String id;

    @JsonExpose
    @JsonKey("isDelete")
    private Boolean isDelete;

    @JsonExpose
    @JsonKey("modifiedDate")
    private String modifiedDate;

    @JsonExpose
    @JsonKey("title")
    private String title;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null when the flag was never set, and unboxing that in a condition throws
     * NullPointerException.
     */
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
