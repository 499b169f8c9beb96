/*
 * Groups three parts of one JSON reply: an Equipment object, its InfoEquipment and a list of
 * Picture, each built by Gson from its nested JSON. The pictures list stays null rather than empty
 * when its key is absent, so callers must null-check it before iterating.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultEditInfoEquipment {
    @SerializedName("equipment")
    @Expose
    private Equipment equipment;

    @SerializedName("info")
    @Expose
    private InfoEquipment info;
    @SerializedName("pictures")
    @Expose
    private List<Picture> pictures = null;

    public Equipment getEquipment() {
        return equipment;
    }

    public InfoEquipment getInfo() {
        return info;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    public void setInfo(InfoEquipment info) {
        this.info = info;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }
}
