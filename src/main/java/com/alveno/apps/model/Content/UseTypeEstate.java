package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

/**
 * Same keys as UseType, except that estateTypes holds EstateType elements instead of Object. Flags
 * and prices are boxed, so a missing value is null and unboxing it throws NullPointerException.
 */
public class UseTypeEstate {

    @JsonExpose
    @JsonKey("addEstatePrice")
    private Integer addEstatePrice;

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
    @JsonKey("isFreeAddEstate")
    private Boolean isFreeAddEstate;

    @JsonExpose
    @JsonKey("isFreePhoneEstate")
    private Boolean isFreePhoneEstate;

    @JsonExpose
    @JsonKey("modifiedDate")
    private String modifiedDate;

    @JsonExpose
    @JsonKey("phoneEstatePrice")
    private Integer phoneEstatePrice;

    @JsonExpose
    @JsonKey("title")
    private String title;

    @JsonExpose
    @JsonKey("estates")
    private List<Object> estates = null;

    /**
     * Null until set, and an absent key leaves it null rather than empty. The estates list above
     * keeps untyped elements.
     */
    @JsonExpose
    @JsonKey("estateTypes")
    private List<EstateType> estateTypes = null;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to this
     * object.
     */
    public List<EstateType> getEstateTypes() {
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

    /**
     * Keeps the given reference without copying, and a null argument puts the field back in its
     * unset state.
     */
    public void setEstateTypes(List<EstateType> estateTypes) {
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
