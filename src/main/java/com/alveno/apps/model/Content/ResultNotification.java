/*
 * Three Integer counters that Gson decodes from same-named JSON keys and the getters return
 * unchanged.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unread counts of the signed-in user (User/notification): chats, messages and tickets.
 */
public class ResultNotification {
    /**
     * A missing count is null, not 0; summing the three for a badge, such as 2 + null + 1, throws
     * unless nulls are first treated as 0.
     */
    @Expose
    @SerializedName("chatUnReadCount")
    private Integer chatUnReadCount;
    @Expose
    @SerializedName("messageUnReadCount")
    private Integer messageUnReadCount;
    @Expose
    @SerializedName("ticketUnReadCount")
    private Integer ticketUnReadCount;

    public Integer getChatUnReadCount() {
        return chatUnReadCount;
    }

    public Integer getMessageUnReadCount() {
        return messageUnReadCount;
    }

    public Integer getTicketUnReadCount() {
        return ticketUnReadCount;
    }
}
