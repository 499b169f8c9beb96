/*
 * Holds one listing as a Gson request body. Each field carries @Expose and an explicit
 * @SerializedName, so the JSON keys stay as written here even where a setter's name differs.
 * Values go in through setters and can be read back only for a smaller set through getters: the
 * lookup ids and id lists, the location and the video fields. Every field is a boxed type or a
 * reference, so any field that is never set stays null.
 */
package com.alveno.apps.model.Header;

import com.alveno.apps.model.Content.ShortRentInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An estate listing to add (POST Estate) or, with its id, to change (PUT Estate). The insert
 * forms fill it field by field; the id lists hold the ids of the checked conditions, features,
 * building positions and view types.
 */
public class HeaderEstateInsert {
    /**
     * Free-text address, stored and sent as given, with no trimming or checks in this class.
     */
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Boxed so that null stays distinct from zero. It is sent alongside the separate isNewAge
     * flag, which this class does not tie to age.
     */
    @Expose
    @SerializedName("age")
    private Integer age;
    @Expose
    @SerializedName("buildingDocumentId")
    private String buildingDocumentId;
    /**
     * Stored by reference: the setter keeps the caller's list, so adding to that list later
     * changes what is serialized. The same holds for the other lists.
     */
    @Expose
    @SerializedName("buildingPositionIds")
    private List<String> buildingPositionIds;
    @Expose
    @SerializedName("buildingStructureTypeId")
    private String buildingStructureTypeId;
    /**
     * cityId and provinceId are Integer ids, unlike the String ids used for the types, the
     * document and the lists.
     */
    @Expose
    @SerializedName("cityId")
    private Integer cityId;
    @Expose
    @SerializedName("conditionIds")
    private List<String> conditionIds;
    /**
     * The two convertable amounts are set apart from isConvertablePrice, and nothing here requires
     * the flag to be true when they are filled.
     */
    @Expose
    @SerializedName("convertablePriceMortgage")
    private Long convertablePriceMortgage;
    @Expose
    @SerializedName("convertablePriceRent")
    private Long convertablePriceRent;
    @Expose
    @SerializedName("countRoom")
    private Integer countRoom;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("estateTypeId")
    private String estateTypeId;
    @Expose
    @SerializedName("estateUseId")
    private String estateUseId;
    @Expose
    @SerializedName("featureIds")
    private List<String> featureIds;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isAgreementPriceBuy")
    private Boolean isAgreementPriceBuy;
    @Expose
    @SerializedName("isAgreementPriceMortgage")
    private Boolean isAgreementPriceMortgage;
    @Expose
    @SerializedName("isAgreementPriceRent")
    private Boolean isAgreementPriceRent;
    @Expose
    @SerializedName("isConvertablePrice")
    private Boolean isConvertablePrice;
    /**
     * This class does not link this flag to priceMortgage or to isAgreementPriceMortgage.
     */
    @Expose
    @SerializedName("isMortgage")
    private Boolean isMortgage;
    @Expose
    @SerializedName("isNewAge")
    private Boolean isNewAge;
    /**
     * Latitude and longitude are boxed Doubles with getters, so a reader can test for null before
     * using the position.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    /**
     * metr and underMetr are separate Integer fields, and no relation between them is enforced
     * here.
     */
    @Expose
    @SerializedName("metr")
    private Integer metr;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * pics has a setter but no getter, unlike the id lists, so it is held here only for
     * serialization.
     */
    @Expose
    @SerializedName("pics")
    private List<String> pics;
    /**
     * Prices are Long, which leaves room beyond the int limit of 2147483647 for large amounts.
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
    @SerializedName("provinceId")
    private Integer provinceId;
    @Expose
    @SerializedName("sendedEstateAdvisorsArea")
    private Boolean sendedEstateAdvisorsArea;
    @Expose
    @SerializedName("sendedEstateAdvisorsCountry")
    private Boolean sendedEstateAdvisorsCountry;
    /**
     * Nested object from the Content package, written as an inner JSON object. The instance passed
     * to the setter is the one kept.
     */
    @Expose
    @SerializedName("shortRentInfo")
    private ShortRentInfo shortRentInfo;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("suitableFor")
    private Integer suitableFor;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * type and suitableFor are bare Integer codes, and this class defines no meaning for their
     * values.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("underMetr")
    private Integer underMetr;
    /**
     * videoId, videoUrl and virtualTourVideoUrl each have getters, so code holding this object can
     * read them back after setting them.
     */
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;
    @Expose
    @SerializedName("viewTypeBuildingIds")
    private List<String> viewTypeBuildingIds;
    @Expose
    @SerializedName("virtualTourVideoUrl")
    private String virtualTourVideoUrl;
    @Expose
    @SerializedName("watsupPhoneNumber")
    private String watsupPhoneNumber;

