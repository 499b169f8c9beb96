/*
 * Pairs a description string with a list of Faq entries, both filled by Gson from JSON by key
 * name.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoEmta {

    @SerializedName("emtaDescription")
    @Expose
    private String emtaDescription;
    /**
     * Null when the faqs key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("faqs")
    @Expose
    private List<Faq> faqs = null;

    public String getEmtaDescription() {
        return emtaDescription;
    }

    public List<Faq> getFaqs() {
        return faqs;
    }

    public void setEmtaDescription(String emtaDescription) {
        this.emtaDescription = emtaDescription;
    }

    public void setFaqs(List<Faq> faqs) {
        this.faqs = faqs;
    }
}
