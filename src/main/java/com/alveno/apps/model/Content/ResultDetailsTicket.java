/*
 * Holds one ticket from JSON together with its messages, each element deserialized by Gson as a
 * MessageTicket through the list's generic type. Department, level, status and ticket number
 * arrive as boxed Integers and the dates as raw strings, all passed through unchanged. Any missing
 * key leaves its field null.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultDetailsTicket {
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("department")
    @Expose
    private Integer department;
    @SerializedName("level")
    @Expose
    private Integer level;
    /**
     * Stays null, not empty, when the reply has no messages key, so callers must null-check before
     * iterating. When the key is present, Gson puts a new list in its place.
     */
    @SerializedName("messages")
    @Expose
    private List<MessageTicket> messages = null;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * Named read, without the is prefix used by the other flags, and the JSON key matches. A null
     * here must not be unboxed.
     */
    @SerializedName("read")
    @Expose
    private Boolean read;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("ticketId")
    @Expose
    private String ticketId;
    @SerializedName("ticketNumber")
    @Expose
    private Integer ticketNumber;
    @SerializedName("title")
    @Expose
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

    public List<MessageTicket> getMessages() {
        return messages;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Boolean getRead() {
        return read;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTicketId() {
        return ticketId;
    }

    public Integer getTicketNumber() {
        return ticketNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDepartment(Integer department) {
        this.department = department;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMessages(List<MessageTicket> messages) {
        this.messages = messages;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketNumber(Integer ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
