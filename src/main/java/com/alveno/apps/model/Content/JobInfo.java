/*
 * Carries the job name, work type and pay details of a listing as Gson maps them from the JSON
 * keys in the @SerializedName annotations. Gson sets the fields directly, and the accessors pass
 * values through unchanged.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobInfo {

    /**
     * Nothing here links these two flags to price, minPrice or maxPrice. Any combination,
     * including all of them null, is stored as received.
     */
    @Expose
    @SerializedName("isAgreementPrice")
    private Boolean isAgreementPrice;
    @Expose
    @SerializedName("isRangePrice")
    private Boolean isRangePrice;
    @Expose
    @SerializedName("jobName")
    private java.lang.String jobName;
    /**
     * Amounts are Long, as in Job, and a fractional JSON number such as 12.5 makes Gson reject the
     * parse.
     */
    @Expose
    @SerializedName("maxPrice")
    private Long maxPrice;
    @Expose
    @SerializedName("minPrice")
    private Long minPrice;
    @Expose
    @SerializedName("paymentTypeTitle")
    private java.lang.String paymentTypeTitle;
    @Expose
    @SerializedName("price")
    private Long price;
    /**
     * workType is an Integer with no range check here, and a missing key leaves it null.
     */
    @Expose
    @SerializedName("workType")
    private Integer workType;

    public Boolean getIsAgreementPrice() {
        return isAgreementPrice;
    }

    public Boolean getIsRangePrice() {
        return isRangePrice;
    }

    public java.lang.String getJobName() {
        return jobName;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public java.lang.String getPaymentTypeTitle() {
        return paymentTypeTitle;
    }

    public Long getPrice() {
        return price;
    }

    public Integer getWorkType() {
        return workType;
    }

    public void setIsAgreementPrice(Boolean isAgreementPrice) {
        this.isAgreementPrice = isAgreementPrice;
    }

    public void setIsRangePrice(Boolean isRangePrice) {
        this.isRangePrice = isRangePrice;
    }

    public void setJobName(java.lang.String jobName) {
        this.jobName = jobName;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public void setPaymentTypeTitle(java.lang.String paymentTypeTitle) {
        this.paymentTypeTitle = paymentTypeTitle;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setWorkType(Integer workType) {
        this.workType = workType;
    }
}
