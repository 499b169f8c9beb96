/*
 * Holds one listing search's choices as nullable boxed fields that screens fill through setters
 * and read back through getters, with null meaning the choice has not been made. Several members
 * reach one field under two names: province and province id, city and city id, ad type and listing
 * type, sort order and order-by, VIP, and agency id with user id. A value written through one name
 * is read back through the other. No member checks or derives anything, so every getter returns
 * the field exactly as last stored.
 */
package app.model;

/**
 * The listing search filter that the home screen, the filter screen and the list screens share
 * (AppState.listingFilter; a state holder, not a fragment). Each value is null until chosen.
 */
public class AgencyFragment {
    /**
     * A Boolean rather than a boolean, so null stays distinct from false; unboxing a null from its
     * getter into a boolean throws a NullPointerException.
     */
    private Boolean isEstateListing;
    /** Listing group, as the home type spinner gives it (2 is estates). */
    private Integer typeListing;
    /** Estate deal: 1 buy and sell, 2 mortgage and rent. */
    private Integer dealType;
    /**
     * Read by both getProvinceId and getProvince and written by both setProvinceId and
     * setProvince.
     */
    private Integer provinceId;
    private Integer cityId;
    /**
     * The region id and the region below are two separate fields, so getRegionId and getRegion can
     * return different values.
     */
    private Integer regionId;
    private Integer region;
    /**
     * Category, category id (a String) and category key are independent fields; setting one leaves
     * the other two as they were.
     */
    private Integer category;
    private String categoryId;
    private Integer categoryKey;
    private Integer buyType;
    private Integer sendType;
    private Integer typeKey;
    private Integer activityScope;
    private Integer paymentType;
    /**
     * Read by both getOrderBy and getSortOrder.
     */
    private Integer orderBy;
    private Boolean ladder;
    private Boolean vip;
    private Integer roomCount;
    private Integer minMeter;
    private Integer maxMeter;
    /**
     * The area, general price, sale price and rent price ranges are each two independent bounds;
     * one bound may be null while the other is set, and nothing here checks that min is at most
     * max.
     */
    private Long minArea;
    private Long maxArea;
    private Long minPrice;
    private Long maxPrice;
    private Long minSalePrice;
    private Long maxSalePrice;
    private Long minRentPrice;
    private Long maxRentPrice;
    private Integer yearIndex;
    private Boolean yearOption;
    /** Text of a name search. */
    private String searchText;
    private String userId;
    private String marketingNumber;
    /** Listing code of a code search. */
    private Integer code;
    private Integer listingNumber;

    public Boolean getIsEstateListing() {
        return isEstateListing;
    }

    public void setIsEstateListing(Boolean isEstateListing) {
        this.isEstateListing = isEstateListing;
    }

    public Integer getTypeListing() {
        return typeListing;
    }

    /**
     * Writes the same field as setAdType, so the last call wins: setTypeListing(2) then
     * setAdType(1) makes getTypeListing return 1.
     */
    public void setTypeListing(Integer typeListing) {
        this.typeListing = typeListing;
    }

    public Integer getDealType() {
        return dealType;
    }

    public void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    /** The same province as getProvinceId, under the name the listing screens use. */
    public Integer getProvince() {
        return provinceId;
    }

    /**
     * Writes provinceId, so setProvinceId(5) followed by setProvince(7) leaves getProvinceId
     * returning 7.
     */
    public void setProvince(Integer province) {
        this.provinceId = province;
    }

    /**
     * Returns cityId, the value setCityId stored.
     */
    public Integer getCity() {
        return cityId;
    }

    public Integer getRegion() {
        return region;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(Integer categoryKey) {
        this.categoryKey = categoryKey;
    }

    /** The filter screen's type (1 buy, 2 rent, 3 to 5 the other groups): the same value as getTypeListing. */
    public Integer getAdType() {
        return typeListing;
    }

    public void setAdType(Integer adType) {
        this.typeListing = adType;
    }

    public Integer getBuyType() {
        return buyType;
    }

    public void setBuyType(Integer buyType) {
        this.buyType = buyType;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public Integer getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(Integer typeKey) {
        this.typeKey = typeKey;
    }

    public Integer getActivityScope() {
        return activityScope;
    }

    public void setActivityScope(Integer activityScope) {
        this.activityScope = activityScope;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

    /** The order the filter screen chose (setOrderBy). */
    public Integer getSortOrder() {
        return orderBy;
    }

    public Boolean getLadder() {
        return ladder;
    }

    public void setLadder(Boolean ladder) {
        this.ladder = ladder;
    }

    public Boolean getVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    /** The VIP-only choice of the filter screen (setVip). */
    public Boolean getIsVip() {
        return vip;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(Integer roomCount) {
        this.roomCount = roomCount;
    }

    public Integer getMinMeter() {
        return minMeter;
    }

    public void setMinMeter(Integer minMeter) {
        this.minMeter = minMeter;
    }

    public Integer getMaxMeter() {
        return maxMeter;
    }

    public void setMaxMeter(Integer maxMeter) {
        this.maxMeter = maxMeter;
    }

    public Long getMinArea() {
        return minArea;
    }

    public Long getMaxArea() {
        return maxArea;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Long getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(Long minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public Long getMaxSalePrice() {
        return maxSalePrice;
    }

    public void setMaxSalePrice(Long maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
    }

    public Long getMinRentPrice() {
        return minRentPrice;
    }

    public void setMinRentPrice(Long minRentPrice) {
        this.minRentPrice = minRentPrice;
    }

    public Long getMaxRentPrice() {
        return maxRentPrice;
    }

    public void setMaxRentPrice(Long maxRentPrice) {
        this.maxRentPrice = maxRentPrice;
    }

    public void setYearIndex(Integer yearIndex) {
        this.yearIndex = yearIndex;
    }

    public void setYearOption(Boolean yearOption) {
        this.yearOption = yearOption;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Stores only the search text and leaves the listing code as it was, so a name search and a
     * code search can both be set on one filter at the same time.
     */
    public void searchByName(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Stores the code without clearing searchText, for the same reason as searchByName.
     */
    public void searchById(Integer code) {
        this.code = code;
    }

    /** Lists only the listings of this agency: its id is the owner's user id. */
    public void setAgencyId(String agencyId) {
        this.userId = agencyId;
    }

    /**
     * Returns what setAgencyId stored.
     */
    public String getUserId() {
        return userId;
    }

    public String getMarketingNumber() {
        return marketingNumber;
    }

    public Integer getListingNumber() {
        return listingNumber;
    }
}
