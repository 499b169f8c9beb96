package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

/**
 * Links an estate to a feature through estateId and featureId. The nested Feature_ is held beside
 * them, and nothing here checks that it matches featureId.
 */
public class Feature {

    @c_2("id")
    @a_2
    private String id;
    @c_2("estateId")
    @a_2
    private String estateId;
    @c_2("featureId")
    @a_2
    private String featureId;
    @c_2("createDate")
    @a_2
    private String createDate;
    @c_2("modifiedDate")
    @a_2
    private String modifiedDate;
    /**
     * The annotation string is the plural "features", while the field and its accessors use the
     * singular feature.
     */
    @c_2("features")
    @a_2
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
