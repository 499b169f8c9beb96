/*
 * Collects filter criteria (category, location, size bounds and several price bounds) together
 * with contact details, for Gson to write as JSON under each @SerializedName key. Every field is a
 * wrapper type. Any criterion left unset is therefore null and, with Gson's default settings,
 * omitted from the JSON, so an unspecified criterion stays distinct from zero. Each bound comes as
 * a min and max field, but the class never compares them, so a minimum above its maximum passes
 * through unchanged.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderAddListenBell {
    @Expose
    @SerializedName("age")
    private Integer age;

    @Expose
    @SerializedName("category")
    private Integer category;

    @Expose
    @SerializedName("city")
    private Integer city;

    /**
     * The email is neither validated nor trimmed by this class.
     */
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * A String identifier, unlike the Integer category, city and province codes.
     */
    @Expose
    @SerializedName("estateUserId")
    private String estateUserId;

    /**
     * Stored as an opaque String and sent as is; nothing here reads or checks it.
     */
    @Expose
    @SerializedName("fcmToken")
    private String fcmToken;

    /**
     * Integer bounds; minMetr and maxMetr form a pair, and neither is checked against the other or
     * against zero.
     */
    @Expose
    @SerializedName("maxMetr")
    private Integer maxMetr;

    /**
     * Prices use Long, not Integer, so values above 2,147,483,647 fit; for example, 5,000,000,000
     * would overflow an Integer but is held exactly here.
     */
    @Expose
    @SerializedName("maxPrice")
    private Long maxPrice;

    /**
     * Four price pairs exist side by side (general, Buy, Motrage and Rent), each independent;
     * setting one pair leaves the others null.
     */
    @Expose
    @SerializedName("maxPriceBuy")
    private Long maxPriceBuy;

    @Expose
    @SerializedName("maxPriceMotrage")
    private Long maxPriceMotrage;

    @Expose
    @SerializedName("maxPriceRent")
    private Long maxPriceRent;

    @Expose
    @SerializedName("minMetr")
    private Integer minMetr;

    @Expose
    @SerializedName("minPrice")
    private Long minPrice;

    @Expose
    @SerializedName("minPriceBuy")
    private Long minPriceBuy;

    @Expose
    @SerializedName("minPriceMotrage")
    private Long minPriceMotrage;

    @Expose
    @SerializedName("minPriceRent")
    private Long minPriceRent;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("province")
    private Integer province;

    @Expose
    @SerializedName("subCategory")
    private Integer subCategory;

    /**
     * Integer with no allowed set enforced here; any value, including null, is passed through.
     */
    @Expose
    @SerializedName("type")
    private Integer type;


    public Integer getAge() {
        return age;
    }

    public Integer getCategory() {
        return category;
    }

    public Integer getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getEstateUserId() {
        return estateUserId;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public Integer getMaxMetr() {
        return maxMetr;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMaxPriceBuy() {
        return maxPriceBuy;
    }

    public Long getMaxPriceMotrage() {
        return maxPriceMotrage;
    }

    public Long getMaxPriceRent() {
        return maxPriceRent;
    }

    public Integer getMinMetr() {
        return minMetr;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public Long getMinPriceBuy() {
        return minPriceBuy;
    }

    public Long getMinPriceMotrage() {
        return minPriceMotrage;
    }

    public Long getMinPriceRent() {
        return minPriceRent;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getProvince() {
        return province;
    }

    public Integer getSubCategory() {
        return subCategory;
    }

    public Integer getType() {
        return type;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEstateUserId(String estateUserId) {
        this.estateUserId = estateUserId;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setMaxMetr(Integer maxMetr) {
        this.maxMetr = maxMetr;
    }

    /**
     * Like every setter here, it stores the value without bounds checks, so a negative price is
     * kept.
     */
    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxPriceBuy(Long maxPriceBuy) {
        this.maxPriceBuy = maxPriceBuy;
    }

    public void setMaxPriceMotrage(Long maxPriceMotrage) {
        this.maxPriceMotrage = maxPriceMotrage;
    }

    public void setMaxPriceRent(Long maxPriceRent) {
        this.maxPriceRent = maxPriceRent;
    }

    public void setMinMetr(Integer minMetr) {
        this.minMetr = minMetr;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinPriceBuy(Long minPriceBuy) {
        this.minPriceBuy = minPriceBuy;
    }

    public void setMinPriceMotrage(Long minPriceMotrage) {
        this.minPriceMotrage = minPriceMotrage;
    }

    public void setMinPriceRent(Long minPriceRent) {
        this.minPriceRent = minPriceRent;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public void setSubCategory(Integer subCategory) {
        this.subCategory = subCategory;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
