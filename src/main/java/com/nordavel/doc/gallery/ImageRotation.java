/*
 * Reads one EXIF tag and turns the pixels to match it.
 */
package com.nordavel.doc.gallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

public class ImageRotation {
    /**
     * Turns the bitmap upright by the EXIF orientation of the file at path. Returns it unchanged
     * when the file has no rotation or cannot be read.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String path) {
        try {
            // A file without the tag reads as ORIENTATION_NORMAL, which takes the early return.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees;
            // Mirrored orientations match none of these cases, so that bitmap comes back
            // unchanged.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
            else return bitmap;

            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Returns a new bitmap whose width and height swap for 90 and 270, e.g. 4000x3000
            // becomes 3000x4000; the input bitmap is left as it was.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