    /**
     * Getters return the stored value or reference directly, so a field that was never set comes
     * back as null.
     */
    public String getBuildingDocumentId() {
        return buildingDocumentId;
    }

    public List<String> getBuildingPositionIds() {
        return buildingPositionIds;
    }

    public String getBuildingStructureTypeId() {
        return buildingStructureTypeId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public List<String> getConditionIds() {
        return conditionIds;
    }

    public String getEstateTypeId() {
        return estateTypeId;
    }

    public String getEstateUseId() {
        return estateUseId;
    }

    public List<String> getFeatureIds() {
        return featureIds;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getViewTypeBuildingIds() {
        return viewTypeBuildingIds;
    }

    public String getVirtualTourVideoUrl() {
        return virtualTourVideoUrl;
    }

    /**
     * Setters store the argument as is, with no validation, so passing null clears a field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBuildingDocumentId(String buildingDocumentId) {
        this.buildingDocumentId = buildingDocumentId;
    }

    public void setBuildingPositionIds(List<String> buildingPositionIds) {
        this.buildingPositionIds = buildingPositionIds;
    }

    public void setBuildingStructureTypeId(String buildingStructureTypeId) {
        this.buildingStructureTypeId = buildingStructureTypeId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setConditionIds(List<String> conditionIds) {
        this.conditionIds = conditionIds;
    }

    public void setConvertablePriceMortgage(Long convertablePriceMortgage) {
        this.convertablePriceMortgage = convertablePriceMortgage;
    }

    public void setConvertablePriceRent(Long convertablePriceRent) {
        this.convertablePriceRent = convertablePriceRent;
    }

    public void setCountRoom(Integer countRoom) {
        this.countRoom = countRoom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * estateTypeId and estateUseId are String ids with getters, unlike countRoom or title, which
     * can only be written.
     */
    public void setEstateTypeId(String estateTypeId) {
        this.estateTypeId = estateTypeId;
    }

    public void setEstateUseId(String estateUseId) {
        this.estateUseId = estateUseId;
    }

    public void setFeatureIds(List<String> featureIds) {
        this.featureIds = featureIds;
    }

    /**
     * There is no getId, so the id cannot be read back from this object once it is set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setAgreementPriceBuy(Boolean isAgreementPriceBuy) {
        this.isAgreementPriceBuy = isAgreementPriceBuy;
    }

    public void setAgreementPriceMortgage(Boolean isAgreementPriceMortgage) {
        this.isAgreementPriceMortgage = isAgreementPriceMortgage;
    }

    public void setAgreementPriceRent(Boolean isAgreementPriceRent) {
        this.isAgreementPriceRent = isAgreementPriceRent;
    }

    public void setConvertablePrice(Boolean isConvertablePrice) {
        this.isConvertablePrice = isConvertablePrice;
    }

    public void setMortgage(Boolean isMortgage) {
        this.isMortgage = isMortgage;
    }

    public void setNewAge(Boolean isNewAge) {
        this.isNewAge = isNewAge;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMetr(Integer metr) {
        this.metr = metr;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPriceBuy(Long priceBuy) {
        this.priceBuy = priceBuy;
    }

    public void setPriceMortgage(Long priceMortgage) {
        this.priceMortgage = priceMortgage;
    }

    public void setPriceRent(Long priceRent) {
        this.priceRent = priceRent;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setSendedEstateAdvisorsArea(Boolean sendedEstateAdvisorsArea) {
        this.sendedEstateAdvisorsArea = sendedEstateAdvisorsArea;
    }

    public void setSendedEstateAdvisorsCountry(Boolean sendedEstateAdvisorsCountry) {
        this.sendedEstateAdvisorsCountry = sendedEstateAdvisorsCountry;
    }

    /**
     * Keeps the caller's ShortRentInfo instance, so later changes to it show up when the request
     * is serialized.
     */
    public void setShortRentInfo(ShortRentInfo shortRentInfo) {
        this.shortRentInfo = shortRentInfo;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSuitableFor(Integer suitableFor) {
        this.suitableFor = suitableFor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnderMetr(Integer underMetr) {
        this.underMetr = underMetr;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewTypeBuildingIds(List<String> viewTypeBuildingIds) {
        this.viewTypeBuildingIds = viewTypeBuildingIds;
    }

    public void setVirtualTourVideoUrl(String virtualTourVideoUrl) {
        this.virtualTourVideoUrl = virtualTourVideoUrl;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained.
     */
    public void setWatsupPhoneNumber(String watsupPhoneNumber) {
        this.watsupPhoneNumber = watsupPhoneNumber;
    }
}
