package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

public class ResultEditInfoEquipment {
    @JsonKey("equipment")
    @JsonExpose
    private Equipment equipment;

    @JsonKey("info")
    @JsonExpose
    private InfoEquipment info;
    @JsonKey("pictures")
    @JsonExpose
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
