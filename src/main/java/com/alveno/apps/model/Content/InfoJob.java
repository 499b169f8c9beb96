package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

import java.util.List;

/**
 * Holds the same five Boolean flags as InfoEquipment but has paymentTypes where that class has
 * units. The two share no base type, so any change to the flag set must be repeated in both. Every
 * flag may be null.
 */
public class InfoJob {

    @c_2("provinces")
    @a_2
    private List<Province> provinces = null;
    @c_2("cities")
    @a_2
    private List<City> cities = null;
    /**
     * paymentTypes starts null, not empty. The setter stores the given list as is, and the getter
     * hands back that same reference.
     */
    @c_2("paymentTypes")
    @a_2
    private List<PaymentType> paymentTypes = null;
    /**
     * The misspelled names are shared by field, accessors and annotation string, so change them
     * only all at once.
     */
    @c_2("isExisitVipEstate")
    @a_2
    private Boolean isExisitVipEstate;
    @c_2("isExisitLaddderEstate")
    @a_2
    private Boolean isExisitLaddderEstate;
    @c_2("isAllowVideoLaddderEstate")
    @a_2
    private Boolean isAllowVideoLaddderEstate;
    @c_2("isAllowVideoVipEstate")
    @a_2
    private Boolean isAllowVideoVipEstate;
    @c_2("isAllowVideoEstate")
    @a_2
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
