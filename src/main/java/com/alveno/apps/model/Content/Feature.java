/*
 * Links an estate id to a feature id and carries one nested Feature_ object, all filled by Gson
 * from JSON key names; the accessors only read and write the fields.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("estateId")
    @Expose
    private String estateId;
    @SerializedName("featureId")
    @Expose
    private String featureId;
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * The JSON key is features but the field holds a single Feature_ object, so the payload must
     * give an object under that key; a JSON array there makes Gson throw a parse error.
     */
    @SerializedName("features")
    @Expose
    private Feature_ feature;

    public String getCreateDate() {
        return createDate;
    }

    public String getEstateId() {
        return estateId;
    }

    public Feature_ getFeature() {
        return feature;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public void setFeature(Feature_ feature) {
        this.feature = feature;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

}
