/*
 * Holds an id and a Boolean active flag; Gson reads the field directly, so the JSON key is
 * isActive despite the getActive and setActive names.
 */
package com.alveno.apps.model.Header;

public class HeaderDiscountPackageChangeStatus {
    private String id;

    private Boolean isActive;

    public Boolean getActive() {
        return isActive;
    }

    public String getId() {
        return id;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setId(String id) {
        this.id = id;
    }
}
