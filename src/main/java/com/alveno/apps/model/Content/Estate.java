/*
 * Models one property listing as it is exchanged with Gson, which reads and writes the private
 * fields directly by reflection under the JSON key named in each @SerializedName. The getters and
 * setters are not used by that binding and only give the rest of the app access to the same
 * fields. Every field is a wrapper type or a String, so a key that is missing from the payload
 * leaves its field null instead of zero or false. Dates and ids stay as raw strings, and the
 * optional photo list holds nested Picture objects. The class has no behaviour beyond storage, and
 * no order of calls is required.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Mutable holder with only the implicit no-arg constructor, which Gson uses before it fills
 * fields. With no equals or hashCode, two instances built from identical JSON still compare
 * unequal and hash by identity.
 */
public class Estate {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The binding depends on the annotation string, not on the Java name. Renaming this field
     * leaves the wire format unchanged, but editing the quoted key stops it matching incoming
     * JSON, and the field then stays null.
     */
    @SerializedName("componyName")
    @Expose
    private String componyName;
    /**
     * Gson rejects a fractional JSON number such as 2.5 for an Integer field with a parse error,
     * while an absent key just leaves null.
     */
    @SerializedName("countRoom")
    @Expose
    private Integer countRoom;
    /**
     * Kept as the received text with no parsing, so sorting or comparing these strings orders them
     * character by character, not by time.
     */
    @SerializedName("dateUpdated")
    @Expose
    private String dateUpdated;
    /**
     * The class enforces no link between this price, its agreement flag and equipmentUnitTitle.
     * Any combination, including a price with the flag true, is stored as given.
     */
    @SerializedName("equipmentPrice")
    @Expose
    private Long equipmentPrice;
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
    /**
     * Two identifiers of different types exist, this String id and the Integer key below. Nothing
     * here keeps them consistent.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Boolean flags have three states: true, false and null when the key is absent. Unboxing a
     * null one, as in if (estate.getIsAdvisor()), throws NullPointerException, so
     * Boolean.TRUE.equals(...) is the null-tolerant test.
     */
    @SerializedName("isAdvisor")
    @Expose
    private Boolean isAdvisor;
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
    /**
     * Its accessors are named getEmtaApproved and setEmtaApproved, dropping the "Is" that the
     * other flag accessors keep. The JSON key is unaffected because binding goes through the
     * annotation.
     */
    @SerializedName("isEmtaApproved")
    @Expose
    private Boolean isEmtaApproved;
    /**
     * Like isEmtaApproved, this field is reached through getFavo and setFavo rather than
     * getIsFavo.
     */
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
    /**
     * jobPrice, minJobPrice and maxJobPrice are stored independently of isRangeJobPrice. The class
     * does not check that min is at most max, or that only one form is filled.
     */
    @SerializedName("jobPrice")
    @Expose
    private Long jobPrice;
    /**
     * An Integer key fails to parse when the JSON number passes 2147483647, unlike the Long price
     * fields.
     */
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("ladderExpireDate")
    @Expose
    private String ladderExpireDate;
    @SerializedName("maxJobPrice")
    @Expose
    private Long maxJobPrice;
    @SerializedName("metr")
    @Expose
    private Integer metr;
    @SerializedName("minJobPrice")
    @Expose
    private Long minJobPrice;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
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
     * Prices use Long, so a value like 3000000000 parses. That value exceeds Integer's 2147483647
     * and would fail if this were an Integer.
     */
    @SerializedName("priceBuy")
    @Expose
    private Long priceBuy;
    @SerializedName("priceMortgage")
    @Expose
    private Long priceMortgage;
    @SerializedName("priceRent")
    @Expose
    private Long priceRent;
    @SerializedName("province")
    @Expose
    private String province;
    /**
     * Here the JSON key isShortRent binds to a field named shortRent, exposed as getShortRent and
     * setShortRent. The key in the annotation, not the field name, is what must match the payload.
     */
    @SerializedName("isShortRent")
    @Expose
    private Boolean shortRent;
    @SerializedName("shortRentPrice")
    @Expose
    private Long shortRentPrice;
    /**
     * status and type are bare Integers with no mapping to named values in this class; callers
     * decide what each number means.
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
    @SerializedName("visitCount")
    @Expose
    private Integer visitCount;
    /**
     * Gson runs this initializer through the no-arg constructor and replaces the value only when
     * the key is present. A missing "pictures" key or a JSON null therefore yields null, not an
     * empty list, so callers must null-check before iterating. Each array element is built as a
     * Picture.
     */
    @SerializedName("pictures")
    @Expose
    private List<Picture> pictures = null;

    /**
     * Each getter returns its field as stored, with no default applied for null.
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

    /**
     * Returns the isEmtaApproved field, which may be null.
     */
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

    public String getEstateUseId() {
        return estateUseId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    /**
     * Returns the isFavo field under the shortened name.
     */
    public Boolean getFavo() {
        return isFavo;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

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

    public Long getJobPrice() {
        return jobPrice;
    }

    public Integer getKey() {
        return key;
    }

    public String getLadderExpireDate() {
        return ladderExpireDate;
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
     * Hands out the same list object the Estate holds, so adding or removing through the returned
     * list changes this Estate.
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

    /**
     * Returns the field bound to the "isShortRent" key.
     */
    public Boolean getShortRent() {
        return shortRent;
    }

    public Long getShortRentPrice() {
        return shortRentPrice;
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
     * Setters store whatever they receive without validation, and null clears a field. With Gson's
     * default settings, null fields are left out when the object is written back to JSON.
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

    /**
     * The parameter name differs from the field, so the plain assignment needs no this. qualifier.
     */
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

    public void setEstateUseId(String estateUseId) {
        this.estateUseId = estateUseId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Writes isFavo, matching getFavo.
     */
    public void setFavo(Boolean favo) {
        isFavo = favo;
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

    public void setJobPrice(Long jobPrice) {
        this.jobPrice = jobPrice;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setLadderExpireDate(String ladderExpireDate) {
        this.ladderExpireDate = ladderExpireDate;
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
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * appear in this Estate and in any JSON written from it.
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

    /**
     * Writes the field that Gson emits under "isShortRent".
     */
    public void setShortRent(Boolean shortRent) {
        this.shortRent = shortRent;
    }

    public void setShortRentPrice(Long shortRentPrice) {
        this.shortRentPrice = shortRentPrice;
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
     * There is no increment helper. To go from 41 to 42, a caller writes
     * setVisitCount(getVisitCount() + 1), which throws NullPointerException if the count was never
     * received.
     */
    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }
}
