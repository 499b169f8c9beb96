/*
 * Holds one chat summary parsed by Gson, with read-only getters: an id, sender and receiver ids,
 * names and photos, the first message, the modified date and an unread count. A missing key leaves
 * null, so chatUnReadCount must be checked before unboxing.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat of the user's chat list: both sides, the first message and the unread count.
 */
public class ResultListChat {
    @Expose
    @SerializedName("chatUnReadCount")
    private Integer chatUnReadCount;
    @Expose
    @SerializedName("firstMessage")
    private String firstMessage;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("receiverId")
    private String receiverId;
    /**
     * The JSON keys are spelled reciverName and reciverPhoto; Gson matches keys exactly, so these
     * strings must stay as sent even though receiverId uses the other spelling.
     */
    @Expose
    @SerializedName("reciverName")
    private String reciverName;
    @Expose
    @SerializedName("reciverPhoto")
    private String reciverPhoto;
    /**
     * Both sides are carried in full; this class does not say which one is the current user.
     */
    @Expose
    @SerializedName("senderId")
    private String senderId;
    @Expose
    @SerializedName("senderName")
    private String senderName;
    @Expose
    @SerializedName("senderPhoto")
    private String senderPhoto;

    public Integer getChatUnReadCount() {
        return chatUnReadCount;
    }

    public String getFirstMessage() {
        return firstMessage;
    }

    public String getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReciverName() {
        return reciverName;
    }

    public String getReciverPhoto() {
        return reciverPhoto;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }
}
