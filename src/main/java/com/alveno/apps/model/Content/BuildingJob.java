/*
 * Gson model that the job form fills through its setters and that is sent as JSON, with getters
 * for reading it back. It holds a job name, work type, payment type, agreement flag, range flag
 * and three prices. Every field is a boxed type, so each can be null when unset. With Gson's
 * default settings, null fields are left out of the JSON that is sent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The job part of a job listing, as the job form fills it and sends it. workType is one-based;
 * 0 means none chosen.
 */
public class BuildingJob {
    @Expose
    @SerializedName("isAgreementPrice")
    private Boolean isAgreementPrice;
    @Expose
    @SerializedName("jobName")
    private String jobName;
    @Expose
    @SerializedName("maxPrice")
    private Long maxPrice;
    @Expose
    @SerializedName("minPrice")
    private Long minPrice;
    @Expose
    @SerializedName("paymentTypeId")
    private String paymentTypeId;
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("rangePrice")
    private Boolean rangePrice;
    /**
     * workType is an Integer rather than an int, so besides the 0 that means none chosen it can
     * also be null when the field was never set or sent.
     */
    @Expose
    @SerializedName("workType")
    private Integer workType;

    public Boolean getIsAgreementPrice() {
        return isAgreementPrice;
    }

    public String getJobName() {
        return jobName;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public Long getPrice() {
        return price;
    }

    public Boolean getRangePrice() {
        return rangePrice;
    }

    public Integer getWorkType() {
        return workType;
    }

    public void setIsAgreementPrice(Boolean isAgreementPrice) {
        this.isAgreementPrice = isAgreementPrice;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setRangePrice(Boolean rangePrice) {
        this.rangePrice = rangePrice;
    }

    public void setWorkType(Integer workType) {
        this.workType = workType;
    }
}
