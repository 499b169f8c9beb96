/*
 * Maps one JSON object of listing data onto fields: location and address, room count and metr,
 * several prices with matching agreement flags, a job price range, status flags, media links,
 * pictures and owner details. Gson fills each private field from the JSON key named in its
 * @SerializedName, and the getters and setters then only read or replace that field, with no
 * checks, defaults or conversion. Every field is a boxed type or a reference, so a key missing
 * from the JSON leaves null rather than 0 or false. Dates stay raw strings and prices stay whole
 * numbers, so formatting and parsing fall to the caller.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the public no-arg one, which Gson calls before
 * setting fields; adding any constructor with parameters removes it unless a no-arg one is written
 * as well.
 */
public class ResultFavoList {

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * An Integer field takes whole JSON numbers only; a value such as 2.5 or 3000000000 makes
     * Gson's parse fail with a JsonSyntaxException, and no object is returned.
     */
    @Expose
    @SerializedName("countRoom")
    private Integer countRoom;

    @Expose
    @SerializedName("estateAdvisorType")
    private Integer estateAdvisorType;

    @Expose
    @SerializedName("estateType")
    private String estateType;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Prices are Long, so amounts above the int range, such as 3000000000, parse without overflow;
     * a fractional amount still fails the parse.
     */
    @Expose
    @SerializedName("equipmentPrice")
    private Long equipmentPrice;

    @Expose
    @SerializedName("equipmentUnitTitle")
    private String equipmentUnitTitle;

    /**
     * The record carries two identifiers read from separate keys, id as text and key as a number;
     * nothing here keeps them consistent.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("key")
    private Integer key;

    @Expose
    @SerializedName("img")
    private String img;

    /**
     * The JSON keys keep the is- prefix while some accessors drop it (getAdvisor and setAdvisor
     * for isAdvisor); Gson binds through the fields, not the accessors, so renaming an accessor
     * does not change which key is read.
     */
    @Expose
    @SerializedName("isAdvisor")
    private Boolean isAdvisor;

    @Expose
    @SerializedName("isAgreementEquipmentPrice")
    private Boolean isAgreementEquipmentPrice;

    @Expose
    @SerializedName("isAgreementJobPrice")
    private Boolean isAgreementJobPrice;

    @Expose
    @SerializedName("isAgreementPriceBuy")
    private Boolean isAgreementPriceBuy;

    @Expose
    @SerializedName("isAgreementPriceMortgage")
    private Boolean isAgreementPriceMortgage;

    @Expose
    @SerializedName("isAgreementPriceRent")
    private Boolean isAgreementPriceRent;

    @Expose
    @SerializedName("isFavo")
    private Boolean isFavo;

    @Expose
    @SerializedName("isEmtaApproved")
    private Boolean isEmtaApproved;

    @Expose
    @SerializedName("isJob")
    private Boolean isJob;

    @Expose
    @SerializedName("isLadder")
    private Boolean isLadder;

    @Expose
    @SerializedName("isMortgage")
    private Boolean isMortgage;

    @Expose
    @SerializedName("isSeller")
    private Boolean isSeller;

    @Expose
    @SerializedName("isSold")
    private Boolean isSold;

    @Expose
    @SerializedName("isVip")
    private Boolean isVip;

    @Expose
    @SerializedName("jobName")
    private String jobName;

    /**
     * jobPrice sits beside minJobPrice, maxJobPrice and the isRangeJobPrice flag; nothing here
     * enforces minJobPrice ≤ maxJobPrice or clears one form when the other is set, so which of
     * them applies is decided outside this class.
     */
    @Expose
    @SerializedName("jobPrice")
    private Long jobPrice;

    @Expose
    @SerializedName("maxJobPrice")
    private Long maxJobPrice;

    @Expose
    @SerializedName("metr")
    private Integer metr;

    @Expose
    @SerializedName("minJobPrice")
    private Long minJobPrice;

    /**
     * Kept as the raw text from the JSON; no date parsing happens here.
     */
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a
     * number becomes a Double, an object a LinkedTreeMap and an array an ArrayList; callers must
     * check the type before casting.
     */
    @Expose
    @SerializedName("photoUrl")
    private Object photoUrl;

    /**
     * The = null initializer equals the default; a missing key or JSON null leaves null, while an
     * empty JSON array gives an empty list, so the two cases stay distinguishable.
     */
    @Expose
    @SerializedName("pictures")
    private List<Picture> pictures = null;

    /**
     * The buy, mortgage and rent prices each pair with an isAgreementPrice… flag above, but this
     * class does not link a price to its flag.
     */
    @Expose
    @SerializedName("priceBuy")
    private Long priceBuy;

    @Expose
    @SerializedName("priceMortgage")
    private Long priceMortgage;

    @Expose
    @SerializedName("priceRent")
    private Long priceRent;

    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("isRangeJobPrice")
    private Boolean isRangeJobPrice;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("use")
    private String use;

    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("videoId")
    private String videoId;

    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;

    @Expose
    @SerializedName("virtualTourVideoUrl")
    private String virtualTourVideoUrl;

    /**
     * Getters return the stored field as is, null included, so unboxing one in a condition or sum
     * throws NullPointerException; for example, if (item.getIsSold()) throws when the key was
     * absent.
     */
    public String getAddress() {
        return address;
    }

    public Boolean getAdvisor() {
        return isAdvisor;
    }

    public Boolean getAgreementEquipmentPrice() {
        return isAgreementEquipmentPrice;
    }

