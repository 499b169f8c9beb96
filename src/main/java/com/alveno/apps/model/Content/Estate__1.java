/*
 * Holds one estate record as Gson reads it from JSON: each field takes the value of the JSON key
 * named in its @SerializedName, and the getters and setters only read and write those fields with
 * no checks, conversions or shared state. Every field is a boxed type or a reference, so a key
 * missing from the JSON leaves that field null, and callers must test for null before unboxing.
 * HomeBox carries a list of these under its estates key, so parsing a HomeBox fills these objects
 * through the same annotations.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson can call before it assigns the
 * annotated fields one by one.
 */
public class Estate__1 {

    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("countRoom")
    @Expose
    private Integer countRoom;
    @SerializedName("metr")
    @Expose
    private Integer metr;
    /**
     * Prices are Long rather than Integer, so a value such as 3000000000, above Integer.MAX_VALUE
     * of 2147483647, still fits; a number beyond the Long range makes Gson fail the whole parse.
     */
    @SerializedName("priceRent")
    @Expose
    private Long priceRent;
    @SerializedName("priceBuy")
    @Expose
    private Long priceBuy;
    @SerializedName("priceMortgage")
    @Expose
    private Long priceMortgage;
    /**
     * The three isAgreementPrice flags pair with the three price fields by name only; nothing in
     * this class ties a flag to its price or clears a price when a flag is set.
     */
    @SerializedName("isAgreementPriceRent")
    @Expose
    private Boolean isAgreementPriceRent;
    @SerializedName("isAgreementPriceBuy")
    @Expose
    private Boolean isAgreementPriceBuy;
    @SerializedName("isAgreementPriceMortgage")
    @Expose
    private Boolean isAgreementPriceMortgage;
    @SerializedName("isMortgage")
    @Expose
    private Boolean isMortgage;
    @SerializedName("isSold")
    @Expose
    private Boolean isSold;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * The JSON key is componyName while the field is companyName, so {"componyName":"X"} fills
     * this field and a key spelled companyName is ignored; changing the annotation string stops
     * the existing payload from filling it.
     */
    @SerializedName("componyName")
    @Expose
    private String companyName;
    @SerializedName("use")
    @Expose
    private String use;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("user")
    @Expose
    private String user;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here, so format problems
     * surface only where a caller parses it.
     */
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * Stays null unless the JSON holds a pictures array, and an explicit JSON null also leaves it
     * null, so callers must check before iterating.
     */
    @SerializedName("pictures")
    @Expose
    private List<Picture> pictures = null;
    @SerializedName("estateType")
    @Expose
    private String estateType;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("virtualTourVideoUrl")
    @Expose
    private String virtualTourVideoUrl;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Null when the key is absent, which callers must tell apart from a count of 0 sent in the
     * JSON.
     */
    @SerializedName("visitCount")
    @Expose
    private Integer visitCount;
    @SerializedName("isPay")
    @Expose
    private Boolean isPay;
    /**
     * isPay and isFavo are read through getPay and getFavo, unlike the getIsSold style of the
     * other flags, so callers must use those names.
     */
    @SerializedName("isFavo")
    @Expose
    private Boolean isFavo;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getCountRoom() {
        return countRoom;
    }

    public String getEstateType() {
        return estateType;
    }

    public Boolean getFavo() {
        return isFavo;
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

    public Boolean getIsMortgage() {
        return isMortgage;
    }

    public Boolean getIsSold() {
        return isSold;
    }

    public Integer getKey() {
        return key;
    }

    public Integer getMetr() {
        return metr;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Boolean getPay() {
        return isPay;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * object.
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

    public String getVirtualTourVideoUrl() {
        return virtualTourVideoUrl;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountRoom(Integer countRoom) {
        this.countRoom = countRoom;
    }

    public void setEstateType(String estateType) {
        this.estateType = estateType;
    }

    public void setFavo(Boolean favo) {
        isFavo = favo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsAgreementPriceBuy(Boolean agreementPriceBuy) {
        isAgreementPriceBuy = agreementPriceBuy;
    }

    public void setIsAgreementPriceMortgage(Boolean agreementPriceMortgage) {
        isAgreementPriceMortgage = agreementPriceMortgage;
    }

    public void setIsAgreementPriceRent(Boolean agreementPriceRent) {
        isAgreementPriceRent = agreementPriceRent;
    }

    public void setIsMortgage(Boolean mortgage) {
        isMortgage = mortgage;
    }

    public void setIsSold(Boolean sold) {
        isSold = sold;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setMetr(Integer metr) {
        this.metr = metr;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPay(Boolean pay) {
        isPay = pay;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list show through
     * getPictures.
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

    public void setVirtualTourVideoUrl(String virtualTourVideoUrl) {
        this.virtualTourVideoUrl = virtualTourVideoUrl;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }
}
