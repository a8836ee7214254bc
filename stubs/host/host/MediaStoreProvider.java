/*
 * Stand-in for the device's media store (the host's part; Robolectric has none), installed by
 * Host.setUp() at MediaStore.AUTHORITY. On create it copies the small real JPEGs under
 * stubs/gallery/ onto the device's external storage (Camera/ to DCIM/Camera, Screenshots/ to
 * Pictures/Screenshots) and answers image queries from those files: columns _id, _data and _size as
 * asked, ids in copy order, "_id DESC" giving the newest first.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    /** The shipped images, relative to the project folder (Maven's and the start's working folder). */
    public static final File SOURCE = new File(System.getProperty("user.dir"), "stubs/gallery");

    private final List<File> images = new ArrayList<>(); // index + 1 is the _id

    @Override
    public boolean onCreate() {
        File storage = Environment.getExternalStorageDirectory();
        copy("Camera", new File(storage, "DCIM/Camera"));
        copy("Screenshots", new File(storage, "Pictures/Screenshots"));
        return true;
    }

    private void copy(String from, File to) {
        File[] files = new File(SOURCE, from).listFiles();
        Arrays.sort(files);
        to.mkdirs();
        try {
            for (File f : files) {
                File target = new File(to, f.getName());
                Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                images.add(target);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null)
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        MatrixCursor cursor = new MatrixCursor(projection);
        // Only "_id DESC" reverses the order; any other sortOrder keeps copy order, unlike
        // MediaStore, which sorts by the named columns.
        boolean desc = (MediaStore.Images.Media._ID + " DESC").equalsIgnoreCase(String.valueOf(sortOrder).trim());
        for (int n = 0; n < images.size(); n++) {
            int i = desc ? images.size() - 1 - n : n;
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                    case MediaStore.Images.Media.DATA: row[c] = images.get(i).getAbsolutePath(); break;
                    case MediaStore.Images.Media.SIZE: row[c] = images.get(i).length(); break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always image/jpeg whatever the uri, unlike MediaStore, whose answer depends on the uri.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // MediaStore accepts inserts of new items; this stub throws instead.
        throw new UnsupportedOperationException("the stand-in media store is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the stand-in media store is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the stand-in media store is read-only");
    }
}
