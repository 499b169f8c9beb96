/*
 * Holds one purchased package record for a user, as parsed from JSON by Gson. Each field is bound
 * to the JSON key named in its @SerializedName, and @Expose keeps it in play when Gson is built to
 * skip unannotated fields. Nested objects are read into ResultPackage and User, while orders is
 * left untyped. Dates arrive and stay as raw strings that nothing here parses or checks, and every
 * field is a boxed type, so an absent key leaves null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPackageBuyUser {
    @Expose
    @SerializedName(value = "createDate")
    private String createDate;

    @Expose
    @SerializedName(value = "estateCount")
    private Integer estateCount;

    @Expose
    @SerializedName(value = "expireDate")
    private String expireDate;

    @Expose
    @SerializedName(value = "id")
    private String id;

    /**
     * Boxed Boolean that stays null when the JSON omits isActive; unboxing it straight into a
     * boolean condition throws NullPointerException, so test it against Boolean.TRUE.
     */
    @Expose
    @SerializedName(value = "isActive")
    private Boolean isActive;

    @Expose
    @SerializedName(value = "isLimitEstateCount")
    private Boolean isLimitEstateCount;

    @Expose
    @SerializedName(value = "modifiedDate")
    private String modifiedDate;

    /**
     * Declared as Object, so Gson fills it with whatever generic shape the JSON holds: a map for
     * an object, a list for an array, a Double for a number. Callers must check the runtime type
     * before casting.
     */
    @Expose
    @SerializedName(value = "orders")
    private Object orders;

    @Expose
    @SerializedName(value = "package")
    private ResultPackage _package;

    @Expose
    @SerializedName(value = "packageId")
    private String packageId;

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "user")
    private User user;

    @Expose
    @SerializedName(value = "userId")
    private String userId;

    public String getCreateDate() {
        return createDate;
    }

    public Integer getEstateCount() {
        return estateCount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsLimitEstateCount() {
        return isLimitEstateCount;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Object getOrders() {
        return orders;
    }

    public ResultPackage getPackage() {
        return _package;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEstateCount(Integer estateCount) {
        this.estateCount = estateCount;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsLimitEstateCount(Boolean isLimitEstateCount) {
        this.isLimitEstateCount = isLimitEstateCount;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrders(Object orders) {
        this.orders = orders;
    }

    public void setPackage(ResultPackage _package) {
        this._package = _package;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
