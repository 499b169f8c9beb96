/*
 * Holds one message record from JSON, read by Gson into dates kept as raw strings, several boxed
 * flags, an Integer type and two loosely typed user fields. Nothing is parsed or converted here.
 * Dates stay in whatever text format the server sends, and every boxed field is null when its key
 * is absent.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDetailsMessage {
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * These keys keep the spelling Recive used in the JSON. The annotation strings, not the field
     * names, decide the mapping, so they must not be changed on their own.
     */
    @SerializedName("isEstateAdvisorRecive")
    @Expose
    private Boolean isEstateAdvisorRecive;
    @SerializedName("isMarketerRecive")
    @Expose
    private Boolean isMarketerRecive;
    @SerializedName("isRead")
    @Expose
    private Boolean isRead;
    @SerializedName("isSystem")
    @Expose
    private Boolean isSystem;
    @SerializedName("isUserRecive")
    @Expose
    private Boolean isUserRecive;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("senderAdminId")
    @Expose
    private String senderAdminId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as a boxed Integer, so a missing key yields null and is not confused with a real 0.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * Declared as Object, so Gson's default handling gives a map for a JSON object, a string, a
     * Double for any number, a boolean, or null. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("user")
    @Expose
    private Object user;
    /**
     * Also typed as Object, so a numeric id arrives as a Double: 5 becomes 5.0, and reading it as
     * text gives "5.0" rather than "5".
     */
    @SerializedName("userId")
    @Expose
    private Object userId;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsEstateAdvisorRecive() {
        return isEstateAdvisorRecive;
    }

    public Boolean getIsMarketerRecive() {
        return isMarketerRecive;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public Boolean getIsSystem() {
        return isSystem;
    }

    public Boolean getIsUserRecive() {
        return isUserRecive;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getSenderAdminId() {
        return senderAdminId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Object getUser() {
        return user;
    }

    public Object getUserId() {
        return userId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEstateAdvisorRecive(Boolean isEstateAdvisorRecive) {
        this.isEstateAdvisorRecive = isEstateAdvisorRecive;
    }

    public void setIsMarketerRecive(Boolean isMarketerRecive) {
        this.isMarketerRecive = isMarketerRecive;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsSystem(Boolean isSystem) {
        this.isSystem = isSystem;
    }

    public void setIsUserRecive(Boolean isUserRecive) {
        this.isUserRecive = isUserRecive;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setSenderAdminId(String senderAdminId) {
        this.senderAdminId = senderAdminId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
