/*
 * Carries one JSON record with two integer prices, two matching free flags, two date texts, a
 * delete flag and two nested lists. Gson fills the fields by reflection through their
 * @SerializedName keys, and @Expose keeps them included when the Gson instance excludes fields
 * without that annotation. Getters hand back the stored values and setters overwrite them, with no
 * checks between fields.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseType {


    /**
     * Integer rather than int, so a missing key stays null. A JSON value like 1500 parses, while a
     * fractional number fails to parse.
     */
    @Expose
    @SerializedName("addEstatePrice")
    private Integer addEstatePrice;

    @Expose
    @SerializedName("createDate")
    private String createDate;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;

    @Expose
    @SerializedName("isFreeAddEstate")
    private Boolean isFreeAddEstate;

    @Expose
    @SerializedName("isFreePhoneEstate")
    private Boolean isFreePhoneEstate;

    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;

    @Expose
    @SerializedName("phoneEstatePrice")
    private Integer phoneEstatePrice;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Typed as List<Object>, so Gson turns each JSON object element into a LinkedTreeMap and each
     * number into a Double rather than into a model class. The explicit null means an absent key
     * leaves no list at all.
     */
    @Expose
    @SerializedName("estates")
    private List<Object> estates = null;

    @Expose
    @SerializedName("estateTypes")
    private List<Object> estateTypes = null;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Object> getEstateTypes() {
        return estateTypes;
    }

    public List<Object> getEstates() {
        return estates;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public Boolean getIsFreeAddEstate() {
        return isFreeAddEstate;
    }

    public Boolean getIsFreePhoneEstate() {
        return isFreePhoneEstate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Integer getPhoneEstatePrice() {
        return phoneEstatePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setAddEstatePrice(Integer addEstatePrice) {
        this.addEstatePrice = addEstatePrice;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEstateTypes(List<Object> estateTypes) {
        this.estateTypes = estateTypes;
    }

    public void setEstates(List<Object> estates) {
        this.estates = estates;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsFreeAddEstate(Boolean isFreeAddEstate) {
        this.isFreeAddEstate = isFreeAddEstate;
    }

    public void setIsFreePhoneEstate(Boolean isFreePhoneEstate) {
        this.isFreePhoneEstate = isFreePhoneEstate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPhoneEstatePrice(Integer phoneEstatePrice) {
        this.phoneEstatePrice = phoneEstatePrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
