/*
 * Holds one job type record as Gson binds it to JSON. Each field is tied to the key in its
 * @SerializedName and marked @Expose, so it survives a Gson built to skip unannotated fields. Gson
 * fills the fields directly, and the accessors copy references without checks, so null for any
 * absent key reaches callers unchanged.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobType {

    /**
     * addEstatePrice, extensionEstatePrice and phoneEstatePrice are Integers, unlike the Long
     * prices in Job. A JSON value above 2147483647, or one with a fraction such as 1.5, makes Gson
     * fail the parse.
     */
    @Expose
    @SerializedName("addEstatePrice")
    private Integer addEstatePrice;
    @Expose
    @SerializedName("contentItem")
    private java.lang.String contentItem;
    @Expose
    @SerializedName("createDate")
    private java.lang.String createDate;
    /**
     * estateType is an Integer here, a String in Job and an Object in JobCategory. The same JSON
     * key must therefore hold a whole number for this class to parse.
     */
    @Expose
    @SerializedName("estateType")
    private Integer estateType;
    @Expose
    @SerializedName("extensionEstatePrice")
    private Integer extensionEstatePrice;
    @Expose
    @SerializedName("group")
    private Integer group;
    @Expose
    @SerializedName("id")
    private java.lang.String id;
    /**
     * A Boolean that is null when the key is missing. This class does not filter out types whose
     * isDelete is true.
     */
    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;
    /**
     * The three isFree flags are independent of the price fields in this class. Nothing here reads
     * a flag to alter or ignore a price, so callers combine them.
     */
    @Expose
    @SerializedName("isFreeAddEstate")
    private Boolean isFreeAddEstate;
    @Expose
    @SerializedName("isFreeExtensionEstate")
    private Boolean isFreeExtensionEstate;
    @Expose
    @SerializedName("isFreePhoneEstate")
    private Boolean isFreePhoneEstate;
    /**
     * key is an Integer as in Job, but JobCategory stores the same key as a String.
     */
    @Expose
    @SerializedName("key")
    private Integer key;
    /**
     * The meta strings and title-page strings come in pairs, a plain one and a Rent one. This
     * class keeps both and does not choose between them.
     */
    @Expose
    @SerializedName("metaDescription")
    private java.lang.String metaDescription;
    @Expose
    @SerializedName("metaDescriptionRent")
    private java.lang.String metaDescriptionRent;
    @Expose
    @SerializedName("metaKeyword")
    private java.lang.String metaKeyword;
    @Expose
    @SerializedName("metaKeywordRent")
    private java.lang.String metaKeywordRent;
    @Expose
    @SerializedName("modifiedDate")
    private java.lang.String modifiedDate;
    @Expose
    @SerializedName("name")
    private java.lang.String name;
    @Expose
    @SerializedName("phoneEstatePrice")
    private Integer phoneEstatePrice;
    /**
     * sellerTypeId is a String here, while JobCategory declares it Object. A JSON number sent for
     * this field is read as its text, so 2 becomes "2".
     */
    @Expose
    @SerializedName("sellerTypeId")
    private java.lang.String sellerTypeId;
    @Expose
    @SerializedName("title")
    private java.lang.String title;
    @Expose
    @SerializedName("titlePage")
    private java.lang.String titlePage;
    @Expose
    @SerializedName("titlePageRent")
    private java.lang.String titlePageRent;

    /**
     * Getters return stored references and setters overwrite them. Gson calls neither, so logic
     * added here affects only code that uses the accessors.
     */
    public Integer getAddEstatePrice() {
        return addEstatePrice;
    }

    public java.lang.String getContentItem() {
        return contentItem;
    }

    public java.lang.String getCreateDate() {
        return createDate;
    }

    public Integer getEstateType() {
        return estateType;
    }

    public Integer getExtensionEstatePrice() {
        return extensionEstatePrice;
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

    public Boolean getIsFreeExtensionEstate() {
        return isFreeExtensionEstate;
    }

    public Boolean getIsFreePhoneEstate() {
        return isFreePhoneEstate;
    }

    public Integer getKey() {
        return key;
    }

    public java.lang.String getMetaDescription() {
        return metaDescription;
    }

    public java.lang.String getMetaDescriptionRent() {
        return metaDescriptionRent;
    }

    public java.lang.String getMetaKeyword() {
        return metaKeyword;
    }

    public java.lang.String getMetaKeywordRent() {
        return metaKeywordRent;
    }

    public java.lang.String getModifiedDate() {
        return modifiedDate;
    }

    public java.lang.String getName() {
        return name;
    }

    public Integer getPhoneEstatePrice() {
        return phoneEstatePrice;
    }

    public java.lang.String getSellerTypeId() {
        return sellerTypeId;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public java.lang.String getTitlePage() {
        return titlePage;
    }

    public java.lang.String getTitlePageRent() {
        return titlePageRent;
    }

    public void setAddEstatePrice(Integer addEstatePrice) {
        this.addEstatePrice = addEstatePrice;
    }

    public void setContentItem(java.lang.String contentItem) {
        this.contentItem = contentItem;
    }

    public void setCreateDate(java.lang.String createDate) {
        this.createDate = createDate;
    }

    public void setEstateType(Integer estateType) {
        this.estateType = estateType;
    }

    public void setExtensionEstatePrice(Integer extensionEstatePrice) {
        this.extensionEstatePrice = extensionEstatePrice;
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

    public void setIsFreeExtensionEstate(Boolean isFreeExtensionEstate) {
        this.isFreeExtensionEstate = isFreeExtensionEstate;
    }

    public void setIsFreePhoneEstate(Boolean isFreePhoneEstate) {
        this.isFreePhoneEstate = isFreePhoneEstate;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setMetaDescription(java.lang.String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setMetaDescriptionRent(java.lang.String metaDescriptionRent) {
        this.metaDescriptionRent = metaDescriptionRent;
    }

    public void setMetaKeyword(java.lang.String metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    public void setMetaKeywordRent(java.lang.String metaKeywordRent) {
        this.metaKeywordRent = metaKeywordRent;
    }

    public void setModifiedDate(java.lang.String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public void setPhoneEstatePrice(Integer phoneEstatePrice) {
        this.phoneEstatePrice = phoneEstatePrice;
    }

    public void setSellerTypeId(java.lang.String sellerTypeId) {
        this.sellerTypeId = sellerTypeId;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public void setTitlePage(java.lang.String titlePage) {
        this.titlePage = titlePage;
    }

    public void setTitlePageRent(java.lang.String titlePageRent) {
        this.titlePageRent = titlePageRent;
    }
}
