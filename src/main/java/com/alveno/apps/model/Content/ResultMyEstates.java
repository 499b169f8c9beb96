/*
 * Maps one of the user's own listings from JSON onto fields that Gson fills by reflection; the
 * class has no setters and no logic, so every getter returns exactly what was decoded. All values
 * are boxed, strings or lists, so any key the server leaves out becomes null, and callers must
 * check before unboxing or iterating. Each @SerializedName equals its field name, which keeps the
 * JSON contract in the annotation strings: renaming a field is harmless, editing a string is not.
 * The three expiry dates and modifiedDate arrive as unparsed strings.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One of the user's listings (estate, equipment or job), with its prices, state and expiry
 * dates.
 */
public class ResultMyEstates {
    /**
     * address is a separate string next to province, city and street; the class never builds it
     * from them.
     */
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("countRoom")
    private Integer countRoom;
    @Expose
    @SerializedName("equipmentPrice")
    private Long equipmentPrice;
    @Expose
    @SerializedName("equipmentUnitTitle")
    private String equipmentUnitTitle;
    @Expose
    @SerializedName("estateType")
    private String estateType;
    /**
     * estateUseId and use are both strings kept as sent; nothing here links one to the other.
     */
    @Expose
    @SerializedName("estateUseId")
    private String estateUseId;
    /**
     * Expiry stays raw text, so comparing it with the current time means the caller must parse it
     * in whatever format the server uses.
     */
    @Expose
    @SerializedName("expireDate")
    private String expireDate;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * img is a single string kept apart from the pictures list; neither is derived from the other
     * here.
     */
    @Expose
    @SerializedName("img")
    private String img;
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
    /**
     * Boolean wrapper: a missing "isFreeAdd" reads as null, so use
     * Boolean.TRUE.equals(getIsFreeAdd()) to treat it as false without a NullPointerException.
     */
    @Expose
    @SerializedName("isFreeAdd")
    private Boolean isFreeAdd;
    @Expose
    @SerializedName("isLadder")
    private Boolean isLadder;
    @Expose
    @SerializedName("isMortgage")
    private Boolean isMortgage;
    /**
     * isShortRent and shortRentPrice are stored separately, and no rule here joins them, so a
     * price can arrive with the flag false or null.
     */
    @Expose
    @SerializedName("isShortRent")
    private Boolean isShortRent;
    @Expose
    @SerializedName("isSold")
    private Boolean isSold;
    /**
     * isVip and vipExpireDate are independent fields; nothing in this class compares dates, so a
     * past expiry does not clear the flag.
     */
    @Expose
    @SerializedName("isVip")
    private Boolean isVip;
    @Expose
    @SerializedName("jobPrice")
    private Long jobPrice;
    @Expose
    @SerializedName("ladderExpireDate")
    private String ladderExpireDate;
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
    @Expose
    @SerializedName("pictures")
    private List<Picture> pictures;
    /**
     * Prices are Long, so amounts above 2147483647, such as 5000000000, are held without overflow.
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
    @SerializedName("shortRentPrice")
    private Long shortRentPrice;
    /**
     * status is an Integer code with no meaning defined in this class; null means the key was
     * absent.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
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
    @SerializedName("vipExpireDate")
    private String vipExpireDate;

    /**
     * None of the getters below fills in defaults; each returns null for a key the JSON did not
     * contain.
     */
    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public Integer getCountRoom() {
        return countRoom;
    }

    public Long getEquipmentPrice() {
        return equipmentPrice;
    }

    public String getEquipmentUnitTitle() {
        return equipmentUnitTitle;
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

    public Boolean getIsLadder() {
        return isLadder;
    }

    public Boolean getIsMortgage() {
        return isMortgage;
    }

    public Boolean getIsShortRent() {
        return isShortRent;
    }

    public Boolean getIsSold() {
        return isSold;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public Long getJobPrice() {
        return jobPrice;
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

    /**
     * Hands back the same list object Gson built, so a caller that sorts or clears it changes what
     * later callers see.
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

    public String getVipExpireDate() {
        return vipExpireDate;
    }
}
