package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Payment type record carrying both a String id and an Integer key. Neither is checked for null or
 * uniqueness here. isDelete reads back null, not false, when unset, and the dates stay unparsed
 * strings.
 */
public class PaymentType {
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
    @JsonKey("key")
    private Integer key;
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
