/*
 * Describes one discount entry read by Gson from JSON: an id, title and type, a price with
 * per-role discount prices, and for each estate feature a Boolean switch paired with an Integer
 * count. Prices use primitive long, while counts, flags and days use boxed types. A missing price
 * key therefore reads as 0, while a missing count or flag reads as null. The class holds no rule
 * that links a switch to its count or a price to its discounts, and each value is returned exactly
 * as received.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDiscount {
    @SerializedName("addEstateCount")
    @Expose
    private Integer addEstateCount;
    @SerializedName("days")
    @Expose
    private Integer days;
    /**
     * The discount prices use primitive long, so an absent key and a real zero both read as 0 and
     * cannot be told apart. Switching them to Long would make absence visible as null, but it
     * would change every matching getter's return type and break callers that rely on a primitive.
     */
    @SerializedName("discountAdvisorPrice")
    @Expose
    private long discountAdvisorPrice;
    @SerializedName("discountCustomerPrice")
    @Expose
    private long discountCustomerPrice;
    @SerializedName("discountJobPrice")
    @Expose
    private long discountJobPrice;
    /**
     * The four discountMarketerIntroPrice fields match the four plain discount prices by suffix,
     * one each for Advisor, Customer, Job and Seller. Each is mapped separately and needs its own
     * key in the JSON.
     */
    @SerializedName("discountMarketerIntroPriceAdvisor")
    @Expose
    private long discountMarketerIntroPriceAdvisor;
    @SerializedName("discountMarketerIntroPriceCustomer")
    @Expose
    private long discountMarketerIntroPriceCustomer;
    @SerializedName("discountMarketerIntroPriceJob")
    @Expose
    private long discountMarketerIntroPriceJob;
    @SerializedName("discountMarketerIntroPriceSeller")
    @Expose
    private long discountMarketerIntroPriceSeller;
    @SerializedName("discountSellerPrice")
    @Expose
    private long discountSellerPrice;
    @SerializedName("estateCount")
    @Expose
    private Integer estateCount;
    /**
     * estateIsFree and isFree come from separate keys and are filled independently. Nothing here
     * keeps them consistent, so code that reads one cannot infer the other.
     */
    @SerializedName("estateIsFree")
    @Expose
    private Boolean estateIsFree;
    /**
     * Like the other prices, estatePrice is a primitive long that defaults to 0 when its key is
     * missing, even if estateIsFree is null.
     */
    @SerializedName("estatePrice")
    @Expose
    private long estatePrice;
    @SerializedName("exEstateCount")
    @Expose
    private Integer exEstateCount;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("informationPhoneEstateCount")
    @Expose
    private Integer informationPhoneEstateCount;
    /**
     * Each is...Estate Boolean pairs by name with a ...EstateCount Integer, for example
     * isVipEstate with vipEstateCount. Both come from separate keys, so a true flag may still have
     * a null count, and callers must check both.
     */
    @SerializedName("isAddEstate")
    @Expose
    private Boolean isAddEstate;
    @SerializedName("isExEstate")
    @Expose
    private Boolean isExEstate;
    @SerializedName("isFree")
    @Expose
    private Boolean isFree;
    @SerializedName("isInformationPhoneEstate")
    @Expose
    private Boolean isInformationPhoneEstate;
    @SerializedName("isLadderEstate")
    @Expose
    private Boolean isLadderEstate;
    @SerializedName("isVipEstate")
    @Expose
    private Boolean isVipEstate;
    @SerializedName("ladderEstateCount")
    @Expose
    private Integer ladderEstateCount;
    /**
     * The base amount, as a primitive long. A missing key leaves it at 0.
     */
    @SerializedName("price")
    @Expose
    private long price;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as a boxed Integer and returned unchanged; no type value is interpreted in this class.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("vipEstateCount")
    @Expose
    private Integer vipEstateCount;

    public Integer getAddEstateCount() {
        return addEstateCount;
    }

    public Integer getDays() {
        return days;
    }

    /**
     * Getters for the long fields never return null, while those for the Integer and Boolean
     * fields can. Only the latter need a null check before unboxing.
     */
    public long getDiscountAdvisorPrice() {
        return discountAdvisorPrice;
    }

    public long getDiscountCustomerPrice() {
        return discountCustomerPrice;
    }

    public long getDiscountJobPrice() {
        return discountJobPrice;
    }

    public long getDiscountMarketerIntroPriceAdvisor() {
        return discountMarketerIntroPriceAdvisor;
    }

    public long getDiscountMarketerIntroPriceCustomer() {
        return discountMarketerIntroPriceCustomer;
    }

    public long getDiscountMarketerIntroPriceJob() {
        return discountMarketerIntroPriceJob;
    }

    public long getDiscountMarketerIntroPriceSeller() {
        return discountMarketerIntroPriceSeller;
    }

    public long getDiscountSellerPrice() {
        return discountSellerPrice;
    }

    public Integer getEstateCount() {
        return estateCount;
    }

    public Boolean getEstateIsFree() {
        return estateIsFree;
    }

    public long getEstatePrice() {
        return estatePrice;
    }

    public Integer getExEstateCount() {
        return exEstateCount;
    }

    public String getId() {
        return id;
    }

    public Integer getInformationPhoneEstateCount() {
        return informationPhoneEstateCount;
    }

    public Boolean getIsAddEstate() {
        return isAddEstate;
    }

    public Boolean getIsExEstate() {
        return isExEstate;
    }

    /**
     * Returns null when the key is absent. Writing if (d.getIsFree()) would then throw
     * NullPointerException, so compare with Boolean.TRUE instead.
     */
    public Boolean getIsFree() {
        return isFree;
    }

    public Boolean getIsInformationPhoneEstate() {
        return isInformationPhoneEstate;
    }

    public Boolean getIsLadderEstate() {
        return isLadderEstate;
    }

    public Boolean getIsVipEstate() {
        return isVipEstate;
    }

    public Integer getLadderEstateCount() {
        return ladderEstateCount;
    }

    public long getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVipEstateCount() {
        return vipEstateCount;
    }

    public void setAddEstateCount(Integer addEstateCount) {
        this.addEstateCount = addEstateCount;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setDiscountAdvisorPrice(long discountAdvisorPrice) {
        this.discountAdvisorPrice = discountAdvisorPrice;
    }

    public void setDiscountCustomerPrice(long discountCustomerPrice) {
        this.discountCustomerPrice = discountCustomerPrice;
    }

    public void setDiscountJobPrice(long discountJobPrice) {
        this.discountJobPrice = discountJobPrice;
    }

    public void setDiscountMarketerIntroPriceAdvisor(long discountMarketerIntroPriceAdvisor) {
        this.discountMarketerIntroPriceAdvisor = discountMarketerIntroPriceAdvisor;
    }

    public void setDiscountMarketerIntroPriceCustomer(long discountMarketerIntroPriceCustomer) {
        this.discountMarketerIntroPriceCustomer = discountMarketerIntroPriceCustomer;
    }

    public void setDiscountMarketerIntroPriceJob(long discountMarketerIntroPriceJob) {
        this.discountMarketerIntroPriceJob = discountMarketerIntroPriceJob;
    }

    public void setDiscountMarketerIntroPriceSeller(long discountMarketerIntroPriceSeller) {
        this.discountMarketerIntroPriceSeller = discountMarketerIntroPriceSeller;
    }

    public void setDiscountSellerPrice(long discountSellerPrice) {
        this.discountSellerPrice = discountSellerPrice;
    }

    public void setEstateCount(Integer estateCount) {
        this.estateCount = estateCount;
    }

    public void setEstateIsFree(Boolean estateIsFree) {
        this.estateIsFree = estateIsFree;
    }

    public void setEstatePrice(long estatePrice) {
        this.estatePrice = estatePrice;
    }

    public void setExEstateCount(Integer exEstateCount) {
        this.exEstateCount = exEstateCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformationPhoneEstateCount(Integer informationPhoneEstateCount) {
        this.informationPhoneEstateCount = informationPhoneEstateCount;
    }

    public void setIsAddEstate(Boolean isAddEstate) {
        this.isAddEstate = isAddEstate;
    }

    public void setIsExEstate(Boolean isExEstate) {
        this.isExEstate = isExEstate;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setIsInformationPhoneEstate(Boolean isInformationPhoneEstate) {
        this.isInformationPhoneEstate = isInformationPhoneEstate;
    }

    public void setIsLadderEstate(Boolean isLadderEstate) {
        this.isLadderEstate = isLadderEstate;
    }

    public void setIsVipEstate(Boolean isVipEstate) {
        this.isVipEstate = isVipEstate;
    }

    public void setLadderEstateCount(Integer ladderEstateCount) {
        this.ladderEstateCount = ladderEstateCount;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVipEstateCount(Integer vipEstateCount) {
        this.vipEstateCount = vipEstateCount;
    }
}
