/*
 * Checks ImageManager's decoding and resizing under Robolectric with native graphics, so real JPEG
 * encoding and decoding run. The jpeg helper writes blank JPEGs of a chosen size and EXIF
 * orientation into the app's files directory. The tests pass these to getImageFile and
 * resizeDecodeFile, then inspect the decoded bounds, where the output lands and what it is named,
 * and how many descriptors stay open. Every case starts from Host.setUp().
 */
package com.nordavel.doc.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageManagerTest {
    private File dir;

    @Before
    public void setUp() {
        host.Host.setUp();
        // Inputs are written to the files directory, which keeps them apart from the cache
        // directory where getImageFile is expected to write its output.
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** A w x h JPEG with the given EXIF orientation (0: none). */
    private File jpeg(String name, int w, int h, int orientation) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An orientation of 0 skips the EXIF write entirely, so the file carries no orientation
        // tag at all rather than a "normal" one.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(f.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return f;
    }

    @Test
    public void getImageFileWritesAnUprightSampledJpegIntoTheCache() throws Exception {
        File photo = jpeg("photo.jpg", 2400, 2100, ExifInterface.ORIENTATION_ROTATE_90);

        File out = ImageManager.getImageFile(photo.getPath(), 3);

        // The output must sit directly in the application's cache directory, not in a subfolder of
        // it.
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), out.getParentFile());
        // Only the prefix and the suffix are checked: "tmp" followed by the number passed in, and
        // a .jpg ending.
        assertTrue(out.getName().startsWith("tmp3") && out.getName().endsWith(".jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // sampled by 2 to 1200x1050, then turned upright
        assertEquals(1050, o.outWidth);
        assertEquals(1200, o.outHeight);
    }

    @Test
    public void resizeDecodeFileHalvesOnlyWhileBothSidesStayAtTheLimits() throws Exception {
        Bitmap big = ImageManager.resizeDecodeFile(jpeg("big.jpg", 2400, 2100, 0), 600, 600);
        assertEquals(1200, big.getWidth()); // a further halving would leave 525 < 600
        assertEquals(1050, big.getHeight());

        // With a 1024 limit, halving 4000x1000 would give 2000x500, and 500 falls below 1024, so
        // no sampling happens and the width stays 4000 even though it exceeds the limit.
        Bitmap wide = ImageManager.resizeDecodeFile(jpeg("wide.jpg", 4000, 1000, 0), 1024, 1024);
        assertEquals(4000, wide.getWidth());
    }

    /** How many of this process's open files are f. */
    private static long openHandles(File f) throws Exception {
        // Each entry in /proc/self/fd is a symbolic link to one open file, so counting the links
        // that point at f shows whether resizeDecodeFile left a stream open.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().equals(f.getPath());
                } catch (Exception e) {
                    return false; // closed while listed
                }
            }).count();
        }
    }

    @Test
    public void resizeDecodeFileLeavesTheFileClosed() throws Exception {
        File photo = jpeg("open.jpg", 300, 200, 0);
        ImageManager.resizeDecodeFile(photo, 100, 100);
        assertEquals(0, openHandles(photo));
    }

    @Test
    public void getImageFileHandsOnTheSourceWhenItCannotBeDecoded() throws Exception {
        File notImage = new File(dir, "note.jpg");
        Files.write(notImage.toPath(), "no image".getBytes("UTF-8"));

        // Plain text cannot be decoded as an image. The assertion compares file contents rather
        // than paths, so it holds whether the source itself or a byte-for-byte copy comes back.
        File out = ImageManager.getImageFile(notImage.getPath(), 0);

        assertArrayEquals(Files.readAllBytes(notImage.toPath()), Files.readAllBytes(out.toPath()));
    }
}
