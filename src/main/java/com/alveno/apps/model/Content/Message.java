/*
 * Maps one entry of a message list from JSON with Gson, giving read-only access to its id, title,
 * creation date and read state.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of the user's message list. isRead is null when absent.
 */
public class Message {
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isRead")
    private Boolean isRead;
    @Expose
    @SerializedName("title")
    private String title;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    /**
     * Test it with Boolean.TRUE.equals(getIsRead()); a plain if unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public String getTitle() {
        return title;
    }
}
