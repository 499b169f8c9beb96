/*
 * Carries lookup lists of provinces, cities and payment types with five Boolean flags, filled by
 * Gson from JSON by key name. Its flag keys and list keys match those in InfoEquipment except that
 * paymentTypes takes the place of units, so the same parsing rules apply to both.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoJob {

    @SerializedName("provinces")
    @Expose
    private List<Province> provinces = null;
    @SerializedName("cities")
    @Expose
    private List<City> cities = null;
    /**
     * Null when the paymentTypes key is missing; otherwise Gson builds one PaymentType for each
     * entry in the JSON array.
     */
    @SerializedName("paymentTypes")
    @Expose
    private List<PaymentType> paymentTypes = null;
    /**
     * A missing key leaves each flag null rather than false, and the five flags are independent:
     * nothing here stops isAllowVideoVipEstate being true while isExisitVipEstate is false.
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

    /**
     * Returns the stored list reference, so edits made through it change this object.
     */
    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public List<Province> getProvinces() {
        return provinces;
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

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }
}
