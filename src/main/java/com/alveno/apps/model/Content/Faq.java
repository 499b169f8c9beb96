/*
 * Carries one FAQ entry read by Gson from JSON, with each field filled by its key name and plain
 * getters and setters over them; InfoEmta holds a list of these.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Faq {

    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * sort is only stored: this class neither orders entries by it nor checks it, and it is null
     * when the key is missing, so any caller that sorts by it must handle null before comparing.
     */
    @SerializedName("sort")
    @Expose
    private Integer sort;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Both dates stay as the raw strings from the JSON; nothing here parses or compares them.
     */
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;

    public String getCreateDate() {
        return createDate;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Integer getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
