/*
 * Opens GalleryPhotoActivity with either a bare Intent, which gives single selection, or one from
 * multi that asks for multi selection with a limit and files already chosen. The grid holds five
 * images, newest first. The tests tap cells, read each cell's badge and the count text, then send
 * and read the RESULT_OK intent's "type" extra and its "images" extra, a list of FileInfo. The
 * folder dialog narrows the grid to one folder, and two camera tests check the file returned, one
 * of them across recreation.
 */
package com.nordavel.doc.gallery;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavel.doc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Camera;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class GalleryPhotoActivityTest {
    private GalleryPhotoActivity activity;

    @Before
    public void setUp() {
        Host.setUp();
    }

    private void open(Intent intent) {
        // Idling after setup lets anything the activity posted while starting run before the grid
        // is read.
        activity = Robolectric.buildActivity(GalleryPhotoActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private Intent multi(int max, String... selected) {
        ArrayList<FileInfo> list = new ArrayList<>();
        // Chosen files are given as full paths under external storage with the other FileInfo
        // fields empty, and they are still marked, so a path alone identifies a file.
        for (String name : selected)
            list.add(new FileInfo("", new File(Environment.getExternalStorageDirectory(), name).getPath(), ""));
        return new Intent(RuntimeEnvironment.getApplication(), GalleryPhotoActivity.class)
                .putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_MULTI)
                .putExtra(GalleryPhotoActivity.MULTI_MAX_SIZE, max)
                .putExtra(GalleryPhotoActivity.SELECTED_FILE_LIST, list);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.photo_recycler_view);
    }

    private View cell(int position) {
        // Throws if the cell at position has no view holder laid out.
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int... positions) {
        for (int p : positions) {
            cell(p).performClick();
            // Idling after each tap lets the next tap see the updated marks.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The badge of each cell, "" when unmarked. */
    private List<String> badges() {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < grid().getAdapter().getItemCount(); p++)
            out.add(cell(p).findViewById(R.id.layout_select).getVisibility() == View.VISIBLE
                    ? ((TextView) cell(p).findViewById(R.id.tv_index)).getText().toString() : "");
        return out;
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.tv_count)).getText().toString();
    }

    /** Sends and returns the file names of the "images" result. */
    private List<String> send(int type) {
        activity.findViewById(R.id.tv_send).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        // getIntExtra falls back to 0, so a missing type fails this check.
        assertEquals(type, result.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
        List<String> names = new ArrayList<>();
        // Only the file names are kept, in list order, which is the order the tests assert.
        for (FileInfo info : (ArrayList<FileInfo>) result.getSerializableExtra("images"))
            names.add(new File(info.getPath()).getName());
        return names;
    }

    @Test
    public void singleModeListsAllNewestFirstAndSendsTheOneTapped() {
        open(new Intent(RuntimeEnvironment.getApplication(), GalleryPhotoActivity.class));
        assertEquals("전체 보기", ((TextView) activity.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(5, grid().getAdapter().getItemCount());
        assertNotNull(((android.widget.ImageView) cell(4).findViewById(R.id.iv_image)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());

        // Tapping 0 then 3 leaves only position 3 marked: in single mode a tap moves the one mark,
        // and the count stays at 1.
        tap(0, 3);
        assertEquals(Arrays.asList("", "", "", "1", ""), badges());
        assertEquals("1", count());
        // Position 3 in the newest-first order is IMG_0002, which is the file sent.
        assertEquals(Arrays.asList("IMG_0002.jpg"), send(GalleryPhotoActivity.PICK_FROM_ALBUM));
    }

    @Test
    public void multiModeMarksPassedFilesKeepsTapOrderAndStopsAtTheLimit() {
        // newest first: SCR_0002, SCR_0001, IMG_0003, IMG_0002, IMG_0001
        open(multi(2, "DCIM/Camera/IMG_0003.jpg"));
        // IMG_0003 at position 2 starts with mark 1 from the passed list, and the bottom bar shows
        // in multi mode.
        assertEquals(Arrays.asList("", "", "1", "", ""), badges());
        assertEquals("1", count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom).getVisibility());

        tap(4, 0); // the second is over the limit of 2
        // IMG_0001 at position 4 gets mark 2, and the tap on 0 is ignored.
        assertEquals(Arrays.asList("", "", "1", "", "2"), badges());
        tap(2, 0);
        // Unmarking position 2 renumbers IMG_0001 to 1 and frees a slot, so the tap on 0 becomes
        // mark 2.
        assertEquals(Arrays.asList("2", "", "", "", "1"), badges());
        assertEquals("2", count());
        // Sent files follow mark order, not grid order.
        assertEquals(Arrays.asList("IMG_0001.jpg", "SCR_0002.jpg"), send(GalleryPhotoActivity.PICK_FROM_ALBUM));
    }

    @Test
    public void folderDialogFiltersTheGridToOneFolder() {
        open(multi(10, "Pictures/Screenshots/SCR_0001.jpg"));
        activity.findViewById(R.id.layout_category).performClick();
        shadowOf(getMainLooper()).idle();
        DirSelectDialog dialog = (DirSelectDialog) activity.getFragmentManager().findFragmentByTag("dialog");
        ListView list = dialog.getView().findViewById(R.id.list_dir);
        assertEquals(3, list.getAdapter().getCount());
        int screenshots = -1;
        // The Screenshots row is found by its name and must count 2 images.
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals("Screenshots")) {
                screenshots = i;
                assertEquals("2", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
            }
        }
        // performItemClick with a null view still reaches the list's item click listener with that
        // position.
        list.performItemClick(null, screenshots, screenshots);
        shadowOf(getMainLooper()).idle();

        // The pick must dismiss the dialog, whether it is still being removed or already detached.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        assertEquals("Screenshots", ((TextView) activity.findViewById(R.id.tv_category)).getText().toString());
        // Only the two screenshots remain, SCR_0002 first, and SCR_0001 keeps its passed mark 1.
        assertEquals(Arrays.asList("", "1"), badges());
        tap(0);
        // Tapping SCR_0002 gives it mark 2, so SCR_0001 is sent first.
        assertEquals(Arrays.asList("SCR_0001.jpg", "SCR_0002.jpg"), send(GalleryPhotoActivity.PICK_FROM_ALBUM));
    }

    @Test
    public void cameraButtonReturnsThePhotoTheCameraWrote() {
        open(new Intent(RuntimeEnvironment.getApplication(), GalleryPhotoActivity.class));
        activity.findViewById(R.id.btn_camera).performClick();
        Camera.answer(activity);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(GalleryPhotoActivity.PICK_FROM_CAMERA, result.getIntExtra("type", 0));
        File photo = new File(((ArrayList<FileInfo>) result.getSerializableExtra("images")).get(0).getPath());
        // The camera photo must sit in the app's own external Pictures folder.
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getParentFile());
    }

    @Test
    public void cameraPhotoComesBackAfterTheScreenIsRecreated() {
        ActivityController<GalleryPhotoActivity> controller = Robolectric.buildActivity(GalleryPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryPhotoActivity.class)).setup();
        controller.get().findViewById(R.id.btn_camera).performClick();
        // The output URI given to the camera is read from the intent started for a result.
        Uri output = shadowOf(controller.get()).getNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        controller.recreate(); // while the camera app is in front
        activity = controller.get();
        // The result carries null data, so the file name must have survived recreation on the
        // activity's side; it has to match the URI's last segment.
        activity.onActivityResult(GalleryPhotoActivity.PICK_FROM_CAMERA, RESULT_OK, null);

        Intent result = shadowOf(activity).getResultIntent();
        File photo = new File(((ArrayList<FileInfo>) result.getSerializableExtra("images")).get(0).getPath());
        assertEquals(output.getLastPathSegment(), photo.getName());
    }
}
