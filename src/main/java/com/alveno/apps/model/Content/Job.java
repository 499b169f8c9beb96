/*
 * Holds one job listing as Gson maps it to and from JSON. Each private field is bound to the JSON
 * key named in its @SerializedName, and Gson reads and writes those fields by reflection rather
 * than through the accessors. The getters and setters only pass references in and out, with no
 * checks, defaults or conversions, so whatever the JSON held, including null for a missing key,
 * reaches callers unchanged. Every field carries @Expose, so all of them stay in play when the
 * Gson instance is built to skip fields without that annotation.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields use boxed types (String, Boolean, Integer, Long), so a key that is absent from the JSON
 * or sent as null stays null instead of becoming false or 0. A caller that unboxes such a value,
 * as in if (job.getIsVip()), throws NullPointerException in that case.
 */
public class Job {

    @Expose
    @SerializedName("address")
    private java.lang.String address;
    @Expose
    @SerializedName("city")
    private java.lang.String city;
    /**
     * The quoted key must match the server's JSON exactly. Gson matches names case-sensitively,
     * and by default it ignores unknown keys, so a mismatch leaves the field null without any
     * error.
     */
    @Expose
    @SerializedName("componyName")
    private java.lang.String componyName;
    /**
     * dateUpdated, expireDate, modifiedDate, ladderExpireDate and vipExpireDate are kept as raw
     * strings. Nothing in this class parses, compares or validates a date format.
     */
    @Expose
    @SerializedName("dateUpdated")
    private java.lang.String dateUpdated;
    @Expose
    @SerializedName("estateType")
    private java.lang.String estateType;
    @Expose
    @SerializedName("estateUseId")
    private java.lang.String estateUseId;
    @Expose
    @SerializedName("expireDate")
    private java.lang.String expireDate;
    @Expose
    @SerializedName("id")
    private java.lang.String id;
    @Expose
    @SerializedName("img")
    private java.lang.String img;
    /**
     * Each is-flag is a Boolean with three states: true, false, or null when the JSON leaves it
     * out. Boolean.TRUE.equals(value) treats null as false without risking an unboxing exception.
     */
    @Expose
    @SerializedName("isAgreementPrice")
    private Boolean isAgreementPrice;
    @Expose
    @SerializedName("isFavo")
    private Boolean isFavo;
    @Expose
    @SerializedName("isFreeAdd")
    private Boolean isFreeAdd;
    @Expose
    @SerializedName("isFreePhoneEstate")
    private Boolean isFreePhoneEstate;
    @Expose
    @SerializedName("isLadder")
    private Boolean isLadder;
    @Expose
    @SerializedName("isPay")
    private Boolean isPay;
    @Expose
    @SerializedName("isRangePrice")
    private Boolean isRangePrice;
    @Expose
    @SerializedName("isSold")
    private Boolean isSold;
    @Expose
    @SerializedName("isVip")
    private Boolean isVip;
    /**
     * key is an Integer here but a String in JobCategory, so the same JSON key is read differently
     * by each class. For this Integer field, a JSON value with a fractional part such as 1.5, or
     * one beyond 2147483647, makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("key")
    private Integer key;
    @Expose
    @SerializedName("ladderExpireDate")
    private java.lang.String ladderExpireDate;
    /**
     * Prices are Long, so they accept whole numbers up to 9223372036854775807, and Gson rejects a
     * fractional value such as 12.5. Nothing here ties price to minPrice or maxPrice, or to the
     * isRangePrice and isAgreementPrice flags, so callers choose which values to show.
     */
    @Expose
    @SerializedName("maxPrice")
    private Long maxPrice;
    @Expose
    @SerializedName("minPrice")
    private Long minPrice;
    @Expose
    @SerializedName("modifiedDate")
    private java.lang.String modifiedDate;
    @Expose
    @SerializedName("ownerFirstName")
    private java.lang.String ownerFirstName;
    @Expose
    @SerializedName("ownerLastName")
    private java.lang.String ownerLastName;
    @Expose
    @SerializedName("ownerName")
    private java.lang.String ownerName;
    @Expose
    @SerializedName("paymentTypeTitle")
    private java.lang.String paymentTypeTitle;
    @Expose
    @SerializedName("phoneCenter")
    private java.lang.String phoneCenter;
    @Expose
    @SerializedName("photoUrl")
    private java.lang.String photoUrl;
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("province")
    private java.lang.String province;
    /**
     * status and type are plain Integers. No constants or checks in this class limit which codes
     * are accepted.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("street")
    private java.lang.String street;
    @Expose
    @SerializedName("title")
    private java.lang.String title;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("use")
    private java.lang.String use;
    @Expose
    @SerializedName("user")
    private java.lang.String user;
    @Expose
    @SerializedName("userId")
    private java.lang.String userId;
    @Expose
    @SerializedName("videoId")
    private java.lang.String videoId;
    @Expose
    @SerializedName("videoUrl")
    private java.lang.String videoUrl;
    @Expose
    @SerializedName("vipExpireDate")
    private java.lang.String vipExpireDate;
    @Expose
    @SerializedName("visitCount")
    private Integer visitCount;
    /**
     * The explicit null is the same as Java's default. A listing whose JSON has no pictures key
     * therefore gives getPictures() null rather than an empty list; when the key holds an array,
     * Gson builds a list of Picture__1 elements from it.
     */
    @Expose
    @SerializedName("pictures")
    private java.util.List<Picture__1> pictures = null;

