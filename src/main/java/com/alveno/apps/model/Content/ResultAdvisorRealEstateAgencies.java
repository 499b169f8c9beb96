/*
 * Maps one advisor row from JSON with Gson: ids, names, contact fields and a listing count. Every
 * field is a reference type, so absent keys read back as null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One advisor of the user's agency, with the count of their listings.
 */
public class ResultAdvisorRealEstateAgencies {
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * key is an Integer held apart from the String id; nothing here relates the two values.
     */
    @Expose
    @SerializedName("key")
    private Integer key;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    /**
     * Null when absent; unboxing it into an int to show the count throws NullPointerException.
     */
    @Expose
    @SerializedName("listingCount")
    private Integer listingCount;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public Integer getKey() {
        return key;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getListingCount() {
        return listingCount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
