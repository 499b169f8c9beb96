/*
 * Holds a job category as Gson maps it from JSON. Each field is bound to the key in its
 * @SerializedName, and every field is marked @Expose. Gson fills the fields directly, and the
 * accessors only hand those references back and forth without checks.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed or Object types, so any key missing from the JSON leaves its field null.
 */
public class JobCategory {

    /**
     * Prices here are Integer rather than the Long used by Job. A JSON value above 2147483647, or
     * one with a fractional part, makes the parse fail.
     */
    @Expose
    @SerializedName("addEstatePrice")
    private Integer addEstatePrice;
    @Expose
    @SerializedName("createDate")
    private java.lang.String createDate;
    /**
     * estateType, estateTypes, estates, sellerType, sellerTypeId and user are declared Object, so
     * Gson picks the runtime type from the JSON: an object becomes a map, an array a list, a
     * number a Double, and a string a String. A caller must check with instanceof before casting;
     * for example, a JSON 5 arrives as 5.0.
     */
    @Expose
    @SerializedName("estateType")
    private java.lang.Object estateType;
    @Expose
    @SerializedName("estateTypes")
    private java.lang.Object estateTypes;
    @Expose
    @SerializedName("estates")
    private java.lang.Object estates;
    @Expose
    @SerializedName("group")
    private Integer group;
    @Expose
    @SerializedName("id")
    private java.lang.String id;
    /**
     * A Boolean, so a missing key yields null. Nothing in this class filters out categories whose
     * isDelete is true.
     */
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
    @SerializedName("isShortRent")
    private Boolean isShortRent;
    /**
     * key is a String in this class, while Job and JobType declare it Integer. A JSON number is
     * read into this field as its text, so 3 becomes "3".
     */
    @Expose
    @SerializedName("key")
    private java.lang.String key;
    @Expose
    @SerializedName("modifiedDate")
    private java.lang.String modifiedDate;
    @Expose
    @SerializedName("phoneEstatePrice")
    private Integer phoneEstatePrice;
    @Expose
    @SerializedName("sellerType")
    private java.lang.Object sellerType;
    @Expose
    @SerializedName("sellerTypeId")
    private java.lang.Object sellerTypeId;
    @Expose
    @SerializedName("title")
    private java.lang.String title;
    @Expose
    @SerializedName("user")
    private java.lang.Object user;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    public java.lang.String getCreateDate() {
        return createDate;
    }

    public java.lang.Object getEstateType() {
        return estateType;
    }

    public java.lang.Object getEstateTypes() {
        return estateTypes;
    }

    public java.lang.Object getEstates() {
        return estates;
    }

    public Integer getGroup() {
        return group;
    }

    public java.lang.String getId() {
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

    public java.lang.String getKey() {
        return key;
    }

    public java.lang.String getModifiedDate() {
        return modifiedDate;
    }

    public Integer getPhoneEstatePrice() {
        return phoneEstatePrice;
    }

    public java.lang.Object getSellerType() {
        return sellerType;
    }

    public java.lang.Object getSellerTypeId() {
        return sellerTypeId;
    }

    public Boolean getShortRent() {
        return isShortRent;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public java.lang.Object getUser() {
        return user;
    }

    public void setAddEstatePrice(Integer addEstatePrice) {
        this.addEstatePrice = addEstatePrice;
    }

    public void setCreateDate(java.lang.String createDate) {
        this.createDate = createDate;
    }

    public void setEstateType(java.lang.Object estateType) {
        this.estateType = estateType;
    }

    public void setEstateTypes(java.lang.Object estateTypes) {
        this.estateTypes = estateTypes;
    }

    public void setEstates(java.lang.Object estates) {
        this.estates = estates;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public void setId(java.lang.String id) {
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

    public void setKey(java.lang.String key) {
        this.key = key;
    }

    public void setModifiedDate(java.lang.String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPhoneEstatePrice(Integer phoneEstatePrice) {
        this.phoneEstatePrice = phoneEstatePrice;
    }

    public void setSellerType(java.lang.Object sellerType) {
        this.sellerType = sellerType;
    }

    public void setSellerTypeId(java.lang.Object sellerTypeId) {
        this.sellerTypeId = sellerTypeId;
    }

    public void setShortRent(Boolean isShortRent) {
        this.isShortRent = isShortRent;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public void setUser(java.lang.Object user) {
        this.user = user;
    }
}
