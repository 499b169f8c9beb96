/*
 * Holds one province record mapped from JSON keys through SerializedName, with the coordinates as
 * Double and with the estate list and modifiedDate left untyped. Getters return the stored
 * references, and setters replace them without copying or checks.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Province {
    @Expose
    @SerializedName("country")
    private Integer country;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token. By default a string
     * gives a String, a number gives a Double, an object gives a map, and null stays null, so
     * callers must check the type before casting.
     */
    @Expose
    @SerializedName("modifiedDate")
    private Object modifiedDate;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The elements are untyped, so JSON objects in this array come back as maps rather than as a
     * model class. The getter returns this same list, so changes made to it show in the Province.
     */
    @Expose
    @SerializedName("estate")
    private List<Object> estate = null;

    public Integer getCountry() {
        return country;
    }

    public List<Object> getEstate() {
        return estate;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Object getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public void setCountry(Integer country) {
        this.country = country;
    }

    public void setEstate(List<Object> estate) {
        this.estate = estate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setModifiedDate(Object modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
