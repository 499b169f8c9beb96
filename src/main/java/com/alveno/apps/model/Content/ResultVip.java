/*
 * Holds one entry of a deserialized response as Gson maps it: a numeric key, title, description,
 * sort value, two Boolean flags and a list of Estate items, each bound to the JSON name in its
 * @SerializedName. The getters and setters pass values through with no checks or conversion, so a
 * key missing from the JSON leaves its field null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultVip {

    @Expose
    @SerializedName("key")
    private Integer key;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("sort")
    private Integer sort;
    /**
     * Boolean wrappers, not primitives, so an absent flag is null and unboxing it in a condition
     * throws.
     */
    @Expose
    @SerializedName("isContent")
    private Boolean isContent;
    @Expose
    @SerializedName("isLink")
    private Boolean isLink;
    /**
     * Stays null rather than empty when the JSON has no "estates", so callers of getEstates must
     * check for null.
     */
    @Expose
    @SerializedName("estates")
    private List<Estate> estates = null;

    public String getDescription() {
        return description;
    }

    public List<Estate> getEstates() {
        return estates;
    }

    public Boolean getIsContent() {
        return isContent;
    }

    public Boolean getIsLink() {
        return isLink;
    }

    public Integer getKey() {
        return key;
    }

    public Integer getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstates(List<Estate> estates) {
        this.estates = estates;
    }

    public void setIsContent(Boolean isContent) {
        this.isContent = isContent;
    }

    public void setIsLink(Boolean isLink) {
        this.isLink = isLink;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
