/*
 * Drives AddressActivity's postal search the way a user would: text goes into the search field,
 * search is clicked, then the RecyclerView adapter and the result intent are read. Row text comes
 * from laid-out view holders, so each wait also requires the holder it will read. The tests fix
 * the row format, the extras a tap returns, paging by scroll, the ignored blank query, and that
 * results reach the adapter only through the main looper.
 */
package com.nordavel.doc.address;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavel.doc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private AddressActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Host.setUp();
        activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    private void search(String query) {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(query);
        activity.findViewById(R.id.btn_search).performClick();
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /**
     * Throws NullPointerException if the row at position has no view holder yet, so callers wait
     * for it first.
     */
    private String row(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsPostalRowsAndTapReturnsTheAddress() {
        search("테헤란로");
        // Waiting for the holder at 2, not only the count, ensures all three rows are laid out
        // before they are read.
        Host.waitFor(() -> rows() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("[06236] 서울특별시 강남구 테헤란로 152 (역삼동)", row(0, R.id.tv_new));
        assertEquals("[06236] 서울특별시 강남구 역삼동 737", row(0, R.id.tv_old));

        // The tap must return RESULT_OK with the new address, the old address and the post code as
        // separate extras, the post code without the brackets shown in the row, and then finish.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("서울특별시 강남구 테헤란로 521 (삼성동)", result.getStringExtra("address_new"));
        assertEquals("서울특별시 강남구 삼성동 159", result.getStringExtra("address_old"));
        assertEquals("06164", result.getStringExtra("post_code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollingLoadsTheNextPageAndABlankQuerySendsNothing() {
        search("서울특별시"); // 24 matches: 20 on page 1
        Host.waitFor(() -> rows() >= 20);
        // Scrolling to index 19, the last row of page 1, requests page 2, which brings the
        // remaining 4 rows at indexes 20 to 23.
        list.scrollToPosition(19);
        Host.waitFor(() -> rows() == 24);
        list.scrollToPosition(23);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(23) != null);
        assertEquals("[01811] 서울특별시 노원구 공릉로 232 (공릉동)", row(20, R.id.tv_new)); // page 2
        assertEquals("[02455] 서울특별시 동대문구 경희대로 26 (회기동)", row(23, R.id.tv_new));

        search("   "); // a search would empty the list at once
        // An unchanged 24 therefore shows that a whitespace query is not searched.
        assertEquals(24, rows());

        search("서울특별시"); // a new search pages from its own start again
        Host.waitFor(() -> rows() >= 20);
        // Reaching 24 again shows the new query started from page 1 rather than continuing the old
        // page count.
        list.scrollToPosition(19);
        Host.waitFor(() -> rows() == 24);
    }

    @Test
    public void aPageReachesTheListOnlyWhenItsResultIsPosted() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the page is read at once
        search("테헤란로");
        assertEquals(0, rows());
        shadowOf(getMainLooper()).idle();
        assertEquals(3, rows());
    }
}
