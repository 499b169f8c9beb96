/*
 * Describes one listing category as bound by Gson, with each private field read or written under
 * its annotated JSON key. Several nested members are typed Object, so Gson fills them with its
 * generic structures instead of model classes, and callers must inspect and cast them. The
 * remaining fields are nullable wrappers or Strings, and the accessors expose them unchanged.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mutable holder relying on the implicit no-arg constructor. It has no equals or hashCode.
 */
public class EstateBuyCategory {

    /**
     * An Integer price, so a JSON value above 2147483647 or with a fraction fails to parse.
     */
    @SerializedName("addEstatePrice")
    @Expose
    private Integer addEstatePrice;
    @SerializedName("createDate")
    @Expose
    private String createDate;
    /**
     * For Object fields, Gson produces a LinkedTreeMap for a JSON object, an ArrayList for an
     * array, a Double for any number (5 becomes 5.0), a String, a Boolean, or null. Code reading
     * these must check the runtime type before casting.
     */
    @SerializedName("estateType")
    @Expose
    private Object estateType;
    @SerializedName("estateTypes")
    @Expose
    private Object estateTypes;
    @SerializedName("estates")
    @Expose
    private Object estates;
    @SerializedName("group")
    @Expose
    private Integer group;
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
    /**
     * Field and key are both isShortRent here, while the accessors are getShortRent and
     * setShortRent.
     */
    @SerializedName("isShortRent")
    @Expose
    private Boolean isShortRent;
    /**
     * This key is a String, while Estate declares its own "key" as Integer. The two are not
     * interchangeable without conversion.
     */
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("phoneEstatePrice")
    @Expose
    private Integer phoneEstatePrice;
    @SerializedName("sellerType")
    @Expose
    private Object sellerType;
    @SerializedName("sellerTypeId")
    @Expose
    private Object sellerTypeId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("user")
    @Expose
    private Object user;

    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Object getEstateType() {
        return estateType;
    }

    public Object getEstateTypes() {
        return estateTypes;
    }

    public Object getEstates() {
        return estates;
    }

    public Integer getGroup() {
        return group;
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

    public String getKey() {
        return key;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Integer getPhoneEstatePrice() {
        return phoneEstatePrice;
    }

    public Object getSellerType() {
        return sellerType;
    }

    public Object getSellerTypeId() {
        return sellerTypeId;
    }

    /**
     * Returns isShortRent, which is null when the key was absent.
     */
    public Boolean getShortRent() {
        return isShortRent;
    }

    public String getTitle() {
        return title;
    }

    public Object getUser() {
        return user;
    }

    public void setAddEstatePrice(Integer addEstatePrice) {
        this.addEstatePrice = addEstatePrice;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEstateType(Object estateType) {
        this.estateType = estateType;
    }

    public void setEstateTypes(Object estateTypes) {
        this.estateTypes = estateTypes;
    }

    public void setEstates(Object estates) {
        this.estates = estates;
    }

    public void setGroup(Integer group) {
        this.group = group;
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPhoneEstatePrice(Integer phoneEstatePrice) {
        this.phoneEstatePrice = phoneEstatePrice;
    }

    public void setSellerType(Object sellerType) {
        this.sellerType = sellerType;
    }

    public void setSellerTypeId(Object sellerTypeId) {
        this.sellerTypeId = sellerTypeId;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this. qualifier.
     */
    public void setShortRent(Boolean shortRent) {
        isShortRent = shortRent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts any object. When writing JSON, Gson serializes it by its runtime type, so whatever
     * is set here decides the emitted shape.
     */
    public void setUser(Object user) {
        this.user = user;
    }
}
