/*
 * Decodes images at reduced size, rotates them through ImageRotation and re-encodes them as JPEG
 * files in the app cache directory. getImageFile drives this through resizeDecodeFile, which
 * chooses a power-of-two sample size from the image bounds before decoding the pixels.
 * resizeBitmapImage separately scales an already decoded bitmap so its longer side fits a limit.
 */
package com.nordavel.doc.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordavel.doc.common.ObserverManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageManager {
    /**
     * Returns a downsampled, rotated copy of the image, written as a JPEG at quality 100 into the
     * cache directory. createTempFile adds a unique part to the "tmp" + index prefix. If decoding
     * or writing fails, the result is the source file.
     */
    public static File getImageFile(String path, int index) {
        File imageFile = new File(path);
        // The decode uses a sample size chosen for a 1024 by 1024 target, so the saved JPEG is not
        // written at full camera resolution.
        Bitmap bitmap = ImageRotation.rotateBitmap(resizeDecodeFile(imageFile, 1024,1024), path);

        try {
            imageFile = File.createTempFile("tmp" + index, ".jpg", ObserverManager.getContext().getCacheDir());

            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                // A false return from compress becomes an exception so the catch falls back to the
                // source path.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
                    throw new IOException("JPEG not written");
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageFile = new File(path);
        }

        return imageFile;
    }

    /**
     * Keeps the aspect ratio while fitting the longer side to maxResolution; 4000x3000 with 1024
     * gives rate 0.256 and 1024x768. Images within the limit keep their size, squares take the
     * height branch, and any exception returns the source bitmap.
     */
    public static Bitmap resizeBitmapImage(Bitmap source, int maxResolution)
    {
        try{
            int width = source.getWidth();
            int height = source.getHeight();
            int newWidth = width;
            int newHeight = height;
            float rate = 0.0f;
            if (width > height)
            {
                if (maxResolution < width)
                {
                    rate = maxResolution / (float) width;
                    newHeight = (int) (height * rate);
                    newWidth = maxResolution;
                }
            }
            else
            {
                if (maxResolution < height)
                {
                    rate = maxResolution / (float) height;
                    newWidth = (int) (width * rate);
                    newHeight = maxResolution;
                }
            }
            return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
        }catch (Exception e){

        }
        return source;
    }
    public static Bitmap resizeDecodeFile(File f, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass fills outWidth and outHeight without allocating pixels; the real
            // decode below opens a second stream because this one has been read.
            o.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            }

            int num = 1;
            // Doubles the sample size while halving once more would still leave both sides at
            // least the target. For 4000x3000 and 1024x1024, 2000 and 1500 pass so num becomes 2,
            // then 1000 fails, so it decodes at 2000x1500.
            while (o.outWidth/num/2 >= maxWidth && o.outHeight/num/2 >= maxHeight) {
                num *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = num;
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap = BitmapFactory.decodeStream(in, null, o2);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file, is printed and null is returned.
            e.printStackTrace();
        }
        return bitmap;
    }
}
