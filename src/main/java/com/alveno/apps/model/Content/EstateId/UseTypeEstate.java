package com.alveno.apps.model.Content.EstateId;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

/**
 * Carries the fields of UseType except createDate, modifiedDate and estates, and types estateTypes
 * as List<EstateType>. This is the type Result uses for useTypeEstate.
 */
public class UseTypeEstate {

    @JsonKey("addEstatePrice")
    @JsonExpose
    private Integer addEstatePrice;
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
    @JsonKey("phoneEstatePrice")
    @JsonExpose
    private Integer phoneEstatePrice;
    @JsonKey("title")
    @JsonExpose
    private String title;
    /**
     * Starts null, and an absent "estateTypes" key leaves it null rather than empty.
     */
    @JsonKey("estateTypes")
    @JsonExpose
    private List<EstateType> estateTypes = null;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    /**
     * Returns the stored list, not a copy, so edits through it change this object.
     */
    public List<EstateType> getEstateTypes() {
        return estateTypes;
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

    public Integer getPhoneEstatePrice() {
        return phoneEstatePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setAddEstatePrice(Integer addEstatePrice) {
        this.addEstatePrice = addEstatePrice;
    }

    public void setEstateTypes(List<EstateType> estateTypes) {
        this.estateTypes = estateTypes;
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

    public void setPhoneEstatePrice(Integer phoneEstatePrice) {
        this.phoneEstatePrice = phoneEstatePrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
