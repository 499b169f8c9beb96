/*
 * Holds one estate record decoded from JSON by Gson. Each field is bound to the JSON key named in
 * its @SerializedName, and Gson reads and writes the fields directly by reflection, so the getters
 * and setters serve only the app's own code. Nested objects such as city, province, user and
 * useTypeEstate become their own model instances, and the five list fields become typed lists.
 * Fields declared as Object take whatever generic shape Gson builds for the raw JSON. No method
 * checks or derives anything: each getter returns its field and each setter replaces it.
 */
package com.alveno.apps.model.Content.EstateId;

import com.alveno.apps.model.Content.BuildingDocument;
import com.alveno.apps.model.Content.BuildingPositionEstate;
import com.alveno.apps.model.Content.BuildingStructureType;
import com.alveno.apps.model.Content.City;
import com.alveno.apps.model.Content.EstateType__1;
import com.alveno.apps.model.Content.Feature;
import com.alveno.apps.model.Content.Picture;
import com.alveno.apps.model.Content.Province;
import com.alveno.apps.model.Content.ShortRentInfo;
import com.alveno.apps.model.Content.ViewTypeBuildingEstate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one lets Gson create an instance with
 * every field null until a JSON key or a setter fills it.
 */
public class Result {

    /**
     * Every field uses a wrapper or reference type, so a key missing from the JSON, or sent as
     * null, leaves the field null rather than zero or false; callers must check before unboxing.
     */
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Gson reads Integer fields with an int parser, so a fractional or out-of-range JSON number
     * fails the parse of the whole Result instead of being truncated; for example 12.5 is rejected
     * rather than read as 12.
     */
    @SerializedName("age")
    @Expose
    private Integer age;
    /**
     * Typed as Object, so Gson fills it with its generic form of the JSON value: a map for an
     * object, a list for an array, a Double for any number, or a String or Boolean; readers must
     * cast to match.
     */
    @SerializedName("boxCustom")
    @Expose
    private Object boxCustom;
    /**
     * Decoded from the nested object under this key and held apart from buildingDocumentId below;
     * nothing here keeps the object and the id in agreement.
     */
    @SerializedName("buildingDocument")
    @Expose
    private BuildingDocument buildingDocument;
    /**
     * A plain id string; setting it neither loads nor changes buildingDocument.
     */
    @SerializedName("buildingDocumentId")
    @Expose
    private String buildingDocumentId;
    @SerializedName("buildingStructureType")
    @Expose
    private BuildingStructureType buildingStructureType;
    @SerializedName("buildingStructureTypeId")
    @Expose
    private String buildingStructureTypeId;
    @SerializedName("city")
    @Expose
    private City city;
    /**
     * Split from city in the same way: setCityId changes only the number, so city can still
     * describe a different city afterwards.
     */
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    /**
     * Price fields use Long, so values above Integer.MAX_VALUE (2147483647) decode without the
     * failure an Integer field would raise.
     */
    @SerializedName("convertablePriceMortgage")
    @Expose
    private Long convertablePriceMortgage;
    /**
     * Stored apart from the isConvertablePrice flag; the class does not tie a value here to that
     * flag being true.
     */
    @SerializedName("convertablePriceRent")
    @Expose
    private Long convertablePriceRent;
    @SerializedName("countRoom")
    @Expose
    private Integer countRoom;
    /**
     * Dates are kept as the raw JSON strings with no parsing, so ordering or comparing them needs
     * the caller to parse them in whatever format the JSON carries.
     */
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("estatePayUsers")
    @Expose
    private Object estatePayUsers;
    /**
     * Uses EstateType__1, a different class from the EstateType held in UseTypeEstate's
     * estateTypes list, so values of the two cannot be assigned to each other.
     */
    @SerializedName("estateType")
    @Expose
    private EstateType__1 estateType;
    @SerializedName("estateTypeId")
    @Expose
    private String estateTypeId;
    @SerializedName("estateUseId")
    @Expose
    private String estateUseId;
    @SerializedName("estateVisits")
    @Expose
    private Object estateVisits;
    /**
     * Handled as a raw string like createDate; nothing here compares it with the current time.
     */
    @SerializedName("expireDate")
    @Expose
    private String expireDate;
    @SerializedName("favo")
    @Expose
    private Object favo;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Boolean flags are null when absent, so writing if (getIsAdmin()) would throw
     * NullPointerException on unboxing; Boolean.TRUE.equals(getIsAdmin()) treats null as false
     * instead.
     */
    @SerializedName("isAdmin")
    @Expose
    private Boolean isAdmin;
    @SerializedName("isAgreementPriceBuy")
    @Expose
    private Boolean isAgreementPriceBuy;
    @SerializedName("isAgreementPriceMortgage")
    @Expose
    private Boolean isAgreementPriceMortgage;
    @SerializedName("isAgreementPriceRent")
    @Expose
    private Boolean isAgreementPriceRent;
    @SerializedName("isConvertablePrice")
    @Expose
    private Boolean isConvertablePrice;
    @SerializedName("isDelete")
    @Expose
    private Boolean isDelete;
    @SerializedName("isFree")
    @Expose
    private Boolean isFree;
    @SerializedName("isFreeAdd")
    @Expose
    private Boolean isFreeAdd;
    @SerializedName("isLadder")
    @Expose
    private Boolean isLadder;
    @SerializedName("isMortgage")
    @Expose
    private Boolean isMortgage;
    @SerializedName("isNewAge")
    @Expose
    private Boolean isNewAge;
    @SerializedName("isSold")
    @Expose
    private Boolean isSold;
    @SerializedName("isUpdated")
    @Expose
    private Boolean isUpdated;
    @SerializedName("isVip")
    @Expose
    private Boolean isVip;
    @SerializedName("key")
    @Expose
    private Long key;
    /**
     * Unlike createDate, these date-like values are Object, so a JSON string arrives as a String
     * but a number arrives as a Double and an object as a map, and readers must check the type
     * before using it.
     */
    @SerializedName("ladderDate")
    @Expose
    private Object ladderDate;
    @SerializedName("ladderExpireDate")
    @Expose
    private Object ladderExpireDate;
    /**
     * Coordinates are Double, so any JSON number fits; latitude and longitude can each be null on
     * their own.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("logs")
    @Expose
    private Object logs;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("messageFailed")
    @Expose
    private Object messageFailed;
    /**
     * An Integer like age, so only whole numbers within int range decode.
     */
    @SerializedName("metr")
    @Expose
    private Integer metr;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("orders")
    @Expose
    private Object orders;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Each of the three prices is a separate Long that may be null on its own; none is computed
     * from another.
     */
    @SerializedName("priceBuy")
    @Expose
    private Long priceBuy;
    @SerializedName("priceMortgage")
    @Expose
    private Long priceMortgage;
    @SerializedName("priceRent")
    @Expose
    private Long priceRent;
    /**
     * The province object and provinceId are set separately, as city and cityId are.
     */
    @SerializedName("province")
    @Expose
    private Province province;
    @SerializedName("provinceId")
    @Expose
    private Integer provinceId;
    @SerializedName("reasonForDeleted")
    @Expose
    private Object reasonForDeleted;
    @SerializedName("shortRentInfo")
    @Expose
    private ShortRentInfo shortRentInfo;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("suitableFor")
    @Expose
    private Integer suitableFor;
    @SerializedName("tickets")
    @Expose
    private Object tickets;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * updatedDate, modifiedDate and createDate are three independent strings; none is filled from
     * another.
     */
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;
    /**
     * Decoded into UseTypeEstate from this package; any JSON keys that class does not declare are
     * ignored by Gson rather than causing an error.
     */
    @SerializedName("useTypeEstate")
    @Expose
    private UseTypeEstate useTypeEstate;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("video")
    @Expose
    private Object video;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("vipDate")
    @Expose
    private Object vipDate;
    @SerializedName("vipExpireDate")
    @Expose
    private Object vipExpireDate;
    @SerializedName("visitCount")
    @Expose
    private Integer visitCount;
    /**
     * List fields start as null, not empty, and stay null when the key is absent, so iterating
     * getFeatures() without a null check can throw NullPointerException.
     */
    @SerializedName("features")
    @Expose
    private List<Feature> features = null;
    /**
     * Condition is the class of that name in this package; each element of the JSON array is
     * decoded into one instance.
     */
    @SerializedName("conditions")
    @Expose
    private List<Condition> conditions = null;
    @SerializedName("pictures")
    @Expose
    private List<Picture> pictures = null;
    @SerializedName("buildingPositionEstate")
    @Expose
    private List<BuildingPositionEstate> buildingPositionEstate = null;
    @SerializedName("viewTypeBuildingEstate")
    @Expose
    private List<ViewTypeBuildingEstate> viewTypeBuildingEstate = null;

