package com.alveno.apps.model.Header;

import qb.a0_2;

public class HeaderDocumentSend {

    private String documentId;

    private a0_2.c_2 doc;

    public a0_2.c_2 getDoc() {
        return doc;
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * Stores the given a0_2.c_2 reference as is; no copy is made.
     */
    public void setDoc(a0_2.c_2 doc) {
        this.doc = doc;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
