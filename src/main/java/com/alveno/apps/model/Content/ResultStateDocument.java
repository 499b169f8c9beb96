/*
 * Gson decodes the approval state into two lists, a nested InfoStatus object and three Boolean
 * flags, all returned unchanged by getters with no setters.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Document and account approval state of the signed-in user (User/document/status).
 */
public class ResultStateDocument {
    /**
     * documentPending holds plain strings while documentUnApproved holds DocumentUnApproved
     * objects; either is null, not empty, when its key is missing.
     */
    @Expose
    @SerializedName("documentPending")
    private List<String> documentPending;
    @Expose
    @SerializedName("documentUnApproved")
    private List<DocumentUnApproved> documentUnApproved;
    @Expose
    @SerializedName("infoStatus")
    private InfoStatus infoStatus;
    /**
     * isAccountApprove, isApprove and isPending are stored separately; the class does not derive
     * any flag from another or from the lists.
     */
    @Expose
    @SerializedName("isAccountApprove")
    private Boolean isAccountApprove;
    @Expose
    @SerializedName("isApprove")
    private Boolean isApprove;
    @Expose
    @SerializedName("isPending")
    private Boolean isPending;

    public List<String> getDocumentPending() {
        return documentPending;
    }

    public List<DocumentUnApproved> getDocumentUnApproved() {
        return documentUnApproved;
    }

    public InfoStatus getInfoStatus() {
        return infoStatus;
    }

    public Boolean getIsAccountApprove() {
        return isAccountApprove;
    }

    public Boolean getIsApprove() {
        return isApprove;
    }

    public Boolean getIsPending() {
        return isPending;
    }
}
