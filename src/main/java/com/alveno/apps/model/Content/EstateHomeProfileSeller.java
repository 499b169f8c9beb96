/*
 * Holds one JSON record of a listing and its owner as Gson reads it, each field bound to the JSON
 * key named in its @SerializedName. The class has no logic of its own, only one getter and one
 * setter per field. Gson's default reflective binding writes the fields directly, so
 * deserialization does not go through the setters; they serve code that builds or edits an
 * instance by hand. Every scalar is a boxed Integer, Boolean or String, so a key missing from the
 * JSON, or sent as null, leaves its field null rather than 0 or false. Every field carries
 * @Expose, so building Gson with excludeFieldsWithoutExposeAnnotation drops none of them.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance, whether made by Gson or by
 * hand, starts with every field null until the JSON or a setter fills it.
 */
public class EstateHomeProfileSeller {

    /**
     * address, city, street and province arrive as separate strings; nothing here joins them or
     * checks that they agree.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("componyName")
    @Expose
    private String componyName;
    /**
     * Integer rather than int, so getCountRoom() can return null; unboxing that into an int or
     * using it in arithmetic throws NullPointerException.
     */
    @SerializedName("countRoom")
    @Expose
    private Integer countRoom;
    /**
     * dateUpdated, expireDate, ladderExpireDate, modifiedDate and vipExpireDate are kept as the
     * raw JSON text; any parsing, time-zone handling or comparison is left to the caller.
     */
    @SerializedName("dateUpdated")
    @Expose
    private String dateUpdated;
    /**
     * Gson's Integer adapter reads 250 or 250.0 as 250, but a value such as 250.5, or one beyond
     * the int range, makes parsing fail with JsonSyntaxException instead of rounding or clamping;
     * the same holds for every Integer field here.
     */
    @SerializedName("equipmentPrice")
    @Expose
    private Integer equipmentPrice;
    @SerializedName("equipmentUnitTitle")
    @Expose
    private String equipmentUnitTitle;
    @SerializedName("estateAdvisorType")
    @Expose
    private Integer estateAdvisorType;
    @SerializedName("estateType")
    @Expose
    private String estateType;
    @SerializedName("estateUseId")
    @Expose
    private String estateUseId;
    @SerializedName("expireDate")
    @Expose
    private String expireDate;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Each Boolean flag from here to isVip can be null when absent, so a test like if
     * (getIsSold()) throws on null, while Boolean.TRUE.equals(getIsSold()) reads null as false.
     */
    @SerializedName("isAdvisor")
    @Expose
    private Boolean isAdvisor;
    /**
     * Nothing in this class links the isAgreement flags to the matching price fields; a flag and
     * its price are read and set independently, so any rule between them must live with the
     * caller.
     */
    @SerializedName("isAgreementEquipmentPrice")
    @Expose
    private Boolean isAgreementEquipmentPrice;
    @SerializedName("isAgreementJobPrice")
    @Expose
    private Boolean isAgreementJobPrice;
    @SerializedName("isAgreementPriceBuy")
    @Expose
    private Boolean isAgreementPriceBuy;
    @SerializedName("isAgreementPriceMortgage")
    @Expose
    private Boolean isAgreementPriceMortgage;
    @SerializedName("isAgreementPriceRent")
    @Expose
    private Boolean isAgreementPriceRent;
    @SerializedName("isEmtaApproved")
    @Expose
    private Boolean isEmtaApproved;
    @SerializedName("isFavo")
    @Expose
    private Boolean isFavo;
    @SerializedName("isFreeAdd")
    @Expose
    private Boolean isFreeAdd;
    @SerializedName("isFreePhoneEstate")
    @Expose
    private Boolean isFreePhoneEstate;
    @SerializedName("isJob")
    @Expose
    private Boolean isJob;
    @SerializedName("isLadder")
    @Expose
    private Boolean isLadder;
    @SerializedName("isMortgage")
    @Expose
    private Boolean isMortgage;
    @SerializedName("isPay")
    @Expose
    private Boolean isPay;
    /**
     * isRangeJobPrice, minJobPrice, maxJobPrice and jobPrice are stored independently; no check
     * keeps minJobPrice at or below maxJobPrice or sets jobPrice from them.
     */
    @SerializedName("isRangeJobPrice")
    @Expose
    private Boolean isRangeJobPrice;
    @SerializedName("isSeller")
    @Expose
    private Boolean isSeller;
    @SerializedName("isSold")
    @Expose
    private Boolean isSold;
    @SerializedName("isVip")
    @Expose
    private Boolean isVip;
    @SerializedName("jobName")
    @Expose
    private String jobName;
    @SerializedName("jobPrice")
    @Expose
    private Integer jobPrice;
    /**
     * key is an Integer here, while EstateRentCategory stores its key as a String.
     */
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("ladderExpireDate")
    @Expose
    private String ladderExpireDate;
    @SerializedName("maxJobPrice")
    @Expose
    private Integer maxJobPrice;
    @SerializedName("metr")
    @Expose
    private Integer metr;
    @SerializedName("minJobPrice")
    @Expose
    private Integer minJobPrice;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * ownerName is a separate field from ownerFirstName and ownerLastName; nothing derives one
     * from the others, so the three can disagree.
     */
    @SerializedName("ownerFirstName")
    @Expose
    private String ownerFirstName;
    @SerializedName("ownerLastName")
    @Expose
    private String ownerLastName;
    @SerializedName("ownerName")
    @Expose
    private String ownerName;
    @SerializedName("phoneCenter")
    @Expose
    private String phoneCenter;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    /**
     * The explicit null matches the default, so a response without a pictures key leaves this
     * null, not an empty list; check for null before iterating getPictures().
     */
    @SerializedName("pictures")
    @Expose
    private List<Picture> pictures = null;
    @SerializedName("priceBuy")
    @Expose
    private Integer priceBuy;
    @SerializedName("priceMortgage")
    @Expose
    private Integer priceMortgage;
    @SerializedName("priceRent")
    @Expose
    private Integer priceRent;
    @SerializedName("province")
    @Expose
    private String province;
    /**
     * status and type are bare integers with no enum or range check; any value the JSON holds is
     * kept as is.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("use")
    @Expose
    private String use;
    /**
     * user and userId are both plain strings filled from their own keys; nothing checks that they
     * refer to the same thing.
     */
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("vipExpireDate")
    @Expose
    private String vipExpireDate;
    @SerializedName("virtualTourVideoUrl")
    @Expose
    private String virtualTourVideoUrl;
    /**
     * visitCount is copied as sent; nothing here increments it or keeps it non-negative.
     */
    @SerializedName("visitCount")
    @Expose
    private Integer visitCount;

