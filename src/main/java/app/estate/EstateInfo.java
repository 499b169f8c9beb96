/*
 * Holds one estate record as Gson fills it from JSON, each field bound to the key named in its
 * @SerializedName. All fields are boxed types, lists or objects, so any key missing from the JSON
 * leaves its field null rather than zero or false. Many fields can be read through two getters:
 * the alias block at the end returns the same fields as the plain getters under the names the
 * screens use, so a change to a field shows through both. A few setters, such as setPictures,
 * setStreet and setStatus, let callers overwrite values on an already parsed object.
 */
package app.estate;

import com.alveno.apps.model.Content.EquipmentInfo;
import com.alveno.apps.model.Content.JobInfo;
import com.alveno.apps.model.Content.Picture;
import com.alveno.apps.model.Content.ShortRentEstateInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstateInfo {

    /**
     * getProvinceTitle2 is the only getter that returns this key.
     */
    @Expose
    @SerializedName("provinceTitle")
    private String provinceTitle;
    @Expose
    @SerializedName("areaTitle")
    private String areaTitle;
    /**
     * Returned only by getCategoryTitle, not by a getter of its own name.
     */
    @Expose
    @SerializedName("estateUseTitle")
    private String estateUseTitle;
    @Expose
    @SerializedName("estateTypeTitle")
    private String estateTypeTitle;
    /**
     * Also returned by getArea; unboxing either result into an int throws NullPointerException
     * when the key was missing.
     */
    @Expose
    @SerializedName("metr")
    private Integer metr;
    @Expose
    @SerializedName("underMetr")
    private Integer underMetr;
    /**
     * Also returned by getBuildingAge.
     */
    @Expose
    @SerializedName("age")
    private Integer age;
    /**
     * Also returned by getNewAge; it is null, not false, when the key is absent.
     */
    @Expose
    @SerializedName("isNewAge")
    private Boolean isNewAge;
    /**
     * Prices are Long, so values past the int range still parse, and an absent price is null
     * rather than 0.
     */
    @Expose
    @SerializedName("priceBuy")
    private Long priceBuy;
    /**
     * Also returned by getRent.
     */
    @Expose
    @SerializedName("priceRent")
    private Long priceRent;
    /**
     * Also returned by getDeposit.
     */
    @Expose
    @SerializedName("priceMortgage")
    private Long priceMortgage;
    @Expose
    @SerializedName("isMortgage")
    private Boolean isMortgage;
    /**
     * This flag and the two below have three states: true, false, or null when absent.
     * Boolean.TRUE.equals tests them without risking an unboxing exception.
     */
    @Expose
    @SerializedName("isAgreementPriceBuy")
    private Boolean isAgreementPriceBuy;
    @Expose
    @SerializedName("isAgreementPriceRent")
    private Boolean isAgreementPriceRent;
    @Expose
    @SerializedName("isAgreementPriceMortgage")
    private Boolean isAgreementPriceMortgage;
    /**
     * Latitude and longitude are separate nullable Doubles; either one can be missing while the
     * other is present.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    /**
     * Also returned by getRoomCount.
     */
    @Expose
    @SerializedName("countRoom")
    private Integer countRoom;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;
    @Expose
    @SerializedName("isLadder")
    private Boolean isLadder;
    @Expose
    @SerializedName("isSold")
    private Boolean isSold;
    @Expose
    @SerializedName("visitCount")
    private Integer visitCount;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("isVip")
    private Boolean isVip;
    /**
     * Also returned by getEstateId.
     */
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Kept as the raw JSON string and never parsed into a date here; setExpireDate overwrites it.
     */
    @Expose
    @SerializedName("expireDate")
    private String expireDate;
    @Expose
    @SerializedName("baseConversionRateRent")
    private Long baseConversionRateRent;
    @Expose
    @SerializedName("owner")
    private String owner;
    @Expose
    @SerializedName("suitableFor")
    private Integer suitableFor;
    @Expose
    @SerializedName("estateUseId")
    private String estateUseId;
    /**
     * Also returned by getShortTermRent.
     */
    @Expose
    @SerializedName("isShortRent")
    private Boolean isShortRent;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("isConvertablePrice")
    private Boolean isConvertablePrice;
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("convertablePriceMortgage")
    private Long convertablePriceMortgage;
    @Expose
    @SerializedName("phoneCenter")
    private String phoneCenter;
    @Expose
    @SerializedName("maxPriceConvertableMortgage1")
    private Long maxPriceConvertableMortgage1;
    @Expose
    @SerializedName("companyName")
    private String companyName;
    @Expose
    @SerializedName("minPriceConvertableMortgage1")
    private Long minPriceConvertableMortgage1;
    @Expose
    @SerializedName("ownerPhoto")
    private String ownerPhoto;
    @Expose
    @SerializedName("convertablePriceRent")
    private Long convertablePriceRent;
    /**
     * Null rather than empty when the key is absent; the getter hands out this list itself, so
     * changes made through it change this object.
     */
    @Expose
    @SerializedName("featureTitles")
    private List<String> featureTitles;
    @Expose
    @SerializedName("minPriceConvertableMortgage")
    private Long minPriceConvertableMortgage;
    @Expose
    @SerializedName("condisionTitles")
    private List<String> condisionTitles;
    @Expose
    @SerializedName("maxPriceConvertableMortgage")
    private Long maxPriceConvertableMortgage;
    /**
     * Also returned by getLocations.
     */
    @Expose
    @SerializedName("buildingPositionTitles")
    private List<String> buildingPositionTitles;
    /**
     * Also returned by getMinRent; together with maxPriceConvertableRent it forms the pair that
     * getMinRent and getMaxRent expose.
     */
    @Expose
    @SerializedName("minPriceConvertableRent")
    private Long minPriceConvertableRent;
    /**
     * Also returned by getFacadeTypes.
     */
    @Expose
    @SerializedName("viewTypeBuildingTitles")
    private List<String> viewTypeBuildingTitles;
    /**
     * Also returned by getMaxRent.
     */
    @Expose
    @SerializedName("maxPriceConvertableRent")
    private Long maxPriceConvertableRent;
    /**
     * Returned by both getPictures and getImages, and replaced as a whole by setPictures.
     */
    @Expose
    @SerializedName("pictures")
    private List<Picture> pictures;
    /**
     * Also returned by getShortRent.
     */
    @Expose
    @SerializedName("shortRentEstateInfo")
    private ShortRentEstateInfo shortRentEstateInfo;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("estateTypeId")
    private String estateTypeId;
    @Expose
    @SerializedName("isFreeAdd")
    private Boolean isFreeAdd;
    /**
     * Also returned by getCode.
     */
    @Expose
    @SerializedName("key")
    private Long key;
    @Expose
    @SerializedName("ladderExpireDate")
    private String ladderExpireDate;
    /**
     * Also returned by getCategory.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("vipExpireDate")
    private String vipExpireDate;
    @Expose
    @SerializedName("buildingDocumentTitle")
    private String buildingDocumentTitle;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("buildingStructureTypeTitle")
    private String buildingStructureTypeTitle;
    @Expose
    @SerializedName("virtualTourVideoUrl")
    private String virtualTourVideoUrl;
    /**
     * Also returned by getOwnerId.
     */
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("watsupPhoneNumber")
    private String watsupPhoneNumber;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Also returned by getGoods.
     */
    @Expose
    @SerializedName("equipmentInfo")
    private EquipmentInfo equipmentInfo;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Also returned by getJob.
     */
    @Expose
    @SerializedName("jobInfo")
    private JobInfo jobInfo;
    @Expose
    @SerializedName("provinceId")
    private Integer provinceId;
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    @Expose
    @SerializedName("areaId")
    private String areaId;
    @Expose
    @SerializedName("cityTitle")
    private String cityTitle;


    public Long getMaxPriceConvertableRent() {
        return maxPriceConvertableRent;
    }

    public Long getMaxPriceConvertableMortgage1() {
        return maxPriceConvertableMortgage1;
    }

    public Integer getMetr() {
        return metr;
    }

    public Long getMinPriceConvertableMortgage() {
        return minPriceConvertableMortgage;
    }

    public Long getMinPriceConvertableMortgage1() {
        return minPriceConvertableMortgage1;
    }

    public Long getMinPriceConvertableRent() {
        return minPriceConvertableRent;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the held list itself, the same reference that getImages returns.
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

    /**
     * Despite the suffix, it returns the provinceTitle key.
     */
    public String getProvinceTitle2() {
        return provinceTitle;
    }

    public Boolean getIsShortRent() {
        return isShortRent;
    }

    public ShortRentEstateInfo getShortRentEstateInfo() {
        return shortRentEstateInfo;
    }

    public String getStreet() {
        return street;
    }

    public Integer getSuitableFor() {
        return suitableFor;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUnderMetr() {
        return underMetr;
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

    public List<String> getViewTypeBuildingTitles() {
        return viewTypeBuildingTitles;
    }

    public String getVirtualTourVideoUrl() {
        return virtualTourVideoUrl;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public String getAddress(){
        return address;
    }

    public String getWatsupPhoneNumber()
    {
        return watsupPhoneNumber;
    }


    public Integer getAge()
    {
        return age;
    }

    public void setExpireDate(String expireDate){
        this.expireDate=expireDate;
    }

    public Long getBaseConversionRateRent()
    {
        return baseConversionRateRent;
    }

    public void setIsFreeAdd(Boolean isFreeAdd){
        this.isFreeAdd=isFreeAdd;
    }

    public String getBuildingDocumentTitle()
    {
        return buildingDocumentTitle;
    }

    public void setLadderExpireDate(String ladderExpireDate ){
        this.ladderExpireDate=ladderExpireDate;
    }

    public List<String> getBuildingPositionTitles()
    {
        return buildingPositionTitles;
    }

    /**
     * Keeps the reference passed in as is, so later changes to that list show through getPictures
     * and getImages; passing null clears the pictures.
     */
    public void setPictures(List<Picture> pictures){
        this.pictures=pictures;
    }

    public String getBuildingStructureTypeTitle()
    {
        return buildingStructureTypeTitle;
    }

    /**
     * Only writes the value; this class declares no getter for status.
     */
    public void setStatus(Integer status){
        this.status=status;
    }

    public String getCityTitle(){
        return cityTitle;
    }

    /**
     * Overwrites the parsed street, which getStreet then returns.
     */
    public void setStreet(String street){
        this.street=street;
    }

    public Boolean getIsConvertablePrice()
    {
        return isConvertablePrice;
    }

    public void setVipExpireDate(String vipExpireDate){
        this.vipExpireDate=vipExpireDate;
    }

    public Long getConvertablePriceMortgage()
    {
        return convertablePriceMortgage;
    }

    public Long getConvertablePriceRent()
    {
        return convertablePriceRent;
    }

    public Integer getCountRoom()
    {
        return countRoom;
    }

    public String getDescription()
    {
        return description;
    }


    public EquipmentInfo getEquipmentInfo() {
        return equipmentInfo;
    }

    public String getEstateTypeTitle()
    {
        return estateTypeTitle;
    }

    public List<String> getFeatureTitles()
    {
        return featureTitles;
    }

    public String getId()
    {
        return id;
    }

    public Boolean getIsAgreementPriceBuy()
    {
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

    public Boolean getIsNewAge()
    {
        return isNewAge;
    }

    public JobInfo getJobInfo() {
        return jobInfo;
    }

    public Long getKey() {
        return key;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getMaxPriceConvertableMortgage() {
        return maxPriceConvertableMortgage;
    };

    public String getAreaTitle() { return areaTitle; }

    public String getCreateDate() { return createDate; }

    // The details and edit screens read these names.
    public Integer getCategory() { return type; }
    /**
     * Same Long as getKey.
     */
    public Long getCode() { return key; }
    /**
     * Same string as getId.
     */
    public String getEstateId() { return id; }
    /**
     * Returns userId, the same value as getUserId.
     */
    public String getOwnerId() { return userId; }
    /**
     * Returns priceMortgage, the same value as getPriceMortgage.
     */
    public Long getDeposit() { return priceMortgage; }
    /**
     * Returns priceRent, not convertablePriceRent.
     */
    public Long getRent() { return priceRent; }
    /**
     * This getter and getMinRent return the convertible rent bounds, not priceRent.
     */
    public Long getMaxRent() { return maxPriceConvertableRent; }
    public Long getMinRent() { return minPriceConvertableRent; }
    public EquipmentInfo getGoods() { return equipmentInfo; }
    public JobInfo getJob() { return jobInfo; }
    public ShortRentEstateInfo getShortRent() { return shortRentEstateInfo; }
    /**
     * Same Boolean as getIsShortRent.
     */
    public Boolean getShortTermRent() { return isShortRent; }
    public Boolean getNewAge() { return isNewAge; }
    /**
     * Returns metr, the same value as getMetr.
     */
    public Integer getArea() { return metr; }
    public Integer getBuildingAge() { return age; }
    public Integer getRoomCount() { return countRoom; }
    /**
     * Returns estateUseTitle, while getCategory returns type; the two read different keys.
     */
    public String getCategoryTitle() { return estateUseTitle; }
    /**
     * Same list reference as getViewTypeBuildingTitles.
     */
    public List<String> getFacadeTypes() { return viewTypeBuildingTitles; }
    /**
     * Same list reference as getBuildingPositionTitles.
     */
    public List<String> getLocations() { return buildingPositionTitles; }
    /**
     * Same list reference as getPictures.
     */
    public List<Picture> getImages() { return pictures; }

}
