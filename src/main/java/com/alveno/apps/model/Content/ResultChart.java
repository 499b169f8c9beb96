/*
 * Holds visit statistics parsed by Gson: a total in visitCount and two lists, dates and
 * visitCounts, that are read side by side.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Visit statistics of a listing: the total and one count per date.
 */
public class ResultChart {
    @Expose
    @SerializedName("dates")
    private List<String> dates;
    @Expose
    @SerializedName("visitCount")
    private Integer visitCount;
    /**
     * Nothing here makes this list the same length as dates, so index both lists only up to the
     * shorter one.
     */
    @Expose
    @SerializedName("visitCounts")
    private List<Integer> visitCounts;

    public List<String> getDates() {
        return dates;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public List<Integer> getVisitCounts() {
        return visitCounts;
    }
}
