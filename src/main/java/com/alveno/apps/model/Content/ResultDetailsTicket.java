package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

/**
 * One ticket with its message thread. The department, level and status codes are boxed Integers
 * and become null when absent.
 */
public class ResultDetailsTicket {
    @JsonKey("createDate")
    @JsonExpose
    private String createDate;
    @JsonKey("department")
    @JsonExpose
    private Integer department;
    @JsonKey("level")
    @JsonExpose
    private Integer level;
    @JsonKey("messages")
    @JsonExpose
    private List<MessageTicket> messages = null;
    @JsonKey("modifiedDate")
    @JsonExpose
    private String modifiedDate;
    @JsonKey("read")
    @JsonExpose
    private Boolean read;
    @JsonKey("status")
    @JsonExpose
    private Integer status;
    @JsonKey("ticketId")
    @JsonExpose
    private String ticketId;
    @JsonKey("ticketNumber")
    @JsonExpose
    private Integer ticketNumber;
    @JsonKey("title")
    @JsonExpose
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

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getMessages.
     */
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
