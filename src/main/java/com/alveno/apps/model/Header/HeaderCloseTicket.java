/*
 * A write-only body holder: the single method is a setter, so only Gson serialization ever reads
 * ticketId back.
 */
package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request to close a support ticket (Ticket/close).
 */
public class HeaderCloseTicket {
    @Expose
    @SerializedName("ticketId")
    private String ticketId;

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
