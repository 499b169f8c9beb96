/*
 * Groups an InfoJob, a ResultJob and a list of Picture from one JSON reply, with each nested
 * object built by Gson through its declared type. A missing key leaves the matching field null,
 * and that includes the pictures list.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultEditInfoJob {
    @SerializedName("info")
    @Expose
    private InfoJob info;
    @SerializedName("job")
    @Expose
    private ResultJob job;
    @SerializedName("pictures")
    @Expose
    private List<Picture> pictures = null;

    public InfoJob getInfo() {
        return info;
    }

    public ResultJob getJob() {
        return job;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setInfo(InfoJob info) {
        this.info = info;
    }

    public void setJob(ResultJob job) {
        this.job = job;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }
}
