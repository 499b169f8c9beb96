package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Discount or package definition. Money amounts are primitive long, while counts and flags are
 * boxed, so the two groups behave differently when a member is missing.
 */
public class ResultDiscount {
    @JsonKey("addEstateCount")
    @JsonExpose
    private Integer addEstateCount;
    @JsonKey("days")
    @JsonExpose
    private Integer days;
    @JsonKey("discountAdvisorPrice")
    @JsonExpose
    private long discountAdvisorPrice;
    @JsonKey("discountCustomerPrice")
    @JsonExpose
    private long discountCustomerPrice;
    @JsonKey("discountJobPrice")
    @JsonExpose
    private long discountJobPrice;
    @JsonKey("discountMarketerIntroPriceAdvisor")
    @JsonExpose
    private long discountMarketerIntroPriceAdvisor;
    @JsonKey("discountMarketerIntroPriceCustomer")
    @JsonExpose
    private long discountMarketerIntroPriceCustomer;
    @JsonKey("discountMarketerIntroPriceJob")
    @JsonExpose
    private long discountMarketerIntroPriceJob;
    @JsonKey("discountMarketerIntroPriceSeller")
    @JsonExpose
    private long discountMarketerIntroPriceSeller;
    @JsonKey("discountSellerPrice")
    @JsonExpose
    private long discountSellerPrice;
    /**
     * Counts are Integer and stay null when absent. Unboxing, as in int n = getEstateCount(), then
     * throws NullPointerException.
     */
    @JsonKey("estateCount")
    @JsonExpose
    private Integer estateCount;
    /**
     * estateIsFree and isFree are separate keys. This class sets neither from the other, nor from
     * a zero price.
     */
    @JsonKey("estateIsFree")
    @JsonExpose
    private Boolean estateIsFree;
    @JsonKey("estatePrice")
    @JsonExpose
    private long estatePrice;
    @JsonKey("exEstateCount")
    @JsonExpose
    private Integer exEstateCount;
    @JsonKey("id")
    @JsonExpose
    private String id;
    @JsonKey("informationPhoneEstateCount")
    @JsonExpose
    private Integer informationPhoneEstateCount;
    /**
     * Each is* flag pairs with a count field but is stored independently. A true flag with a null
     * or zero count is not rejected here.
     */
    @JsonKey("isAddEstate")
    @JsonExpose
    private Boolean isAddEstate;
    @JsonKey("isExEstate")
    @JsonExpose
    private Boolean isExEstate;
    @JsonKey("isFree")
    @JsonExpose
    private Boolean isFree;
    @JsonKey("isInformationPhoneEstate")
    @JsonExpose
    private Boolean isInformationPhoneEstate;
    @JsonKey("isLadderEstate")
    @JsonExpose
    private Boolean isLadderEstate;
    @JsonKey("isVipEstate")
    @JsonExpose
    private Boolean isVipEstate;
    @JsonKey("ladderEstateCount")
    @JsonExpose
    private Integer ladderEstateCount;
    /**
     * price and estatePrice are independent values, and nothing here applies the discount fields
     * to them. For example, a price of 100000 with discountSellerPrice 20000 is stored as both
     * numbers unchanged.
     */
    @JsonKey("price")
    @JsonExpose
    private long price;
    @JsonKey("title")
    @JsonExpose
    private String title;
    /**
     * Boxed: null when absent, and a switch on it then throws NullPointerException.
     */
    @JsonKey("type")
    @JsonExpose
    private Integer type;
    @JsonKey("vipEstateCount")
    @JsonExpose
    private Integer vipEstateCount;

    public Integer getAddEstateCount() {
        return addEstateCount;
    }

    public Integer getDays() {
        return days;
    }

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

    /**
     * The long setters take primitives, so callers cannot set these amounts to null; the closest
     * to unset is 0.
     */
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

    /**
     * The Integer setters accept null, which returns the field to its not-sent state.
     */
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
