/*
 * Wraps the jobs array of one search reply, parsed by Gson; the list is null when the key is
 * absent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the job search.
 */
public class ResultJobs {
    @Expose
    @SerializedName("jobs")
    private List<Job> jobs;

    public List<Job> getJobs() {
        return jobs;
    }
}
