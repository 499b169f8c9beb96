package com.alveno.apps.model.Content;

import json.Exposed;
import json.JsonName;

import java.util.List;

public class ResultVip {

    @Exposed
    @JsonName("key")
    private Integer key;
    @Exposed
    @JsonName("title")
    private String title;
    @Exposed
    @JsonName("description")
    private String description;
    @Exposed
    @JsonName("sort")
    private Integer sort;
    @Exposed
    @JsonName("isContent")
    private Boolean isContent;
    @Exposed
    @JsonName("isLink")
    private Boolean isLink;
    /**
     * Starts as null, not as an empty list, so callers of getEstates must handle null.
     */
    @Exposed
    @JsonName("estates")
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
