package com.alveno.apps.model.Content;

import e8.a_2;
import e8.c_2;

import java.util.List;

public class InfoEmta {

    @c_2("emtaDescription")
    @a_2
    private String emtaDescription;
    /**
     * faqs is null until set, not empty. The getter returns the stored list itself, not a copy.
     */
    @c_2("faqs")
    @a_2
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
