/*
 * Links an estate to a building view type, carrying both ids as strings alongside a nested
 * viewTypeBuilding object and two date texts. Gson fills the fields from their @SerializedName
 * keys and builds the nested object as an EstateItem by reflection.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.estate.EstateItem;

public class ViewTypeBuildingEstate {

    @Expose
    @SerializedName("createDate")
    private String createDate;

    @Expose
    @SerializedName("estateId")
    private String estateId;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;

    /**
     * The id in viewTypeBuildingId and this nested object are stored separately, so nothing here
     * checks that they refer to the same entry. A missing object leaves null.
     */
    @Expose
    @SerializedName("viewTypeBuilding")
    private EstateItem viewTypeBuilding;

    @Expose
    @SerializedName("viewTypeBuildingId")
    private String viewTypeBuildingId;

    public String getCreateDate() {
        return createDate;
    }

    public String getEstateId() {
        return estateId;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public EstateItem getViewTypeBuilding() {
        return viewTypeBuilding;
    }

    public String getViewTypeBuildingId() {
        return viewTypeBuildingId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setViewTypeBuilding(EstateItem viewTypeBuilding) {
        this.viewTypeBuilding = viewTypeBuilding;
    }

    public void setViewTypeBuildingId(String viewTypeBuildingId) {
        this.viewTypeBuildingId = viewTypeBuildingId;
    }

}
