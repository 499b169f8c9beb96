/*
 * Holds one section record read by Gson: its descriptive fields plus two nested lists, estates and
 * areaBestSeller, whose elements Gson builds as Estate and AreaBestSeller from the list's declared
 * element type. Every field carries @Expose and binds to its @SerializedName key, and the default
 * reflective binding writes fields directly, so the setters only serve code that edits instances
 * itself.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstateOther {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("isContent")
    @Expose
    private Boolean isContent;
    @SerializedName("isLink")
    @Expose
    private Boolean isLink;
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("linkAll")
    @Expose
    private String linkAll;
    /**
     * sort and sortMobile are two independent Integer values; this class neither orders anything
     * by them nor requires either to be present.
     */
    @SerializedName("sort")
    @Expose
    private Integer sort;
    @SerializedName("sortMobile")
    @Expose
    private Integer sortMobile;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Both lists start null and stay null when their key is missing, so callers need a null check
     * before iterating; the getters return these list references uncopied.
     */
    @SerializedName("estates")
    @Expose
    private List<Estate> estates = null;
    @SerializedName("areaBestSeller")
    @Expose
    private List<AreaBestSeller> areaBestSeller = null;

    public List<AreaBestSeller> getAreaBestSeller() {
        return areaBestSeller;
    }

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

    public String getLinkAll() {
        return linkAll;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getSortMobile() {
        return sortMobile;
    }

    public String getTitle() {
        return title;
    }

    public void setAreaBestSeller(List<AreaBestSeller> areaBestSeller) {
        this.areaBestSeller = areaBestSeller;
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

    public void setLinkAll(String linkAll) {
        this.linkAll = linkAll;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSortMobile(Integer sortMobile) {
        this.sortMobile = sortMobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
