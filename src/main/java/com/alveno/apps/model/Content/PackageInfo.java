/*
 * Carries one package record as Gson reads it from or writes it to JSON. Each private field is
 * bound to a JSON key by its SerializedName annotation, and the getters and setters only read and
 * replace those fields, with no checks, conversion or defaults. Every field is a boxed type or a
 * String, so a key missing from the JSON, or sent as null, leaves the field null and its getter
 * returns null. Gson binds the fields directly rather than the accessors, so renaming a getter or
 * setter changes nothing in the JSON, while editing a SerializedName string changes the key.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so Gson creates instances through the implicit no-argument constructor
 * and then fills the fields.
 */
public class PackageInfo {
    /**
     * The Expose annotation only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. In that case a new field added without it is skipped
     * both when reading and when writing.
     */
    @Expose
    @SerializedName("addEstateCount")
    private Integer addEstateCount;
    @Expose
    @SerializedName("createDate")
    private String createDate;
    /**
     * Integer, so a JSON value here that is not a whole number within int range makes Gson throw
     * while parsing instead of truncating it.
     */
    @Expose
    @SerializedName("days")
    private Integer days;
    /**
     * The price and discount amounts are Long, which holds values beyond the int limit of
     * 2147483647. For example, 3000000000 loads here but would fail in an Integer field such as
     * RegisterPackage.price.
     */
    @Expose
    @SerializedName("discountAdvisorPrice")
    private Long discountAdvisorPrice;
    @Expose
    @SerializedName("discountCustomerPrice")
    private Long discountCustomerPrice;
    @Expose
    @SerializedName("discountJobPrice")
    private Long discountJobPrice;
    /**
     * Each of the four discountMarketerIntroPrice fields maps its own key, and nothing in this
     * class derives one from another or from the matching discount price above.
     */
    @Expose
    @SerializedName("discountMarketerIntroPriceAdvisor")
    private Long discountMarketerIntroPriceAdvisor;
    @Expose
    @SerializedName("discountMarketerIntroPriceCustomer")
    private Long discountMarketerIntroPriceCustomer;
    @Expose
    @SerializedName("discountMarketerIntroPriceJob")
    private Long discountMarketerIntroPriceJob;
    @Expose
    @SerializedName("discountMarketerIntroPriceSeller")
    private Long discountMarketerIntroPriceSeller;
    @Expose
    @SerializedName("discountSellerPrice")
    private Long discountSellerPrice;
    @Expose
    @SerializedName("estateCount")
    private Integer estateCount;
    /**
     * Stored independently of estatePrice and isFree, and no method here reconciles a free flag
     * with a non-null price.
     */
    @Expose
    @SerializedName("estateIsFree")
    private Boolean estateIsFree;
    @Expose
    @SerializedName("estatePrice")
    private Long estatePrice;
    @Expose
    @SerializedName("exEstateCount")
    private Integer exEstateCount;
    /**
     * Kept as a String, so Gson copies a JSON string as is, and a JSON number under this key is
     * read as its text.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("informationPhoneEstateCount")
    private Integer informationPhoneEstateCount;
    /**
     * The flags are Boolean objects, so using a getter result directly in an if unboxes it and
     * throws NullPointerException when the key was missing. Boolean.TRUE.equals(getIsActive())
     * treats null as false instead.
     */
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    /**
     * Several flags have a matching count field: addEstateCount, exEstateCount,
     * informationPhoneEstateCount, ladderEstateCount and vipEstateCount. The class stores and
     * returns each flag and count separately and does not require the count to be zero or null
     * when its flag is false.
     */
    @Expose
    @SerializedName("isAddEstate")
    private Boolean isAddEstate;
    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;
    @Expose
    @SerializedName("isExEstate")
    private Boolean isExEstate;
    @Expose
    @SerializedName("isFree")
    private Boolean isFree;
    @Expose
    @SerializedName("isInformationPhoneEstate")
    private Boolean isInformationPhoneEstate;
    @Expose
    @SerializedName("isLadderEstate")
    private Boolean isLadderEstate;
    @Expose
    @SerializedName("isVipEstate")
    private Boolean isVipEstate;
    @Expose
    @SerializedName("ladderEstateCount")
    private Integer ladderEstateCount;
    /**
     * Dates stay as raw strings, since Gson does no date parsing for a String field. Whatever
     * format the JSON carries passes through unchanged, and sorting by string order matches date
     * order only for some formats.
     */
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Kept as a raw Integer code, and nothing in this class gives its values a meaning.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("vipEstateCount")
    private Integer vipEstateCount;

