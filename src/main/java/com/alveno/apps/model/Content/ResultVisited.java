/*
 * Holds one listing record that Gson decodes from a JSON object. Each field is bound to the JSON
 * key named in its SerializedName annotation. The getters and setters only read and write those
 * fields, with no checks or conversion. Gson fills the fields by reflection, not through the
 * setters, so a setter never takes part in parsing. Every field uses a wrapper or reference type,
 * so a key that is missing or JSON null leaves the field null, and callers must check for null
 * before unboxing. Location, price, media and flag fields sit side by side, and no code here ties
 * one value to another.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class keeps Java's implicit no-argument constructor, which Gson uses to create instances, so
 * field initializers such as the one on pictures run before the JSON is read.
 */
public class ResultVisited {
    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. Every field here carries it, so under that setting all
     * of them are read and written.
     */
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Gson reads this through an int reader: a number like 2.5, or one outside the int range,
     * makes the whole parse fail rather than being truncated.
     */
    @Expose
    @SerializedName("countRoom")
    private Integer countRoom;
    /**
     * Prices are Long, so any whole number up to about 9.2e18 fits, and the value is stored
     * exactly as received.
     */
    @Expose
    @SerializedName("equipmentPrice")
    private Long equipmentPrice;
    @Expose
    @SerializedName("equipmentUnitTitle")
    private String equipmentUnitTitle;
    /**
     * Kept as a raw numeric code; this class attaches no meaning to its values.
     */
    @Expose
    @SerializedName("estateAdvisorType")
    private Integer estateAdvisorType;
    @Expose
    @SerializedName("estateId")
    private String estateId;
    @Expose
    @SerializedName("estateType")
    private String estateType;
    /**
     * id and estateId are Strings. Gson's string reader also accepts a JSON number, so a value
     * sent as 42 arrives as the text "42".
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("img")
    private String img;
    /**
     * Gson's Boolean reader also accepts a JSON string: "true" in any letter case gives true, and
     * any other text gives false.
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
    @SerializedName("isEmtaApproved")
    private Boolean isEmtaApproved;
    @Expose
    @SerializedName("isFavo")
    private Boolean isFavo;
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
    @SerializedName("isRangeJobPrice")
    private Boolean isRangeJobPrice;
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
    @Expose
    @SerializedName("jobPrice")
    private Long jobPrice;
    /**
     * key is an integer identifier held next to the string id and estateId; nothing here links or
     * checks them against each other.
     */
    @Expose
    @SerializedName("key")
    private Integer key;
    /**
     * maxJobPrice, minJobPrice and jobPrice are stored independently. Nothing here checks that the
     * minimum is below the maximum, or that isRangeJobPrice matches which of them are set.
     */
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
     * The date stays as the raw JSON text with no parsing or format check, so comparing two values
     * compares strings.
     */
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a string stays a
     * String, a number becomes a Double, an object becomes a Map and an array a List. Callers must
     * test the type before casting.
     */
    @Expose
    @SerializedName("photoUrl")
    private Object photoUrl;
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
    /**
     * The field name drops the is prefix but the JSON key keeps it, so the annotation, not the
     * field name, decides which key fills it. Renaming the field is harmless, but changing the
     * annotation stops isShortRent from being read.
     */
    @Expose
    @SerializedName("isShortRent")
    private Boolean shortRent;

    @Expose
    @SerializedName("shortRentPrice")
    private Long shortRentPrice;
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
     * The explicit null means a response without a pictures key leaves null, not an empty list, so
     * any loop over it must check for null first. Gson builds each element as a Picture from the
     * array entries.
     */
    @Expose
    @SerializedName("pictures")
    private List<Picture> pictures = null;

    public String getAddress() {
        return address;
    }

    /**
     * Getter names for the is-prefixed Boolean fields vary: some drop the prefix, as here, and
     * others such as getIsFavo keep it. The result may be null, so using it directly in an if test
     * throws when the key was absent.
     */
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

    public String getEstateId() {
        return estateId;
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

    /**
     * Returns whatever type Gson chose for the JSON value, so the caller does the type check
     * described on the field.
     */
    public Object getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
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

    public Boolean getShortRent() {
        return shortRent;
    }

    public Long getShortRentPrice() {
        return shortRentPrice;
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
     * Setters assign without validation. Since Gson does not call them, they only affect later
     * getter calls and any later serialization of this object.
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

    public void setEstateId(String estateId) {
        this.estateId = estateId;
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

    public void setIsMortgage(Boolean mortgage) {
        isMortgage = mortgage;
    }

    public void setIsSold(Boolean sold) {
        isSold = sold;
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
     * Stores the caller's list reference, not a copy, so later changes to that list appear here.
     * Passing null gives the same state as a missing key.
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

    /**
     * Writes the field bound to the isShortRent key, so when Gson serializes this object the value
     * is written under isShortRent.
     */
    public void setShortRent(Boolean shortRent) {
        this.shortRent = shortRent;
    }

    public void setShortRentPrice(Long shortRentPrice) {
        this.shortRentPrice = shortRentPrice;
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

    /**
     * This setter also stores the value as given. An empty string stays distinct from null, the
     * value an absent key leaves.
     */
    public void setVirtualTourVideoUrl(String virtualTourVideoUrl) {
        this.virtualTourVideoUrl = virtualTourVideoUrl;
    }
}
