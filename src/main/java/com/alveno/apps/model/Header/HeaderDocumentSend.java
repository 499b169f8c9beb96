package com.alveno.apps.model.Header;

import okhttp3.MultipartBody;

public class HeaderDocumentSend {

    private String documentId;

    private MultipartBody.Part doc;

    public MultipartBody.Part getDoc() {
        return doc;
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * Stores the given MultipartBody.Part reference as is; no copy is made.
     */
    public void setDoc(MultipartBody.Part doc) {
        this.doc = doc;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }
}
