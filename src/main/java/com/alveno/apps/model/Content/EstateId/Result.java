package com.alveno.apps.model.Content.EstateId;

import com.alveno.apps.model.Content.BuildingDocument;
import com.alveno.apps.model.Content.BuildingPositionEstate;
import com.alveno.apps.model.Content.BuildingStructureType;
import com.alveno.apps.model.Content.EstateType__1;
import com.alveno.apps.model.Content.ShortRentInfo;
import com.alveno.apps.model.Content.ViewTypeBuildingEstate;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

/**
 * Holds one estate record as read from JSON. Every field is a boxed type or a reference, so any
 * key missing from the payload stays null. Callers must check before unboxing: an absent "isVip"
 * makes if (r.getIsVip()) throw a NullPointerException.
 */
public class Result {

    @JsonKey("address")
    @JsonExpose
    private String address;
    @JsonKey("age")
    @JsonExpose
    private Integer age;
    /**
     * Fields typed Object take whatever the JSON library builds for that key. Callers have to
     * check the runtime type before casting.
     */
    @JsonKey("boxCustom")
    @JsonExpose
    private Object boxCustom;
    /**
     * Several values arrive twice, as a nested object and as a separate id: buildingDocument and
     * buildingDocumentId, buildingStructureType and buildingStructureTypeId, city and cityId,
     * estateType and estateTypeId, province and provinceId, user and userId. Each setter stores
     * only its own field, so nothing keeps a pair in step once one half is changed.
     */
    @JsonKey("buildingDocument")
    @JsonExpose
    private BuildingDocument buildingDocument;
    @JsonKey("buildingDocumentId")
    @JsonExpose
    private String buildingDocumentId;
    @JsonKey("buildingStructureType")
    @JsonExpose
    private BuildingStructureType buildingStructureType;
    @JsonKey("buildingStructureTypeId")
    @JsonExpose
    private String buildingStructureTypeId;
    @JsonKey("city")
    @JsonExpose
    private City city;
    @JsonKey("cityId")
    @JsonExpose
    private Integer cityId;
    /**
     * Prices are Long rather than Integer, so amounts above 2147483647 still fit. A missing price
     * is null, not zero.
     */
    @JsonKey("convertablePriceMortgage")
    @JsonExpose
    private Long convertablePriceMortgage;
    @JsonKey("convertablePriceRent")
    @JsonExpose
    private Long convertablePriceRent;
    @JsonKey("countRoom")
    @JsonExpose
    private Integer countRoom;
    /**
     * Dates stay as the raw strings received; nothing here parses them or applies a time zone.
     * Comparing them as strings orders them correctly only if every value uses one fixed format.
     */
    @JsonKey("createDate")
    @JsonExpose
    private String createDate;
    @JsonKey("description")
    @JsonExpose
    private String description;
    @JsonKey("estatePayUsers")
    @JsonExpose
    private Object estatePayUsers;
    @JsonKey("estateType")
    @JsonExpose
    private EstateType__1 estateType;
    @JsonKey("estateTypeId")
    @JsonExpose
    private String estateTypeId;
    @JsonKey("estateUseId")
    @JsonExpose
    private String estateUseId;
    @JsonKey("estateVisits")
    @JsonExpose
    private Object estateVisits;
    @JsonKey("expireDate")
    @JsonExpose
    private String expireDate;
    @JsonKey("favo")
    @JsonExpose
    private Object favo;
    @JsonKey("id")
    @JsonExpose
    private String id;
    @JsonKey("isAdmin")
    @JsonExpose
    private Boolean isAdmin;
    /**
     * The isAgreementPrice flags are stored independently of priceBuy, priceMortgage and
     * priceRent. Setting a flag neither clears nor checks the matching price.
     */
    @JsonKey("isAgreementPriceBuy")
    @JsonExpose
    private Boolean isAgreementPriceBuy;
    @JsonKey("isAgreementPriceMortgage")
    @JsonExpose
    private Boolean isAgreementPriceMortgage;
    @JsonKey("isAgreementPriceRent")
    @JsonExpose
    private Boolean isAgreementPriceRent;
    /**
     * isConvertablePrice and the two convertablePrice amounts are separate fields, and no setter
     * ties one to the others.
     */
    @JsonKey("isConvertablePrice")
    @JsonExpose
    private Boolean isConvertablePrice;
    @JsonKey("isDelete")
    @JsonExpose
    private Boolean isDelete;
    @JsonKey("isFree")
    @JsonExpose
    private Boolean isFree;
    @JsonKey("isFreeAdd")
    @JsonExpose
    private Boolean isFreeAdd;
    @JsonKey("isLadder")
    @JsonExpose
    private Boolean isLadder;
    @JsonKey("isMortgage")
    @JsonExpose
    private Boolean isMortgage;
    @JsonKey("isNewAge")
    @JsonExpose
    private Boolean isNewAge;
    @JsonKey("isSold")
    @JsonExpose
    private Boolean isSold;
    @JsonKey("isUpdated")
    @JsonExpose
    private Boolean isUpdated;
    @JsonKey("isVip")
    @JsonExpose
    private Boolean isVip;
    /**
     * key is a Long kept apart from the String id. Nothing here links the two or checks that they
     * agree.
     */
    @JsonKey("key")
    @JsonExpose
    private Long key;
    /**
     * ladderDate, ladderExpireDate, vipDate and vipExpireDate are Object, unlike the String dates,
     * so their runtime type depends on what the payload carries.
     */
    @JsonKey("ladderDate")
    @JsonExpose
    private Object ladderDate;
    @JsonKey("ladderExpireDate")
    @JsonExpose
    private Object ladderExpireDate;
    /**
     * latitude and longitude are boxed Double, so null (absent) is distinct from 0.0.
     */
    @JsonKey("latitude")
    @JsonExpose
    private Double latitude;
    @JsonKey("logs")
    @JsonExpose
    private Object logs;
    @JsonKey("longitude")
    @JsonExpose
    private Double longitude;
    @JsonKey("messageFailed")
    @JsonExpose
    private Object messageFailed;
    /**
     * metr, countRoom, age and visitCount are Integer, so each is null when absent. Range checks
     * on them, such as rejecting negative values, are not done here.
     */
    @JsonKey("metr")
    @JsonExpose
    private Integer metr;
    @JsonKey("modifiedDate")
    @JsonExpose
    private String modifiedDate;
    @JsonKey("orders")
    @JsonExpose
    private Object orders;
    @JsonKey("phoneNumber")
    @JsonExpose
    private String phoneNumber;
    @JsonKey("priceBuy")
    @JsonExpose
    private Long priceBuy;
    @JsonKey("priceMortgage")
    @JsonExpose
    private Long priceMortgage;
    @JsonKey("priceRent")
    @JsonExpose
    private Long priceRent;
    @JsonKey("province")
    @JsonExpose
    private Province province;
    @JsonKey("provinceId")
    @JsonExpose
    private Integer provinceId;
    @JsonKey("reasonForDeleted")
    @JsonExpose
    private Object reasonForDeleted;
    @JsonKey("shortRentInfo")
    @JsonExpose
    private ShortRentInfo shortRentInfo;
    @JsonKey("status")
    @JsonExpose
    private Integer status;
    @JsonKey("suitableFor")
    @JsonExpose
    private Integer suitableFor;
    @JsonKey("tickets")
    @JsonExpose
    private Object tickets;
    @JsonKey("title")
    @JsonExpose
    private String title;
    @JsonKey("type")
    @JsonExpose
    private Integer type;
    @JsonKey("updatedDate")
    @JsonExpose
    private String updatedDate;
    /**
     * useTypeEstate is stored apart from estateUseId, with the same lack of syncing as the other
     * object and id pairs.
     */
    @JsonKey("useTypeEstate")
    @JsonExpose
    private UseTypeEstate useTypeEstate;
    @JsonKey("user")
    @JsonExpose
    private User user;
    @JsonKey("userId")
    @JsonExpose
    private String userId;
    /**
     * video, videoId and videoUrl are three separate values, and setting one leaves the others
     * untouched.
     */
    @JsonKey("video")
    @JsonExpose
    private Object video;
    @JsonKey("videoId")
    @JsonExpose
    private String videoId;
    @JsonKey("videoUrl")
    @JsonExpose
    private String videoUrl;
    @JsonKey("vipDate")
    @JsonExpose
    private Object vipDate;
    @JsonKey("vipExpireDate")
    @JsonExpose
    private Object vipExpireDate;
    @JsonKey("visitCount")
    @JsonExpose
    private Integer visitCount;
    /**
     * The lists start as null, not as empty lists. An absent key leaves them null, so any loop
     * over features, conditions, pictures, buildingPositionEstate or viewTypeBuildingEstate needs
     * a null check first.
     */
    @JsonKey("features")
    @JsonExpose
    private List<Feature> features = null;
    @JsonKey("conditions")
    @JsonExpose
    private List<Condition> conditions = null;
    @JsonKey("pictures")
    @JsonExpose
    private List<Picture> pictures = null;
    @JsonKey("buildingPositionEstate")
    @JsonExpose
    private List<BuildingPositionEstate> buildingPositionEstate = null;
    @JsonKey("viewTypeBuildingEstate")
    @JsonExpose
    private List<ViewTypeBuildingEstate> viewTypeBuildingEstate = null;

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
     * List getters return the stored list itself, so adding or removing through the returned
     * reference changes this object.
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

    /**
     * Boolean getters return null when the key was absent. Boolean.TRUE.equals(r.getIsAdmin())
     * reads null as false without unboxing.
     */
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
     * List setters keep the caller's reference rather than taking a copy. Later edits to that list
     * show through this object.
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

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

}
