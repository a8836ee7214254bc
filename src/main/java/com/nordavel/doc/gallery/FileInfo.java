/*
 * Data object for one picker image; of its three values, only the path is read back here.
 */
package com.nordavel.doc.gallery;

import java.io.Serializable;

/**
 * One image of the device's media store: its id, file path and size in bytes, kept as the strings
 * the cursor gives. Serializable, so lists of it travel in the "images" and SELECTED_FILE_LIST extras.
 */
public class FileInfo implements Serializable {
    private String id;
    private String path;
    private String size;

    /**
     * The values are stored as given, with no check for null or format.
     */
    public FileInfo(String id, String path, String size) {
        this.id = id;
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }
}
