package app.estate;

import com.alveno.apps.model.Content.EquipmentInfo;
import com.alveno.apps.model.Content.JobInfo;
import com.alveno.apps.model.Content.Picture;
import com.alveno.apps.model.Content.ShortRentEstateInfo;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

public class EstateInfo {

    /**
     * All fields are wrapper or reference types, so a key missing from the JSON leaves null rather
     * than 0 or false. Unboxing a null Boolean, Integer or Long in a caller throws
     * NullPointerException.
     */
    @JsonExpose
    @JsonKey("provinceTitle")
    private String provinceTitle;
    @JsonExpose
    @JsonKey("areaTitle")
    private String areaTitle;
    @JsonExpose
    @JsonKey("estateUseTitle")
    private String estateUseTitle;
    @JsonExpose
    @JsonKey("estateTypeTitle")
    private String estateTypeTitle;
    @JsonExpose
    @JsonKey("metr")
    private Integer metr;
    @JsonExpose
    @JsonKey("underMetr")
    private Integer underMetr;
    @JsonExpose
    @JsonKey("age")
    private Integer age;
    @JsonExpose
    @JsonKey("isNewAge")
    private Boolean isNewAge;
    /**
     * Prices are held as Long, so values above Integer.MAX_VALUE (2147483647) fit.
     */
    @JsonExpose
    @JsonKey("priceBuy")
    private Long priceBuy;
    @JsonExpose
    @JsonKey("priceRent")
    private Long priceRent;
    @JsonExpose
    @JsonKey("priceMortgage")
    private Long priceMortgage;
    @JsonExpose
    @JsonKey("isMortgage")
    private Boolean isMortgage;
    @JsonExpose
    @JsonKey("isAgreementPriceBuy")
    private Boolean isAgreementPriceBuy;
    @JsonExpose
    @JsonKey("isAgreementPriceRent")
    private Boolean isAgreementPriceRent;
    @JsonExpose
    @JsonKey("isAgreementPriceMortgage")
    private Boolean isAgreementPriceMortgage;
    /**
     * Coordinates are nullable Doubles; check both for null before use.
     */
    @JsonExpose
    @JsonKey("latitude")
    private Double latitude;
    @JsonExpose
    @JsonKey("longitude")
    private Double longitude;
    @JsonExpose
    @JsonKey("countRoom")
    private Integer countRoom;
    @JsonExpose
    @JsonKey("address")
    private String address;
    @JsonExpose
    @JsonKey("videoId")
    private String videoId;
    @JsonExpose
    @JsonKey("videoUrl")
    private String videoUrl;
    @JsonExpose
    @JsonKey("isLadder")
    private Boolean isLadder;
    @JsonExpose
    @JsonKey("isSold")
    private Boolean isSold;
    @JsonExpose
    @JsonKey("visitCount")
    private Integer visitCount;
    @JsonExpose
    @JsonKey("phoneNumber")
    private String phoneNumber;
    @JsonExpose
    @JsonKey("isVip")
    private Boolean isVip;
    @JsonExpose
    @JsonKey("id")
    private String id;
    /**
     * Dates are kept as the strings sent. Nothing here parses or checks their format.
     */
    @JsonExpose
    @JsonKey("expireDate")
    private String expireDate;
    @JsonExpose
    @JsonKey("baseConversionRateRent")
    private Long baseConversionRateRent;
    @JsonExpose
    @JsonKey("owner")
    private String owner;
    @JsonExpose
    @JsonKey("suitableFor")
    private Integer suitableFor;
    @JsonExpose
    @JsonKey("estateUseId")
    private String estateUseId;
    @JsonExpose
    @JsonKey("isShortRent")
    private Boolean isShortRent;
    @JsonExpose
    @JsonKey("modifiedDate")
    private String modifiedDate;
    @JsonExpose
    @JsonKey("isConvertablePrice")
    private Boolean isConvertablePrice;
    @JsonExpose
    @JsonKey("createDate")
    private String createDate;
    @JsonExpose
    @JsonKey("convertablePriceMortgage")
    private Long convertablePriceMortgage;
    @JsonExpose
    @JsonKey("phoneCenter")
    private String phoneCenter;
    @JsonExpose
    @JsonKey("maxPriceConvertableMortgage1")
    private Long maxPriceConvertableMortgage1;
    @JsonExpose
    @JsonKey("companyName")
    private String companyName;
    @JsonExpose
    @JsonKey("minPriceConvertableMortgage1")
    private Long minPriceConvertableMortgage1;
    @JsonExpose
    @JsonKey("ownerPhoto")
    private String ownerPhoto;
    @JsonExpose
    @JsonKey("convertablePriceRent")
    private Long convertablePriceRent;
    /**
     * Title lists may be null when the key is absent, not just empty.
     */
    @JsonExpose
    @JsonKey("featureTitles")
    private List<String> featureTitles;
    @JsonExpose
    @JsonKey("minPriceConvertableMortgage")
    private Long minPriceConvertableMortgage;
    @JsonExpose
    @JsonKey("condisionTitles")
    private List<String> condisionTitles;
    @JsonExpose
    @JsonKey("maxPriceConvertableMortgage")
    private Long maxPriceConvertableMortgage;
    @JsonExpose
    @JsonKey("buildingPositionTitles")
    private List<String> buildingPositionTitles;
    @JsonExpose
    @JsonKey("minPriceConvertableRent")
    private Long minPriceConvertableRent;
    @JsonExpose
    @JsonKey("viewTypeBuildingTitles")
    private List<String> viewTypeBuildingTitles;
    @JsonExpose
    @JsonKey("maxPriceConvertableRent")
    private Long maxPriceConvertableRent;
    @JsonExpose
    @JsonKey("pictures")
    private List<Picture> pictures;
    @JsonExpose
    @JsonKey("shortRentEstateInfo")
    private ShortRentEstateInfo shortRentEstateInfo;
    @JsonExpose
    @JsonKey("status")
    private Integer status;
    @JsonExpose
    @JsonKey("estateTypeId")
    private String estateTypeId;
    @JsonExpose
    @JsonKey("isFreeAdd")
    private Boolean isFreeAdd;
    @JsonExpose
    @JsonKey("key")
    private Long key;
    @JsonExpose
    @JsonKey("ladderExpireDate")
    private String ladderExpireDate;
    @JsonExpose
    @JsonKey("type")
    private Integer type;
    @JsonExpose
    @JsonKey("vipExpireDate")
    private String vipExpireDate;
    @JsonExpose
    @JsonKey("buildingDocumentTitle")
    private String buildingDocumentTitle;
    @JsonExpose
    @JsonKey("street")
    private String street;
    @JsonExpose
    @JsonKey("buildingStructureTypeTitle")
    private String buildingStructureTypeTitle;
    @JsonExpose
    @JsonKey("virtualTourVideoUrl")
    private String virtualTourVideoUrl;
    @JsonExpose
    @JsonKey("userId")
    private String userId;
    @JsonExpose
    @JsonKey("watsupPhoneNumber")
    private String watsupPhoneNumber;
    @JsonExpose
    @JsonKey("title")
    private String title;
    @JsonExpose
    @JsonKey("equipmentInfo")
    private EquipmentInfo equipmentInfo;
    @JsonExpose
    @JsonKey("description")
    private String description;
    @JsonExpose
    @JsonKey("jobInfo")
    private JobInfo jobInfo;
    @JsonExpose
    @JsonKey("provinceId")
    private Integer provinceId;
    @JsonExpose
    @JsonKey("cityId")
    private Integer cityId;
    @JsonExpose
    @JsonKey("areaId")
    private String areaId;
    @JsonExpose
    @JsonKey("cityTitle")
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
     * Returns provinceTitle; no other getter reads that field.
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

    /**
     * Only expireDate, isFreeAdd, ladderExpireDate, pictures, status, street and vipExpireDate
     * have setters. The rest can be changed only through binding.
     */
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
     * Stores the given list itself, so later changes to that list show through getPictures.
     */
    public void setPictures(List<Picture> pictures){
        this.pictures=pictures;
    }

    public String getBuildingStructureTypeTitle()
    {
        return buildingStructureTypeTitle;
    }

    public void setStatus(Integer status){
        this.status=status;
    }

    public String getCityTitle(){
        return cityTitle;
    }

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

}
