/*
 * Gson-filled, read-only record of one advertisement; all eight fields are boxed or strings, so
 * any key the server omits reads back as null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's advertisements, with its budget and click count.
 */
public class ResultMyAdvertising {
    /**
     * The keys "ammount" and "ammountCharged" must match the JSON exactly; the class does not
     * compute one from the other or from clickCount.
     */
    @Expose
    @SerializedName("ammount")
    private Long ammount;
    @Expose
    @SerializedName("ammountCharged")
    private Long ammountCharged;
    @Expose
    @SerializedName("clickCount")
    private Integer clickCount;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    /**
     * status and type are Integer codes stored as sent, with no mapping to names in this class.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private Integer type;

    public Long getAmmount() {
        return ammount;
    }

    public Long getAmmountCharged() {
        return ammountCharged;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }
}
