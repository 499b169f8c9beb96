/*
 * Gson fills nine fields of one introduced user from same-named JSON keys; there are no setters,
 * so the getters only echo decoded values, with null where a key was absent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user the marketer introduced, with the number of their orders.
 */
public class ResultMyIntroduction {
    @Expose
    @SerializedName("companyName")
    private String companyName;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * key is a Long while id is a String; the two are stored separately and nothing here derives
     * one from the other.
     */
    @Expose
    @SerializedName("key")
    private Long key;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("nationalCode")
    private String nationalCode;
    /**
     * orderCount is an Integer wrapper: with no "orderCount" key it is null, not 0, so adding it
     * to a total needs a null check.
     */
    @Expose
    @SerializedName("orderCount")
    private Integer orderCount;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    public String getCompanyName() {
        return companyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public Long getKey() {
        return key;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
