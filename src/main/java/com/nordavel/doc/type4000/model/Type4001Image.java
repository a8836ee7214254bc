/*
 * A plain serializable holder for one grid entry, with a getter and setter per property and no
 * checks on the values set.
 */
package com.nordavel.doc.type4000.model;

import java.io.Serializable;

/**
 * One entry of a photo grid. Type 1001 is an uploaded photo (url holds its stored name), type 1002
 * the "add" entry. path is a picked file that is not uploaded yet.
 */
public class Type4001Image implements Serializable {

    /**
     * These start as empty strings rather than null, and type starts at 0, which is neither 1001
     * nor 1002 until set.
     */
    private String url = "";
    private int type = 0;
    private String path = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
