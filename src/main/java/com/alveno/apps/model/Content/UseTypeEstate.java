/*
 * Mirrors the UseType record with the same JSON keys, except that the estateTypes array is bound
 * to EstateType elements, so Gson builds typed objects for it instead of generic maps. Values come
 * in only through Gson reflection or the setters and go out through the getters, with no
 * validation or derived fields.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseTypeEstate {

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

    /**
     * This is a Boolean wrapper, so a missing key leaves null and unboxing it in a condition
     * throws NullPointerException; check for null before using it as a flag.
     */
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
     * Still List<Object>, so a JSON object element becomes a LinkedTreeMap and numbers become
     * Double, unlike the typed estateTypes list below.
     */
    @Expose
    @SerializedName("estates")
    private List<Object> estates = null;

    /**
     * Gson reads the generic element type from this field declaration, so it builds each array
     * element as an EstateType. A key set to null or left out keeps this field null rather than an
     * empty list.
     */
    @Expose
    @SerializedName("estateTypes")
    private List<EstateType> estateTypes = null;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    public String getCreateDate() {
        return createDate;
    }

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
     * Stores the caller's list reference as it is, so later changes to that list are visible here.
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
