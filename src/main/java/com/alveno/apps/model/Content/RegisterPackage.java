/*
 * Holds one registration package record bound to JSON keys through SerializedName, with getters
 * and setters that read and replace fields without checks. Boxed fields stay null when their key
 * is missing, so the numeric and flag getters can return null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPackage {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    /**
     * daysAfterExpire and expireDays are separate raw counts. This class computes no expiry date
     * from them, and createDate stays an unparsed string.
     */
    @Expose
    @SerializedName("daysAfterExpire")
    private Integer daysAfterExpire;
    @Expose
    @SerializedName("expireDays")
    private Integer expireDays;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    @Expose
    @SerializedName("isDelete")
    private Boolean isDelete;
    /**
     * isFree is kept apart from price, so a record can be marked free and still carry a non-zero
     * price, and nothing here decides which one applies.
     */
    @Expose
    @SerializedName("isFree")
    private Boolean isFree;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * price is an Integer here, unlike the Long prices in PackageInfo. A JSON value above
     * 2147483647, such as 3000000000, makes Gson deserialization fail instead of loading.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("title")
    private String title;

    public String getCreateDate() {
        return createDate;
    }

    public Integer getDaysAfterExpire() {
        return daysAfterExpire;
    }

    public Integer getExpireDays() {
        return expireDays;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Integer getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