    public Boolean getAgreementJobPrice() {
        return isAgreementJobPrice;
    }

    public String getCity() {
        return city;
    }

    public Integer getCountRoom() {
        return countRoom;
    }

    public Boolean getEmtaApproved() {
        return isEmtaApproved;
    }

    public Long getEquipmentPrice() {
        return equipmentPrice;
    }

    public String getEquipmentUnitTitle() {
        return equipmentUnitTitle;
    }

    public Integer getEstateAdvisorType() {
        return estateAdvisorType;
    }

    public String getEstateType() {
        return estateType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Accessor names mix forms: some keep the Is prefix (getIsAgreementPriceBuy, getIsFavo,
     * getIsSold) and others drop it (getJob, getVip, getSeller); each still reads the matching is-
     * field.
     */
    public Boolean getIsAgreementPriceBuy() {
        return isAgreementPriceBuy;
    }

    public Boolean getIsAgreementPriceMortgage() {
        return isAgreementPriceMortgage;
    }

    public Boolean getIsAgreementPriceRent() {
        return isAgreementPriceRent;
    }

    public Boolean getIsFavo() {
        return isFavo;
    }

    public Boolean getIsMortgage() {
        return isMortgage;
    }

    public Boolean getIsSold() {
        return isSold;
    }

    public Boolean getJob() {
        return isJob;
    }

    public String getJobName() {
        return jobName;
    }

    public Long getJobPrice() {
        return jobPrice;
    }

    public Integer getKey() {
        return key;
    }

    public Boolean getLadder() {
        return isLadder;
    }

    public Long getMaxJobPrice() {
        return maxJobPrice;
    }

    public Integer getMetr() {
        return metr;
    }

    public Long getMinJobPrice() {
        return minJobPrice;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Object getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    public Long getPriceBuy() {
        return priceBuy;
    }

    public Long getPriceMortgage() {
        return priceMortgage;
    }

    public Long getPriceRent() {
        return priceRent;
    }

    public String getProvince() {
        return province;
    }

    public Boolean getRangeJobPrice() {
        return isRangeJobPrice;
    }

    public Boolean getSeller() {
        return isSeller;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUse() {
        return use;
    }

    public String getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Boolean getVip() {
        return isVip;
    }

    public String getVirtualTourVideoUrl() {
        return virtualTourVideoUrl;
    }

    /**
     * Setters assign without validation; when the object is written back with toJson, fields set
     * to null are left out of the output unless the Gson instance uses serializeNulls().
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdvisor(Boolean advisor) {
        isAdvisor = advisor;
    }

    public void setAgreementEquipmentPrice(Boolean agreementEquipmentPrice) {
        isAgreementEquipmentPrice = agreementEquipmentPrice;
    }

    public void setAgreementJobPrice(Boolean agreementJobPrice) {
        isAgreementJobPrice = agreementJobPrice;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountRoom(Integer countRoom) {
        this.countRoom = countRoom;
    }

    public void setEmtaApproved(Boolean emtaApproved) {
        isEmtaApproved = emtaApproved;
    }

    public void setEquipmentPrice(Long equipmentPrice) {
        this.equipmentPrice = equipmentPrice;
    }

    public void setEquipmentUnitTitle(String equipmentUnitTitle) {
        this.equipmentUnitTitle = equipmentUnitTitle;
    }

    public void setEstateAdvisorType(Integer estateAdvisorType) {
        this.estateAdvisorType = estateAdvisorType;
    }

    public void setEstateType(String estateType) {
        this.estateType = estateType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsAgreementPriceBuy(Boolean isAgreementPriceBuy) {
        this.isAgreementPriceBuy = isAgreementPriceBuy;
    }

    public void setIsAgreementPriceMortgage(Boolean isAgreementPriceMortgage) {
        this.isAgreementPriceMortgage = isAgreementPriceMortgage;
    }

    public void setIsAgreementPriceRent(Boolean isAgreementPriceRent) {
        this.isAgreementPriceRent = isAgreementPriceRent;
    }

    public void setIsFavo(Boolean isFavo) {
        this.isFavo = isFavo;
    }

    public void setIsMortgage(Boolean isMortgage) {
        this.isMortgage = isMortgage;
    }

    public void setIsSold(Boolean isSold) {
        this.isSold = isSold;
    }

    public void setJob(Boolean job) {
        isJob = job;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobPrice(Long jobPrice) {
        this.jobPrice = jobPrice;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setLadder(Boolean ladder) {
        isLadder = ladder;
    }

    public void setMaxJobPrice(Long maxJobPrice) {
        this.maxJobPrice = maxJobPrice;
    }

    public void setMetr(Integer metr) {
        this.metr = metr;
    }

    public void setMinJobPrice(Long minJobPrice) {
        this.minJobPrice = minJobPrice;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoUrl(Object photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getPictures().
     */
    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public void setPriceBuy(Long priceBuy) {
        this.priceBuy = priceBuy;
    }

    public void setPriceMortgage(Long priceMortgage) {
        this.priceMortgage = priceMortgage;
    }

    public void setPriceRent(Long priceRent) {
        this.priceRent = priceRent;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRangeJobPrice(Boolean rangeJobPrice) {
        isRangeJobPrice = rangeJobPrice;
    }

    public void setSeller(Boolean seller) {
        isSeller = seller;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVip(Boolean vip) {
        isVip = vip;
    }

    public void setVirtualTourVideoUrl(String virtualTourVideoUrl) {
        this.virtualTourVideoUrl = virtualTourVideoUrl;
    }
}
