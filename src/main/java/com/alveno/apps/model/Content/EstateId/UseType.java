/*
 * Holds a use-type record decoded by Gson, with its prices, free-use flags and dates bound to
 * their JSON keys and two lists left untyped. It carries the same scalar fields as UseTypeEstate,
 * plus createDate, modifiedDate and estates, but its lists hold Object elements instead of
 * EstateType instances.
 */
package com.alveno.apps.model.Content.EstateId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseType {

    /**
     * Integer prices reject fractional or above-int-range JSON numbers, which fails the whole
     * parse rather than rounding.
     */
    @SerializedName("addEstatePrice")
    @Expose
    private Integer addEstatePrice;
    /**
     * Kept as the raw JSON string with no date parsing.
     */
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isDelete")
    @Expose
    private Boolean isDelete;
    @SerializedName("isFreeAddEstate")
    @Expose
    private Boolean isFreeAddEstate;
    @SerializedName("isFreePhoneEstate")
    @Expose
    private Boolean isFreePhoneEstate;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("phoneEstatePrice")
    @Expose
    private Integer phoneEstatePrice;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * As List<Object>, each array entry becomes Gson's generic form, such as a map for a JSON
     * object or a Double for a number, and must be cast by the reader.
     */
    @SerializedName("estates")
    @Expose
    private List<Object> estates = null;
    @SerializedName("estateTypes")
    @Expose
    private List<Object> estateTypes = null;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<Object> getEstateTypes() {
        return estateTypes;
    }

    /**
     * Returns null when the key was absent, because the field starts null, and otherwise returns
     * the live list.
     */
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
