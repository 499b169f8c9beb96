/*
 * Holds a message's target id, text and reply flag with no Gson annotations. Default Gson
 * therefore maps them under the field names reciverOrChatId, text and isReply, not under the
 * accessor names getReply and setReply.
 */
package com.alveno.apps.model.Header;

public class HeaderSendMessage {
    private String reciverOrChatId;
    private String text;
    private Boolean isReply;

    public String getReciverOrChatId() {
        return reciverOrChatId;
    }

    public Boolean getReply() {
        return isReply;
    }

    public String getText() {
        return text;
    }

    public void setReciverOrChatId(String reciverOrChatId) {
        this.reciverOrChatId = reciverOrChatId;
    }

    public void setReply(Boolean reply) {
        isReply = reply;
    }

    public void setText(String text) {
        this.text = text;
    }
}
