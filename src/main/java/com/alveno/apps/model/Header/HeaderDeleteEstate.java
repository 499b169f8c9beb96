/*
 * Pairs an estate id with a free-text reason; default Gson uses the field names id and
 * reasonForDeleted as keys.
 */
package com.alveno.apps.model.Header;

public class HeaderDeleteEstate {

    private String id;

    private String reasonForDeleted;

    public String getId() {
        return id;
    }

    public String getReasonForDeleted() {
        return reasonForDeleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReasonForDeleted(String reasonForDeleted) {
        this.reasonForDeleted = reasonForDeleted;
    }
}
