/*
 * Describes one registration package as parsed by Gson: its id, title, free flag, price and two
 * day counts. All fields are boxed, so absent keys yield null and unboxing them throws
 * NullPointerException. Price is an Integer here, so a value beyond int range or with a fraction
 * fails the parse. The class does not relate isFree to price or work out expiry from the day
 * counts; it only stores them.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultRegisterPackageSingle {
    @Expose
    @SerializedName(value = "daysAfterExpire")
    private Integer daysAfterExpire;

    @Expose
    @SerializedName(value = "expireDays")
    private Integer expireDays;

    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "isFree")
    private Boolean isFree;

    @Expose
    @SerializedName(value = "price")
    private Integer price;

    @Expose
    @SerializedName(value = "title")
    private String title;

    public Integer getDaysAfterExpire() {
        return daysAfterExpire;
    }

    public Integer getExpireDays() {
        return expireDays;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public Integer getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setDaysAfterExpire(Integer daysAfterExpire) {
        this.daysAfterExpire = daysAfterExpire;
    }

    public void setExpireDays(Integer expireDays) {
        this.expireDays = expireDays;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