    /**
     * The getters below return fields exactly as stored, with no defaulting, so a field absent
     * from the JSON comes back null.
     */
    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getComponyName() {
        return componyName;
    }

    public Integer getCountRoom() {
        return countRoom;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public Integer getEquipmentPrice() {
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

    public String getEstateUseId() {
        return estateUseId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * The Boolean getters keep the getIs prefix of their field names and return Boolean, so
     * callers must handle null before unboxing.
     */
    public Boolean getIsAdvisor() {
        return isAdvisor;
    }

    public Boolean getIsAgreementEquipmentPrice() {
        return isAgreementEquipmentPrice;
    }

    public Boolean getIsAgreementJobPrice() {
        return isAgreementJobPrice;
    }

    public Boolean getIsAgreementPriceBuy() {
        return isAgreementPriceBuy;
    }

    public Boolean getIsAgreementPriceMortgage() {
        return isAgreementPriceMortgage;
    }

    public Boolean getIsAgreementPriceRent() {
        return isAgreementPriceRent;
    }

    public Boolean getIsEmtaApproved() {
        return isEmtaApproved;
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

    public Boolean getIsJob() {
        return isJob;
    }

    public Boolean getIsLadder() {
        return isLadder;
    }

    public Boolean getIsMortgage() {
        return isMortgage;
    }

    public Boolean getIsPay() {
        return isPay;
    }

    public Boolean getIsRangeJobPrice() {
        return isRangeJobPrice;
    }

    public Boolean getIsSeller() {
        return isSeller;
    }

    public Boolean getIsSold() {
        return isSold;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public String getJobName() {
        return jobName;
    }

    public Integer getJobPrice() {
        return jobPrice;
    }

    public Integer getKey() {
        return key;
    }

    public String getLadderExpireDate() {
        return ladderExpireDate;
    }

    public Integer getMaxJobPrice() {
        return maxJobPrice;
    }

    public Integer getMetr() {
        return metr;
    }

    public Integer getMinJobPrice() {
        return minJobPrice;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getOwnerFirstName() {
        return ownerFirstName;
    }

    public String getOwnerLastName() {
        return ownerLastName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhoneCenter() {
        return phoneCenter;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's pictures.
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    public Integer getPriceBuy() {
        return priceBuy;
    }

    public Integer getPriceMortgage() {
        return priceMortgage;
    }

    public Integer getPriceRent() {
        return priceRent;
    }

    public String getProvince() {
        return province;
    }

    public Integer getStatus() {
        return status;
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

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public String getVirtualTourVideoUrl() {
        return virtualTourVideoUrl;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    /**
     * The setters replace a field with the argument as given, including null, and do no
     * validation; Gson's serializer writes out whatever values they leave.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComponyName(String componyName) {
        this.componyName = componyName;
    }

    public void setCountRoom(Integer countRoom) {
        this.countRoom = countRoom;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setEquipmentPrice(Integer equipmentPrice) {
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

    public void setEstateUseId(String estateUseId) {
        this.estateUseId = estateUseId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsAdvisor(Boolean isAdvisor) {
        this.isAdvisor = isAdvisor;
    }

    public void setIsAgreementEquipmentPrice(Boolean isAgreementEquipmentPrice) {
        this.isAgreementEquipmentPrice = isAgreementEquipmentPrice;
    }

    public void setIsAgreementJobPrice(Boolean isAgreementJobPrice) {
        this.isAgreementJobPrice = isAgreementJobPrice;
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

    public void setIsEmtaApproved(Boolean isEmtaApproved) {
        this.isEmtaApproved = isEmtaApproved;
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

    public void setIsJob(Boolean isJob) {
        this.isJob = isJob;
    }

    public void setIsLadder(Boolean isLadder) {
        this.isLadder = isLadder;
    }

    public void setIsMortgage(Boolean isMortgage) {
        this.isMortgage = isMortgage;
    }

    public void setIsPay(Boolean isPay) {
        this.isPay = isPay;
    }

    public void setIsRangeJobPrice(Boolean isRangeJobPrice) {
        this.isRangeJobPrice = isRangeJobPrice;
    }

    public void setIsSeller(Boolean isSeller) {
        this.isSeller = isSeller;
    }

    public void setIsSold(Boolean isSold) {
        this.isSold = isSold;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobPrice(Integer jobPrice) {
        this.jobPrice = jobPrice;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setLadderExpireDate(String ladderExpireDate) {
        this.ladderExpireDate = ladderExpireDate;
    }

    public void setMaxJobPrice(Integer maxJobPrice) {
        this.maxJobPrice = maxJobPrice;
    }

    public void setMetr(Integer metr) {
        this.metr = metr;
    }

    public void setMinJobPrice(Integer minJobPrice) {
        this.minJobPrice = minJobPrice;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOwnerFirstName(String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
    }

    public void setOwnerLastName(String ownerLastName) {
        this.ownerLastName = ownerLastName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhoneCenter(String phoneCenter) {
        this.phoneCenter = phoneCenter;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through getPictures().
     */
    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public void setPriceBuy(Integer priceBuy) {
        this.priceBuy = priceBuy;
    }

    public void setPriceMortgage(Integer priceMortgage) {
        this.priceMortgage = priceMortgage;
    }

    public void setPriceRent(Integer priceRent) {
        this.priceRent = priceRent;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public void setVirtualTourVideoUrl(String virtualTourVideoUrl) {
        this.virtualTourVideoUrl = virtualTourVideoUrl;
    }

    /**
     * No bound is enforced, so a negative or null count is stored unchanged.
     */
    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

}
