/*
 * Stand-in for the device's camera app (the host's part; Robolectric has none): answers the
 * MediaStore.ACTION_IMAGE_CAPTURE request an activity made, by writing a real JPEG to the
 * EXTRA_OUTPUT Uri it was handed (through the FileProvider Host.setUp installs) and delivering
 * RESULT_OK with no data, as camera apps do when given EXTRA_OUTPUT.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public final class Camera {
    /** The photo the camera "takes". */
    public static final File PHOTO = new File(MediaStoreProvider.SOURCE, "Camera/IMG_0001.jpg");

    private Camera() {}

    /** Takes the picture the activity asked for last and returns RESULT_OK to it. */
    public static void answer(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()))
            throw new AssertionError("not a camera request: " + request);
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Files.copy(PHOTO.toPath(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The result is always RESULT_OK here, while a real camera app can return RESULT_CANCELED
        // when the user backs out.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
    }
}
