package com.privavan.index.domain;

/**
 * An uploaded file; its id gives the visit url through getFullVisitUrl.
 */
public class FileUpload {
    private String id;

    public String getId() {
        return id;
    }
}
