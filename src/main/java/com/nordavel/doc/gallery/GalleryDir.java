/*
 * Once built it does not change: the constructor sets all three values and afterwards they are
 * only read.
 */
package com.nordavel.doc.gallery;

import java.io.File;

/**
 * A folder of images as the picker lists it: the folder, the name shown and how many images it holds.
 */
public class GalleryDir {
    private File file;
    private String name;
    private int count;

    public GalleryDir(File file, String name, int count) {
        this.file = file;
        this.name = name;
        // count is stored as given and never recounted from the folder.
        this.count = count;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
