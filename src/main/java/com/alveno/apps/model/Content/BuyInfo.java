/*
 * Holds a purchased package as Gson fills it from a JSON reply, matching each field to its
 * @SerializedName key. Only @Expose fields take part when the Gson instance excludes unexposed
 * fields. Every value is boxed, so a key missing from the reply leaves its field null, and the
 * getters hand that null straight back.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's purchase of a discount package: its id, state, expiry and the counts it grants.
 */
public class BuyInfo {
    @Expose
    @SerializedName("addEstateCount")
    private Integer addEstateCount;
    @Expose
    @SerializedName("estateCount")
    private Integer estateCount;
    @Expose
    @SerializedName("exEstateCount")
    private Integer exEstateCount;
    /**
     * Kept as the raw string the reply sends; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("expireDate")
    private String expireDate;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("informationPhoneEstateCount")
    private Integer informationPhoneEstateCount;
    /**
     * Boolean, not boolean: a plain if (getIsActive()) throws NullPointerException when the key
     * was absent, while Boolean.TRUE.equals(getIsActive()) reads absent as false.
     */
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    @Expose
    @SerializedName("ladderEstateCount")
    private Integer ladderEstateCount;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("vipEstateCount")
    private Integer vipEstateCount;

    public Integer getAddEstateCount() {
        return addEstateCount;
    }

    public Integer getEstateCount() {
        return estateCount;
    }

    public Integer getExEstateCount() {
        return exEstateCount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getId() {
        return id;
    }

    public Integer getInformationPhoneEstateCount() {
        return informationPhoneEstateCount;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Integer getLadderEstateCount() {
        return ladderEstateCount;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVipEstateCount() {
        return vipEstateCount;
    }
}
