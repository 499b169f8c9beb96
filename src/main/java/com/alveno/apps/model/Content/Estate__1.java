package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

import java.util.List;

/**
 * Plain data holder for one estate listing. Every field is a wrapper type, so any count, price or
 * flag is null until set. Unboxing an unset value into a primitive throws NullPointerException.
 */
public class Estate__1 {

    @c_2("key")
    @a_2
    private Integer key;
    @c_2("title")
    @a_2
    private String title;
    @c_2("countRoom")
    @a_2
    private Integer countRoom;
    @c_2("metr")
    @a_2
    private Integer metr;
    /**
     * Prices are Long so that amounts above 2,147,483,647 fit. For example, 15,000,000,000 would
     * overflow an int.
     */
    @c_2("priceRent")
    @a_2
    private Long priceRent;
    @c_2("priceBuy")
    @a_2
    private Long priceBuy;
    @c_2("priceMortgage")
    @a_2
    private Long priceMortgage;
    /**
     * Each isAgreementPrice flag is stored separately from its price field. Setting one never
     * changes the other, so readers must check both.
     */
    @c_2("isAgreementPriceRent")
    @a_2
    private Boolean isAgreementPriceRent;
    @c_2("isAgreementPriceBuy")
    @a_2
    private Boolean isAgreementPriceBuy;
    @c_2("isAgreementPriceMortgage")
    @a_2
    private Boolean isAgreementPriceMortgage;
    @c_2("isMortgage")
    @a_2
    private Boolean isMortgage;
    @c_2("isSold")
    @a_2
    private Boolean isSold;
    @c_2("photoUrl")
    @a_2
    private String photoUrl;
    @c_2("province")
    @a_2
    private String province;
    @c_2("city")
    @a_2
    private String city;
    @c_2("street")
    @a_2
    private String street;
    @c_2("address")
    @a_2
    private String address;
    @c_2("userId")
    @a_2
    private String userId;
    @c_2("componyName")
    @a_2
    private String companyName;
    @c_2("use")
    @a_2
    private String use;
    @c_2("type")
    @a_2
    private Integer type;
    @c_2("user")
    @a_2
    private String user;
    /**
     * modifiedDate is kept as a String. Nothing here parses or validates it.
     */
    @c_2("modifiedDate")
    @a_2
    private String modifiedDate;
    @c_2("pictures")
    @a_2
    private List<Picture> pictures = null;
    @c_2("estateType")
    @a_2
    private String estateType;
    @c_2("videoId")
    @a_2
    private String videoId;
    @c_2("videoUrl")
    @a_2
    private String videoUrl;
    @c_2("virtualTourVideoUrl")
    @a_2
    private String virtualTourVideoUrl;
    /**
     * id is a String and key an Integer. Neither is derived from the other, and both may be null.
     */
    @c_2("id")
    @a_2
    private String id;
    @c_2("img")
    @a_2
    private String img;
    @c_2("visitCount")
    @a_2
    private Integer visitCount;
    @c_2("isPay")
    @a_2
    private Boolean isPay;
    @c_2("isFavo")
    @a_2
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

    /**
     * The accessors for isFavo and isPay are named getFavo/setFavo and getPay/setPay. They drop
     * the "Is" that getIsSold and the other Boolean accessors keep.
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
