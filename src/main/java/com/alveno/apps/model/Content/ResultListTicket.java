/*
 * Holds one ticket entry parsed by Gson, with read-only getters; a missing key leaves null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One support ticket of the user's ticket list.
 */
public class ResultListTicket {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    /**
     * department, level and status are raw integers; this class gives their values no meaning, so
     * mapping them to text is up to the reader.
     */
    @Expose
    @SerializedName("department")
    private Integer department;
    @Expose
    @SerializedName("level")
    private Integer level;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * ticketNumber is an Integer, not a String, so it arrives without leading zeros.
     */
    @Expose
    @SerializedName("ticketNumber")
    private Integer ticketNumber;
    @Expose
    @SerializedName("title")
    private String title;

    public String getCreateDate() {
        return createDate;
    }

    public Integer getDepartment() {
        return department;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTicketNumber() {
        return ticketNumber;
    }

    public String getTitle() {
        return title;
    }
}
