/*
 * Holds a response parsed by Gson that has breadcrumbs, city, province and job type lists, a page
 * title, a meta description, and a list of users. Each list field binds to the JSON key in its
 * @SerializedName, and Gson builds the elements from the declared generic type. Getters return the
 * stored list itself and setters keep the list they are given, so a change made through one shows
 * up through the other. A key missing from the JSON leaves its list null rather than empty.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultRealEstateAgencies {
    @Expose
    @SerializedName(value = "breadCrumps")
    private List<BreadCrump> breadCrumps;

    @Expose
    @SerializedName(value = "cities")
    private List<City> cities;

    @Expose
    @SerializedName(value = "jobTypes")
    private List<JobType> jobTypes;

    @Expose
    @SerializedName(value = "metaDescription")
    private String metaDescription;

    @Expose
    @SerializedName(value = "provinces")
    private List<Province> provinces;

    @Expose
    @SerializedName(value = "titlePage")
    private String titlePage;

    /**
     * Elements are read as UserRelateEstate objects, which is a different type from the User held
     * in ResultPackageBuyUser.
     */
    @Expose
    @SerializedName(value = "users")
    private List<UserRelateEstate> users;

    public List<BreadCrump> getBreadCrumps() {
        return breadCrumps;
    }

    public List<City> getCities() {
        return cities;
    }

    public List<JobType> getJobTypes() {
        return jobTypes;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public List<UserRelateEstate> getUsers() {
        return users;
    }

    public void setBreadCrumps(List<BreadCrump> breadCrumps) {
        this.breadCrumps = breadCrumps;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setJobTypes(List<JobType> jobTypes) {
        this.jobTypes = jobTypes;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }

    public void setUsers(List<UserRelateEstate> users) {
        this.users = users;
    }
}
