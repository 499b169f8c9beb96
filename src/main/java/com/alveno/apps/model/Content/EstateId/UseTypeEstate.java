/*
 * Holds the use-type object nested in Result under useTypeEstate, decoded by Gson field by field
 * from the named JSON keys. Its estateTypes list is typed, so each entry becomes an EstateType
 * instance instead of the raw map UseType would hold.
 */
package com.alveno.apps.model.Content.EstateId;

import com.alveno.apps.model.Content.EstateType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseTypeEstate {

    @SerializedName("addEstatePrice")
    @Expose
    private Integer addEstatePrice;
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
    @SerializedName("phoneEstatePrice")
    @Expose
    private Integer phoneEstatePrice;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Starts null and stays null when the key is missing, so check before iterating.
     */
    @SerializedName("estateTypes")
    @Expose
    private List<EstateType> estateTypes = null;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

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

    /**
     * Stores the caller's list itself, so later edits to it change what getEstateTypes returns.
     */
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
