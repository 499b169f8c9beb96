package com.alveno.apps.model.Header;

import e8.a_2;
import e8.c_2;

/**
 * Holds search criteria; every bound is boxed and may be null, and nothing here keeps a min value
 * at or below its max.
 */
public class HeaderAddListenBell {
    @a_2
    @c_2("age")
    private Integer age;

    @a_2
    @c_2("category")
    private Integer category;

    /**
     * city and province are Integer here, while estateUserId is a String.
     */
    @a_2
    @c_2("city")
    private Integer city;

    @a_2
    @c_2("email")
    private String email;

    @a_2
    @c_2("estateUserId")
    private String estateUserId;

    @a_2
    @c_2("fcmToken")
    private String fcmToken;

    /**
     * Areas are Integer but prices are Long: Long reaches 9,223,372,036,854,775,807, far past
     * Integer's 2,147,483,647, so large prices fit without overflow.
     */
    @a_2
    @c_2("maxMetr")
    private Integer maxMetr;

    /**
     * minPrice and maxPrice sit beside separate Buy, Rent and Motrage pairs; each of the four
     * pairs is stored and read independently.
     */
    @a_2
    @c_2("maxPrice")
    private Long maxPrice;

    @a_2
    @c_2("maxPriceBuy")
    private Long maxPriceBuy;

    @a_2
    @c_2("maxPriceMotrage")
    private Long maxPriceMotrage;

    @a_2
    @c_2("maxPriceRent")
    private Long maxPriceRent;

    @a_2
    @c_2("minMetr")
    private Integer minMetr;

    @a_2
    @c_2("minPrice")
    private Long minPrice;

    @a_2
    @c_2("minPriceBuy")
    private Long minPriceBuy;

    @a_2
    @c_2("minPriceMotrage")
    private Long minPriceMotrage;

    @a_2
    @c_2("minPriceRent")
    private Long minPriceRent;

    @a_2
    @c_2("phoneNumber")
    private String phoneNumber;

    @a_2
    @c_2("province")
    private Integer province;

    @a_2
    @c_2("subCategory")
    private Integer subCategory;

    /**
     * type is Integer, so an unset value reads as null rather than 0.
     */
    @a_2
    @c_2("type")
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
