/*
 * Maps one ticket message from JSON with Gson. The admin fields and the author fields sit side by
 * side on the same object, and each is null when the reply leaves its key out.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One message of a support ticket, written by the user (author) or by an admin, with the
 * paths of its attachments.
 */
public class MessageTicket {
    @Expose
    @SerializedName("adminName")
    private String adminName;
    @Expose
    @SerializedName("adminPhoto")
    private String adminPhoto;
    /**
     * A list of plain strings built from a JSON array. The getter returns this same list, which is
     * null when the key is missing and empty for [].
     */
    @Expose
    @SerializedName("attach")
    private List<String> attach;
    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("authorPhoto")
    private String authorPhoto;
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("message")
    private String message;

    public String getAdminName() {
        return adminName;
    }

    public String getAdminPhoto() {
        return adminPhoto;
    }

    public List<String> getAttach() {
        return attach;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMessage() {
        return message;
    }
}
