/*
 * Holds one of the user's equipment listings as Gson parses it, each field tied to its JSON key by
 * @SerializedName and exposed only through getters. Flags are boxed Booleans and numbers are
 * boxed, so any missing key yields null. Each time-limited state comes as a flag with its own date
 * string: isLadder with ladderExpireDate and isVip with vipExpireDate, next to the listing's own
 * expireDate.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's equipment listings, with its state and expiry dates.
 */
public class ResultEquipmentListing {
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("estateUseId")
    private String estateUseId;
    @Expose
    @SerializedName("expireDate")
    private String expireDate;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("img")
    private String img;
    /**
     * Kept separate from price, so a display needs to read both fields.
     */
    @Expose
    @SerializedName("isAgreementPrice")
    private Boolean isAgreementPrice;
    @Expose
    @SerializedName("isFreeAdd")
    private Boolean isFreeAdd;
    @Expose
    @SerializedName("isLadder")
    private Boolean isLadder;
    @Expose
    @SerializedName("isSold")
    private Boolean isSold;
    @Expose
    @SerializedName("isVip")
    private Boolean isVip;
    @Expose
    @SerializedName("ladderExpireDate")
    private String ladderExpireDate;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * A Long, unlike the Integer price of ResultArchive, so amounts beyond 2,147,483,647 parse
     * without error.
     */
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("province")
    private String province;
    /**
     * status and type stay raw integers; this class gives their values no meaning, so any mapping
     * lives with the code that reads them.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("unitName")
    private String unitName;
    /**
     * use and estateUseId arrive as two separate keys, so one can be present while the other is
     * null.
     */
    @Expose
    @SerializedName("use")
    private String use;
    @Expose
    @SerializedName("vipExpireDate")
    private String vipExpireDate;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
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

    public Boolean getIsAgreementPrice() {
        return isAgreementPrice;
    }

    public Boolean getIsFreeAdd() {
        return isFreeAdd;
    }

    public Boolean getIsLadder() {
        return isLadder;
    }

    public Boolean getIsSold() {
        return isSold;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public String getLadderExpireDate() {
        return ladderExpireDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Long getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUse() {
        return use;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }
}
