package com.alveno.apps.model.Content.EstateId;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

/**
 * A use-type record whose estates and estateTypes lists hold plain Object elements. UseTypeEstate,
 * by contrast, types its estateTypes. Elements here need a runtime type check before casting.
 */
public class UseType {

    /**
     * addEstatePrice and phoneEstatePrice are Integer, not Long like the prices in Result, so
     * values above 2147483647 do not fit.
     */
    @JsonKey("addEstatePrice")
    @JsonExpose
    private Integer addEstatePrice;
    @JsonKey("createDate")
    @JsonExpose
    private String createDate;
    @JsonKey("id")
    @JsonExpose
    private String id;
    @JsonKey("isDelete")
    @JsonExpose
    private Boolean isDelete;
    @JsonKey("isFreeAddEstate")
    @JsonExpose
    private Boolean isFreeAddEstate;
    @JsonKey("isFreePhoneEstate")
    @JsonExpose
    private Boolean isFreePhoneEstate;
    @JsonKey("modifiedDate")
    @JsonExpose
    private String modifiedDate;
    @JsonKey("phoneEstatePrice")
    @JsonExpose
    private Integer phoneEstatePrice;
    @JsonKey("title")
    @JsonExpose
    private String title;
    /**
     * Both lists start null and stay null when their key is absent, so check them before
     * iterating.
     */
    @JsonKey("estates")
    @JsonExpose
    private List<Object> estates = null;
    @JsonKey("estateTypes")
    @JsonExpose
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
     * Returns the stored list itself, not a copy.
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