    public Integer getAddEstateCount() {
        return addEstateCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Integer getDays() {
        return days;
    }

    public Long getDiscountAdvisorPrice() {
        return discountAdvisorPrice;
    }

    public Long getDiscountCustomerPrice() {
        return discountCustomerPrice;
    }

    public Long getDiscountJobPrice() {
        return discountJobPrice;
    }

    public Long getDiscountMarketerIntroPriceAdvisor() {
        return discountMarketerIntroPriceAdvisor;
    }

    public Long getDiscountMarketerIntroPriceCustomer() {
        return discountMarketerIntroPriceCustomer;
    }

    public Long getDiscountMarketerIntroPriceJob() {
        return discountMarketerIntroPriceJob;
    }

    public Long getDiscountMarketerIntroPriceSeller() {
        return discountMarketerIntroPriceSeller;
    }

    public Long getDiscountSellerPrice() {
        return discountSellerPrice;
    }

    public Integer getEstateCount() {
        return estateCount;
    }

    public Boolean getEstateIsFree() {
        return estateIsFree;
    }

    public Long getEstatePrice() {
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

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsAddEstate() {
        return isAddEstate;
    }

    public Boolean getIsDelete() {
        return isDelete;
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

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Long getPrice() {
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

    /**
     * Setters accept null and do no range check, so a negative count or price set here is written
     * back out unchanged when the object is serialized.
     */
    public void setAddEstateCount(Integer addEstateCount) {
        this.addEstateCount = addEstateCount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setDiscountAdvisorPrice(Long discountAdvisorPrice) {
        this.discountAdvisorPrice = discountAdvisorPrice;
    }

    public void setDiscountCustomerPrice(Long discountCustomerPrice) {
        this.discountCustomerPrice = discountCustomerPrice;
    }

    public void setDiscountJobPrice(Long discountJobPrice) {
        this.discountJobPrice = discountJobPrice;
    }

    public void setDiscountMarketerIntroPriceAdvisor(Long discountMarketerIntroPriceAdvisor) {
        this.discountMarketerIntroPriceAdvisor = discountMarketerIntroPriceAdvisor;
    }

    public void setDiscountMarketerIntroPriceCustomer(Long discountMarketerIntroPriceCustomer) {
        this.discountMarketerIntroPriceCustomer = discountMarketerIntroPriceCustomer;
    }

    public void setDiscountMarketerIntroPriceJob(Long discountMarketerIntroPriceJob) {
        this.discountMarketerIntroPriceJob = discountMarketerIntroPriceJob;
    }

    public void setDiscountMarketerIntroPriceSeller(Long discountMarketerIntroPriceSeller) {
        this.discountMarketerIntroPriceSeller = discountMarketerIntroPriceSeller;
    }

    public void setDiscountSellerPrice(Long discountSellerPrice) {
        this.discountSellerPrice = discountSellerPrice;
    }

    public void setEstateCount(Integer estateCount) {
        this.estateCount = estateCount;
    }

    public void setEstateIsFree(Boolean estateIsFree) {
        this.estateIsFree = estateIsFree;
    }

    public void setEstatePrice(Long estatePrice) {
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

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsAddEstate(Boolean isAddEstate) {
        this.isAddEstate = isAddEstate;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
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

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPrice(Long price) {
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
