/*
 * Opens PhotoDetailActivity with a start index and a list of photo names, then checks the title
 * counter, page loading, toolbar toggling and the back button. Pages are reached through the
 * fragments the pager adapter tags by pager id and position. A page counts as loaded once its
 * progress view is GONE and its image has a drawable. The last test repeats the load and the
 * toggle after the activity is recreated.
 */
package com.nordavel.doc.common.photo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavel.doc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    /**
     * Names go in as a String ArrayList extra and the index as an int; setup runs create through
     * resume.
     */
    private ActivityController<PhotoDetailActivity> controller(int index, String... photos) {
        return Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                        .putExtra(PhotoDetailActivity.INDEX, index)
                        .putStringArrayListExtra(PhotoDetailActivity.PHOTOS, new ArrayList<>(Arrays.asList(photos))))
                .setup();
    }

    private PhotoDetailActivity open(int index, String... photos) {
        return controller(index, photos).get();
    }

    /** The photo of the page, once loaded. */
    private static ImageView photo(PhotoDetailActivity a, int page) {
        // The pager's id is part of each page fragment's tag.
        ViewPagerFixed pager = a.findViewById(R.id.photo_view_pager);
        View view = a.getSupportFragmentManager() // FragmentPagerAdapter's tag for the page
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
        Host.waitFor(() -> { // Picasso's dispatcher batches on the clock
            // Each pass moves the main clock on by 100 ms, so delayed work runs before the
            // progress view is checked again.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return view.findViewById(R.id.progress).getVisibility() == View.GONE;
        });
        ImageView photo = view.findViewById(R.id.photo_view);
        assertNotNull(photo.getDrawable());
        return photo;
    }

    private static String title(PhotoDetailActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void pagesFromIndexTapTogglesToolbarBackCloses() {
        PhotoDetailActivity a = open(1, "car_01.png", "car_02.png", "car_03.png");
        // The counter is 1-based with a leading space: index 1 of 3 shows " 2 / 3".
        assertEquals(" 2 / 3", title(a));
        ImageView photo = photo(a, 1);

        View toolbar = a.findViewById(R.id.toolbar);
        // Each tap on the photo flips the toolbar between GONE and VISIBLE.
        photo.performClick();
        assertEquals(View.GONE, toolbar.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        ((ViewPagerFixed) a.findViewById(R.id.photo_view_pager)).setCurrentItem(2, false);
        // Idling lets the page change reach the title.
        shadowOf(getMainLooper()).idle();
        assertEquals(" 3 / 3", title(a));

        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void singlePhotoHasNoCounter() {
        // With one photo the counter text stays empty.
        assertEquals("", title(open(0, "car_01.png")));
    }

    @Test
    public void recreatedPagesStillLoadAndToggleTheToolbar() {
        ActivityController<PhotoDetailActivity> controller = controller(0, "car_01.png", "car_02.png");
        // After recreation the restored page fragments must still load and still toggle the new
        // activity's toolbar.
        controller.recreate();
        PhotoDetailActivity a = controller.get();
        photo(a, 0).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
    }
}
