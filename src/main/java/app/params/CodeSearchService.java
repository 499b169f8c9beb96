/*
 * Holds the estate list filter as nullable fields with getters and setters. searchEstates callers
 * take the deal, place, type, room, price, area, age and text values from it. searchEquipment
 * reads the listing group from it directly. Several setters carry names that differ from their
 * fields, so match each setter to its getter by the field it writes.
 */
package app.params;

/**
 * The estate list filter that the home screen, the category lists and the estate filter screen
 * share (AppState.estateListFilter). Each value is null until chosen.
 */
public class CodeSearchService {
    /**
     * Read by searchEquipment as the listing group and written by setTypeListing.
     */
    private Integer typeListing;
    /**
     * A separate field from typeListing; only saveListingType writes it, and only getListingType
     * reads it.
     */
    private Integer listingType;
    /** Estate deal: 1 buy and sell, 2 mortgage and rent. */
    private Integer typeDeal;
    /**
     * Province, city and region are ids; null means no place was chosen.
     */
    private Integer province;
    private Integer city;
    /**
     * No method shown writes this field, so getRegion returns whatever the field holds.
     */
    private Integer region;
    private Integer category;
    /**
     * Kept as text ids; searchEstates passes them as typeUse and typeEstate.
     */
    private String estateUseTypeId;
    private String estateTypeId;
    private Integer roomCount;
    /**
     * Prices are Long; searchEstates sends the minimum and maximum as given.
     */
    private Long minPrice;
    private Long maxPrice;
    /**
     * Areas are Long and are written through setMinMetr and setMaxMetr.
     */
    private Long minArea;
    private Long maxArea;
    /** Building age bracket, as the year list gives it. */
    private Integer selectedYear;
    private Integer documentType;
    private Integer floorCount;
    private Integer sortOrder;
    private String searchText;
    /** Listing code of a code search. */
    private Integer code;

    public Integer getTypeListing() {
        return typeListing;
    }

    public void setTypeListing(Integer typeListing) {
        this.typeListing = typeListing;
    }

    public Integer getListingType() {
        return listingType;
    }

    /**
     * Writes listingType, not typeListing.
     */
    public void saveListingType(Integer listingType) {
        this.listingType = listingType;
    }

    public Integer getTypeDeal() {
        return typeDeal;
    }

    public void setTypeDeal(Integer typeDeal) {
        this.typeDeal = typeDeal;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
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

    /**
     * Returns estateUseTypeId, the value setEstateUseTypeId wrote.
     */
    public String getTypeUse() {
        return estateUseTypeId;
    }

    public void setEstateUseTypeId(String estateUseTypeId) {
        this.estateUseTypeId = estateUseTypeId;
    }

    /**
     * Returns estateTypeId, the value setEstateTypeId wrote.
     */
    public String getTypeEstate() {
        return estateTypeId;
    }

    public void setEstateTypeId(String estateTypeId) {
        this.estateTypeId = estateTypeId;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(Integer roomCount) {
        this.roomCount = roomCount;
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

    public Long getMinArea() {
        return minArea;
    }

    /**
     * Writes minArea; getMinArea reads it back.
     */
    public void setMinMetr(Long minArea) {
        this.minArea = minArea;
    }

    public Long getMaxArea() {
        return maxArea;
    }

    /**
     * Writes maxArea; getMaxArea reads it back.
     */
    public void setMaxMetr(Long maxArea) {
        this.maxArea = maxArea;
    }

    public Integer getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(Integer selectedYear) {
        this.selectedYear = selectedYear;
    }

    /** The age bracket chosen in the year list (setSelectedYear). */
    public Integer getBuildingAge() {
        return selectedYear;
    }

    public Integer getDocumentType() {
        return documentType;
    }

    public Integer getFloorCount() {
        return floorCount;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Writes code; getCode reads it back.
     */
    public void searchByCode(Integer code) {
        this.code = code;
    }

    /** The code of the code search on screen; the code search screen clears it when it closes. */
    public Integer getCode() {
        return code;
    }
}
