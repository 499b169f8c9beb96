/*
 * Carries lookup lists of provinces, cities and units along with five Boolean flags, all filled by
 * Gson from one JSON object by key name. It uses the same flag keys and the same provinces and
 * cities keys as InfoJob, and differs only in holding units where InfoJob holds paymentTypes. The
 * accessors read and write the fields with no checks or derived values.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoEquipment {

    @SerializedName("provinces")
    @Expose
    private List<Province> provinces = null;
    @SerializedName("cities")
    @Expose
    private List<City> cities = null;
    @SerializedName("units")
    @Expose
    private List<Unit> units = null;
    /**
     * The flag keys are spelled with isExisit and Laddder in the JSON, and each annotation string
     * must match that spelling exactly or the flag stays null.
     */
    @SerializedName("isExisitVipEstate")
    @Expose
    private Boolean isExisitVipEstate;
    @SerializedName("isExisitLaddderEstate")
    @Expose
    private Boolean isExisitLaddderEstate;
    @SerializedName("isAllowVideoLaddderEstate")
    @Expose
    private Boolean isAllowVideoLaddderEstate;
    @SerializedName("isAllowVideoVipEstate")
    @Expose
    private Boolean isAllowVideoVipEstate;
    @SerializedName("isAllowVideoEstate")
    @Expose
    private Boolean isAllowVideoEstate;

    public List<City> getCities() {
        return cities;
    }

    /**
     * Returns a Boolean that can be null; using it directly in an if unboxes it and throws
     * NullPointerException when it is null, whereas Boolean.TRUE.equals(...) treats a missing flag
     * as false.
     */
    public Boolean getIsAllowVideoEstate() {
        return isAllowVideoEstate;
    }

    public Boolean getIsAllowVideoLaddderEstate() {
        return isAllowVideoLaddderEstate;
    }

    public Boolean getIsAllowVideoVipEstate() {
        return isAllowVideoVipEstate;
    }

    public Boolean getIsExisitLaddderEstate() {
        return isExisitLaddderEstate;
    }

    public Boolean getIsExisitVipEstate() {
        return isExisitVipEstate;
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setIsAllowVideoEstate(Boolean allowVideoEstate) {
        isAllowVideoEstate = allowVideoEstate;
    }

    public void setIsAllowVideoLaddderEstate(Boolean allowVideoLaddderEstate) {
        isAllowVideoLaddderEstate = allowVideoLaddderEstate;
    }

    public void setIsAllowVideoVipEstate(Boolean allowVideoVipEstate) {
        isAllowVideoVipEstate = allowVideoVipEstate;
    }

    public void setIsExisitLaddderEstate(Boolean exisitLaddderEstate) {
        isExisitLaddderEstate = exisitLaddderEstate;
    }

    public void setIsExisitVipEstate(Boolean exisitVipEstate) {
        isExisitVipEstate = exisitVipEstate;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }
}
