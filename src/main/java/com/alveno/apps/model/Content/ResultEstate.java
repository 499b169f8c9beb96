/*
 * Holds one estate search result as Gson parses it, each field tied to its JSON key by
 * @SerializedName and read only through getters. One class serves several kinds of listing: it
 * carries buy, mortgage, rent and short-rent prices, a job price with a min and a max, and an
 * equipment price with its unit title, and flags such as isJob and isMortgage sit beside them. All
 * values are boxed or Strings, so any key the server leaves out reads as null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One listing of the estate search (Estate), with its prices, owner and pictures.
 */
public class ResultEstate {
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * The JSON key is spelled componyName; Gson matches keys exactly, so this string must stay as
     * the server sends it even if the field is renamed.
     */
    @Expose
    @SerializedName("componyName")
    private String componyName;
    /**
     * countRoom and metr are Integer, so a fractional value in the JSON makes Gson fail the parse.
     */
    @Expose
    @SerializedName("countRoom")
    private Integer countRoom;
    @Expose
    @SerializedName("emtaApproved")
    private Boolean emtaApproved;
    @Expose
    @SerializedName("equipmentPrice")
    private Long equipmentPrice;
    @Expose
    @SerializedName("equipmentUnitTitle")
    private String equipmentUnitTitle;
    @Expose
    @SerializedName("estateAdvisorType")
    private Integer estateAdvisorType;
    @Expose
    @SerializedName("estateType")
    private String estateType;
    /**
     * A boxed flag for the listing's favo state; it is null when absent, so compare it with
     * Boolean.TRUE rather than unboxing.
     */
    @Expose
    @SerializedName("favo")
    private Boolean favo;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isAdvisor")
    private Boolean isAdvisor;
    /**
     * Each isAgreement… flag pairs with one price field (equipment, job, mortgage, rent); the flag
     * and the amount arrive separately, so a display must read both.
     */
    @Expose
    @SerializedName("isAgreementEquipmentPrice")
    private Boolean isAgreementEquipmentPrice;
    @Expose
    @SerializedName("isAgreementJobPrice")
    private Boolean isAgreementJobPrice;
    @Expose
    @SerializedName("isAgreementPriceMortgage")
    private Boolean isAgreementPriceMortgage;
    @Expose
    @SerializedName("isAgreementPriceRent")
    private Boolean isAgreementPriceRent;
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
    @SerializedName("isPay")
    private Boolean isPay;
    @Expose
    @SerializedName("isSeller")
    private Boolean isSeller;
    @Expose
    @SerializedName("isVip")
    private Boolean isVip;
    /**
     * jobPrice, minJobPrice and maxJobPrice are three independent keys; nothing here keeps min
     * below max or places jobPrice between them.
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
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * photoUrl is a single String while pictures is a list of Picture objects; either can be null
     * without the other.
     */
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;
    @Expose
    @SerializedName("pictures")
    private List<Picture> pictures;
    /**
     * Prices are Long, so values past 2,147,483,647 parse without error; a missing price is null,
     * not zero.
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
    /**
     * shortRent flags the short-rent option and shortRentPrice holds its amount; they are separate
     * keys and either may be missing.
     */
    @Expose
    @SerializedName("shortRent")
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
    /**
     * type and estateAdvisorType stay raw integers; this class gives their values no meaning.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("use")
    private String use;
    /**
     * videoId and virtualTourVideoUrl are separate keys, each null when absent, so a caller checks
     * each before use.
     */
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("virtualTourVideoUrl")
    private String virtualTourVideoUrl;

    public String getCity() {
        return city;
    }

    public String getComponyName() {
        return componyName;
    }

    public Integer getCountRoom() {
        return countRoom;
    }

    public Boolean getEmtaApproved() {
        return emtaApproved;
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

    public Boolean getFavo() {
        return favo;
    }

    public String getId() {
        return id;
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

    public Boolean getIsAgreementPriceMortgage() {
        return isAgreementPriceMortgage;
    }

    public Boolean getIsAgreementPriceRent() {
        return isAgreementPriceRent;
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

    public Boolean getIsSeller() {
        return isSeller;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public Long getJobPrice() {
        return jobPrice;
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

    public String getVideoId() {
        return videoId;
    }

    public String getVirtualTourVideoUrl() {
        return virtualTourVideoUrl;
    }
}
