package com.evnevo.shunhing.model;

/**
 * Result of a file upload: the id under which the server stored the file.
 */
public class WarrantyImageUpload {
    private int fileId;

    public int getFileId() {
        return fileId;
    }
}
