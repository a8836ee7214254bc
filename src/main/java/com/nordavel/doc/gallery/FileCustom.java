/*
 * Makes the target file for a camera shot.
 */
package com.nordavel.doc.gallery;

import android.os.Environment;

import com.nordavel.doc.common.ObserverManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileCustom {
    /**
     * Creates a new empty .jpg for the camera to write into, in the app's external Pictures folder
     * (the folder the FileProvider's paths cover). Returns null if it cannot be created.
     */
    public static File createImageFile() {
        // createTempFile adds a random number after this prefix, so two shots in the same second
        // still get different files, named like IMG_<time>_<number>.jpg.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        // getExternalFilesDir can return null when external storage is not available;
        // createTempFile then falls back to the system temp folder.
        File dir = ObserverManager.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(name, ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