    /**
     * None of the accessors copies or defaults anything. Each getter returns the stored reference,
     * and each setter overwrites it and accepts null.
     */
    public java.lang.String getAddress() {
        return address;
    }

    public java.lang.String getCity() {
        return city;
    }

    public java.lang.String getComponyName() {
        return componyName;
    }

    public java.lang.String getDateUpdated() {
        return dateUpdated;
    }

    public java.lang.String getEstateType() {
        return estateType;
    }

    public java.lang.String getEstateUseId() {
        return estateUseId;
    }

    public java.lang.String getExpireDate() {
        return expireDate;
    }

    public java.lang.String getId() {
        return id;
    }

    public java.lang.String getImg() {
        return img;
    }

    public Boolean getIsAgreementPrice() {
        return isAgreementPrice;
    }

    public Boolean getIsFavo() {
        return isFavo;
    }

    public Boolean getIsFreeAdd() {
        return isFreeAdd;
    }

    public Boolean getIsFreePhoneEstate() {
        return isFreePhoneEstate;
    }

    public Boolean getIsLadder() {
        return isLadder;
    }

    public Boolean getIsPay() {
        return isPay;
    }

    public Boolean getIsRangePrice() {
        return isRangePrice;
    }

    public Boolean getIsSold() {
        return isSold;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public Integer getKey() {
        return key;
    }

    public java.lang.String getLadderExpireDate() {
        return ladderExpireDate;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public java.lang.String getModifiedDate() {
        return modifiedDate;
    }

    public java.lang.String getOwnerFirstName() {
        return ownerFirstName;
    }

    public java.lang.String getOwnerLastName() {
        return ownerLastName;
    }

    public java.lang.String getOwnerName() {
        return ownerName;
    }

    public java.lang.String getPaymentTypeTitle() {
        return paymentTypeTitle;
    }

    public java.lang.String getPhoneCenter() {
        return phoneCenter;
    }

    public java.lang.String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns the list itself, so adding or removing elements through it changes this Job.
     */
    public java.util.List<Picture__1> getPictures() {
        return pictures;
    }

    public Long getPrice() {
        return price;
    }

    public java.lang.String getProvince() {
        return province;
    }

    public Integer getStatus() {
        return status;
    }

    public java.lang.String getStreet() {
        return street;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public java.lang.String getUse() {
        return use;
    }

    public java.lang.String getUser() {
        return user;
    }

    public java.lang.String getUserId() {
        return userId;
    }

    public java.lang.String getVideoId() {
        return videoId;
    }

    public java.lang.String getVideoUrl() {
        return videoUrl;
    }

    public java.lang.String getVipExpireDate() {
        return vipExpireDate;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    /**
     * Gson does not call the setters when reading JSON. Validation added here would therefore
     * affect only values set from code, never parsed objects.
     */
    public void setAddress(java.lang.String address) {
        this.address = address;
    }

    public void setCity(java.lang.String city) {
        this.city = city;
    }

    public void setComponyName(java.lang.String componyName) {
        this.componyName = componyName;
    }

    public void setDateUpdated(java.lang.String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setEstateType(java.lang.String estateType) {
        this.estateType = estateType;
    }

    public void setEstateUseId(java.lang.String estateUseId) {
        this.estateUseId = estateUseId;
    }

    public void setExpireDate(java.lang.String expireDate) {
        this.expireDate = expireDate;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public void setImg(java.lang.String img) {
        this.img = img;
    }

    public void setIsAgreementPrice(Boolean isAgreementPrice) {
        this.isAgreementPrice = isAgreementPrice;
    }

    public void setIsFavo(Boolean isFavo) {
        this.isFavo = isFavo;
    }

    public void setIsFreeAdd(Boolean isFreeAdd) {
        this.isFreeAdd = isFreeAdd;
    }

    public void setIsFreePhoneEstate(Boolean isFreePhoneEstate) {
        this.isFreePhoneEstate = isFreePhoneEstate;
    }

    public void setIsLadder(Boolean isLadder) {
        this.isLadder = isLadder;
    }

    public void setIsPay(Boolean isPay) {
        this.isPay = isPay;
    }

    public void setIsRangePrice(Boolean isRangePrice) {
        this.isRangePrice = isRangePrice;
    }

    public void setIsSold(Boolean isSold) {
        this.isSold = isSold;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setLadderExpireDate(java.lang.String ladderExpireDate) {
        this.ladderExpireDate = ladderExpireDate;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public void setModifiedDate(java.lang.String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOwnerFirstName(java.lang.String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
    }

    public void setOwnerLastName(java.lang.String ownerLastName) {
        this.ownerLastName = ownerLastName;
    }

    public void setOwnerName(java.lang.String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPaymentTypeTitle(java.lang.String paymentTypeTitle) {
        this.paymentTypeTitle = paymentTypeTitle;
    }

    public void setPhoneCenter(java.lang.String phoneCenter) {
        this.phoneCenter = phoneCenter;
    }

    public void setPhotoUrl(java.lang.String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show up in this
     * Job.
     */
    public void setPictures(java.util.List<Picture__1> pictures) {
        this.pictures = pictures;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setProvince(java.lang.String province) {
        this.province = province;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStreet(java.lang.String street) {
        this.street = street;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUse(java.lang.String use) {
        this.use = use;
    }

    public void setUser(java.lang.String user) {
        this.user = user;
    }

    public void setUserId(java.lang.String userId) {
        this.userId = userId;
    }

    public void setVideoId(java.lang.String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(java.lang.String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVipExpireDate(java.lang.String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }
}
