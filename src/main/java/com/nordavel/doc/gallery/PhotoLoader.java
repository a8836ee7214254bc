/*
 * Decodes the file on the calling thread every time load runs, before the bitmap is set; nothing
 * is cached.
 */
package com.nordavel.doc.gallery;

import android.widget.ImageView;

import java.io.File;

/**
 * Shows a picker cell's picture: the file decoded scaled down to the cell's size.
 */
public class PhotoLoader {
    private static final int CELL_SIZE = 200; // 셀 크기 (px)
    private static PhotoLoader instance;

    public static PhotoLoader getInstance() {
        // Created on the first call; there is no locking.
        if (instance == null) instance = new PhotoLoader();
        return instance;
    }

    public void load(FileInfo fileInfo, ImageView imageView) {
        imageView.setImageBitmap(ImageManager.resizeDecodeFile(new File(fileInfo.getPath()), CELL_SIZE, CELL_SIZE));
    }
}
