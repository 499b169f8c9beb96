/*
 * Maps the estate form's option lists and two advisor prices from JSON with Gson. Each list holds
 * model objects built from its array, and the class is read-only.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the estate form needs for a type: building options and the advisors' area and country
 * prices (null when absent).
 */
public class ResultAddInfo {
    /**
     * Each list getter returns the list Gson built, not a copy. It is null when its key is missing
     * and empty when the reply sends [].
     */
    @Expose
    @SerializedName("buildingDocs")
    private List<BuildingDoc> buildingDocs;
    @Expose
    @SerializedName("buildingPositions")
    private List<BuildingPosition> buildingPositions;
    @Expose
    @SerializedName("buildingStructureTypes")
    private List<BuildingStructureType> buildingStructureTypes;
    @Expose
    @SerializedName("buildingViewTypes")
    private List<BuildingViewType> buildingViewTypes;
    /**
     * Long prices, so a missing key yields null; unboxing that into a long throws
     * NullPointerException, so check for null before doing arithmetic.
     */
    @Expose
    @SerializedName("sendedEstateAdvisorsAreaPrice")
    private Long sendedEstateAdvisorsAreaPrice;
    @Expose
    @SerializedName("sendedEstateAdvisorsCountryPrice")
    private Long sendedEstateAdvisorsCountryPrice;

    public List<BuildingDoc> getBuildingDocs() {
        return buildingDocs;
    }

    public List<BuildingPosition> getBuildingPositions() {
        return buildingPositions;
    }

    public List<BuildingStructureType> getBuildingStructureTypes() {
        return buildingStructureTypes;
    }

    public List<BuildingViewType> getBuildingViewTypes() {
        return buildingViewTypes;
    }

    public Long getSendedEstateAdvisorsAreaPrice() {
        return sendedEstateAdvisorsAreaPrice;
    }

    public Long getSendedEstateAdvisorsCountryPrice() {
        return sendedEstateAdvisorsCountryPrice;
    }
}
