/*
 * Holds one chat message parsed by Gson. All fields are Strings bound by @SerializedName and read
 * through getters only; a missing key leaves null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a chat.
 */
public class ResultChat {
    /**
     * Kept as the server's text; this class does no date parsing, so ordering or formatting is
     * left to the caller.
     */
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("senderId")
    private String senderId;
    @Expose
    @SerializedName("senderName")
    private String senderName;
    @Expose
    @SerializedName("text")
    private String text;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getText() {
        return text;
    }
}