    /**
     * Getters return the stored reference as it is; nothing here copies a value or supplies a
     * default.
     */
    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public Object getBoxCustom() {
        return boxCustom;
    }

    public BuildingDocument getBuildingDocument() {
        return buildingDocument;
    }

    public String getBuildingDocumentId() {
        return buildingDocumentId;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this Result too.
     */
    public List<BuildingPositionEstate> getBuildingPositionEstate() {
        return buildingPositionEstate;
    }

    public BuildingStructureType getBuildingStructureType() {
        return buildingStructureType;
    }

    public String getBuildingStructureTypeId() {
        return buildingStructureTypeId;
    }

    public City getCity() {
        return city;
    }

    public Integer getCityId() {
        return cityId;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public Long getConvertablePriceMortgage() {
        return convertablePriceMortgage;
    }

    public Long getConvertablePriceRent() {
        return convertablePriceRent;
    }

    public Integer getCountRoom() {
        return countRoom;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public Object getEstatePayUsers() {
        return estatePayUsers;
    }

    public EstateType__1 getEstateType() {
        return estateType;
    }

    public String getEstateTypeId() {
        return estateTypeId;
    }

    public String getEstateUseId() {
        return estateUseId;
    }

    public Object getEstateVisits() {
        return estateVisits;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Object getFavo() {
        return favo;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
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

    public Boolean getIsConvertablePrice() {
        return isConvertablePrice;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public Boolean getIsFree() {
        return isFree;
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

    public Boolean getIsNewAge() {
        return isNewAge;
    }

    public Boolean getIsSold() {
        return isSold;
    }

    public Boolean getIsUpdated() {
        return isUpdated;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public Long getKey() {
        return key;
    }

    public Object getLadderDate() {
        return ladderDate;
    }

    public Object getLadderExpireDate() {
        return ladderExpireDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Object getLogs() {
        return logs;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Object getMessageFailed() {
        return messageFailed;
    }

    public Integer getMetr() {
        return metr;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Object getOrders() {
        return orders;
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

    public Province getProvince() {
        return province;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Object getReasonForDeleted() {
        return reasonForDeleted;
    }

    public ShortRentInfo getShortRentInfo() {
        return shortRentInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSuitableFor() {
        return suitableFor;
    }

    public Object getTickets() {
        return tickets;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public UseTypeEstate getUseTypeEstate() {
        return useTypeEstate;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public Object getVideo() {
        return video;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<ViewTypeBuildingEstate> getViewTypeBuildingEstate() {
        return viewTypeBuildingEstate;
    }

    public Object getVipDate() {
        return vipDate;
    }

    public Object getVipExpireDate() {
        return vipExpireDate;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    /**
     * Setters store the argument without checks; null is accepted and clears the field, and Gson
     * by default then leaves that key out when serializing.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBoxCustom(Object boxCustom) {
        this.boxCustom = boxCustom;
    }

    public void setBuildingDocument(BuildingDocument buildingDocument) {
        this.buildingDocument = buildingDocument;
    }

    public void setBuildingDocumentId(String buildingDocumentId) {
        this.buildingDocumentId = buildingDocumentId;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getBuildingPositionEstate.
     */
    public void setBuildingPositionEstate(List<BuildingPositionEstate> buildingPositionEstate) {
        this.buildingPositionEstate = buildingPositionEstate;
    }

    public void setBuildingStructureType(BuildingStructureType buildingStructureType) {
        this.buildingStructureType = buildingStructureType;
    }

    public void setBuildingStructureTypeId(String buildingStructureTypeId) {
        this.buildingStructureTypeId = buildingStructureTypeId;
    }

    /**
     * Replacing city leaves cityId untouched.
     */
    public void setCity(City city) {
        this.city = city;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstatePayUsers(Object estatePayUsers) {
        this.estatePayUsers = estatePayUsers;
    }

    public void setEstateType(EstateType__1 estateType) {
        this.estateType = estateType;
    }

    public void setEstateTypeId(String estateTypeId) {
        this.estateTypeId = estateTypeId;
    }

    public void setEstateUseId(String estateUseId) {
        this.estateUseId = estateUseId;
    }

    public void setEstateVisits(Object estateVisits) {
        this.estateVisits = estateVisits;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFavo(Object favo) {
        this.favo = favo;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsAgreementPriceBuy(Boolean isAgreementPriceBuy) {
        this.isAgreementPriceBuy = isAgreementPriceBuy;
    }

    public void setIsAgreementPriceMortgage(Boolean isAgreementPriceMortgage) {
        this.isAgreementPriceMortgage = isAgreementPriceMortgage;
    }

    public void setIsAgreementPriceRent(Boolean isAgreementPriceRent) {
        this.isAgreementPriceRent = isAgreementPriceRent;
    }

    public void setIsConvertablePrice(Boolean isConvertablePrice) {
        this.isConvertablePrice = isConvertablePrice;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setIsFreeAdd(Boolean isFreeAdd) {
        this.isFreeAdd = isFreeAdd;
    }

    public void setIsLadder(Boolean isLadder) {
        this.isLadder = isLadder;
    }

    public void setIsMortgage(Boolean isMortgage) {
        this.isMortgage = isMortgage;
    }

    public void setIsNewAge(Boolean isNewAge) {
        this.isNewAge = isNewAge;
    }

    public void setIsSold(Boolean isSold) {
        this.isSold = isSold;
    }

    public void setIsUpdated(Boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setLadderDate(Object ladderDate) {
        this.ladderDate = ladderDate;
    }

    public void setLadderExpireDate(Object ladderExpireDate) {
        this.ladderExpireDate = ladderExpireDate;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLogs(Object logs) {
        this.logs = logs;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMessageFailed(Object messageFailed) {
        this.messageFailed = messageFailed;
    }

    public void setMetr(Integer metr) {
        this.metr = metr;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrders(Object orders) {
        this.orders = orders;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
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

    public void setProvince(Province province) {
        this.province = province;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setReasonForDeleted(Object reasonForDeleted) {
        this.reasonForDeleted = reasonForDeleted;
    }

    public void setShortRentInfo(ShortRentInfo shortRentInfo) {
        this.shortRentInfo = shortRentInfo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuitableFor(Integer suitableFor) {
        this.suitableFor = suitableFor;
    }

    public void setTickets(Object tickets) {
        this.tickets = tickets;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Stores the passed object itself, not a copy, so changes made through that UseTypeEstate show
     * up here.
     */
    public void setUseTypeEstate(UseTypeEstate useTypeEstate) {
        this.useTypeEstate = useTypeEstate;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(Object video) {
        this.video = video;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewTypeBuildingEstate(List<ViewTypeBuildingEstate> viewTypeBuildingEstate) {
        this.viewTypeBuildingEstate = viewTypeBuildingEstate;
    }

    public void setVipDate(Object vipDate) {
        this.vipDate = vipDate;
    }

    public void setVipExpireDate(Object vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    /**
     * Replaces the count outright; with no increment helper, a caller adding one must read
     * getVisitCount, handle null, and write the new value back.
     */
    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

}
