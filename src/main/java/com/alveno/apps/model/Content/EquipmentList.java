/*
 * Represents one equipment search result as Gson maps it from JSON: display text, yes/no flags, a
 * price and the listing's media. Every field is boxed or a reference, so each one is null when its
 * key is missing. The class offers getters only.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One equipment or material listing of the equipment search.
 */
public class EquipmentList {
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("componyName")
    private String componyName;
    @Expose
    @SerializedName("estateType")
    private String estateType;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Three-state Boolean: true, false, or null when the key is absent; each flag below behaves
     * the same way, so test it with Boolean.TRUE.equals rather than unboxing it.
     */
    @Expose
    @SerializedName("isAgreementPrice")
    private Boolean isAgreementPrice;
    @Expose
    @SerializedName("isFavo")
    private Boolean isFavo;
    @Expose
    @SerializedName("isLadder")
    private Boolean isLadder;
    @Expose
    @SerializedName("isPay")
    private Boolean isPay;
    @Expose
    @SerializedName("isVip")
    private Boolean isVip;
    /**
     * Raw string from the reply; no date parsing is done here.
     */
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;
    /**
     * The getter returns this same list object, so changes a caller makes to it show up in this
     * listing. It is null when the key is missing and empty when the reply sends [].
     */
    @Expose
    @SerializedName("pictures")
    private List<Picture> pictures;
    /**
     * Long holds values above Integer.MAX_VALUE (2,147,483,647). It is null when absent.
     */
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("province")
    private String province;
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
    @SerializedName("unitName")
    private String unitName;
    @Expose
    @SerializedName("videoId")
    private String videoId;

    public String getCity() {
        return city;
    }

    public String getComponyName() {
        return componyName;
    }

    public String getEstateType() {
        return estateType;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsAgreementPrice() {
        return isAgreementPrice;
    }

    public Boolean getIsFavo() {
        return isFavo;
    }

    public Boolean getIsLadder() {
        return isLadder;
    }

    public Boolean getIsPay() {
        return isPay;
    }

    public Boolean getIsVip() {
        return isVip;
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

    public Long getPrice() {
        return price;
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

    public String getUnitName() {
        return unitName;
    }

    public String getVideoId() {
        return videoId;
    }
}
