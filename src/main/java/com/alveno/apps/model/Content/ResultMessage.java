/*
 * Wraps a single "messages" array; if the JSON lacks it, getMessages returns null instead of an
 * empty list.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class ResultMessage {
    @Expose
    @SerializedName("messages")
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
