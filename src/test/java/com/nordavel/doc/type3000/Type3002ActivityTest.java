/*
 * Exercises Type3002Activity's four-tab flow for actions 3001 and 3002 against the stub reached
 * through RetrofitService. Tests seed a starting state with car_updateState, open the screen using
 * the SharedManager id and type, then drive the tabs, the page buttons and btn_confirm. They read
 * the stub back through info() to see what confirm sent. The seeded state decides which tabs are
 * enabled and which is checked. For 3002 each accepted confirm stores the tab number and unlocks
 * the next tab, while 3001 unlocks every tab and sends nothing.
 */
package com.nordavel.doc.type3000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.common.photo.PhotoDetailActivity;
import com.nordavel.doc.gallery.FileInfo;
import com.nordavel.doc.gallery.GalleryPhotoActivity;
import com.nordavel.doc.home.CallActivity;

import host.Host;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class Type3002ActivityTest {
    /**
     * The toast shown after a successful send, compared literally with the latest toast.
     */
    private static final String SENT = "전송이 완료되었습니다.";
    private Type3002Activity a;
    /**
     * Kept so a test can recreate the activity; a must then be fetched again from
     * controller.get().
     */
    private ActivityController<Type3002Activity> controller;

    @Before
    public void setUp() {
        Host.setUp();
    }

    static RetrofitService api() {
        return RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class);
    }

    static JSONObject call(Call<ResponseBody> c) throws Exception {
        // Runs the call synchronously on the test thread and parses the response body as JSON.
        return new JSONObject(c.execute().body().string());
    }

    /** What the stub holds for id now. */
    static JSONObject info(String id, String type) throws Exception {
        // Map.of rejects null keys and values, so id and type must both be non-null.
        return call(api().car_getInfo(Map.of("id", id, "type", type)));
    }

    private void open(String id, String type) {
        SharedManager.getInstance().setActionId(id);
        SharedManager.getInstance().setActionType(type);
        // The id and type have to be set before buildActivity, because setup() creates and resumes
        // the activity at once.
        a = (controller = Robolectric.buildActivity(Type3002Activity.class)).setup().get();
        waitForTabs();
    }

    private void waitForTabs() {
        // Loading counts as done once any tab is checked, or once the activity is already
        // finishing, which happens for an unknown id. Tab 1's parent is the RadioGroup that holds
        // all four tabs.
        Host.waitFor(() -> a.isFinishing() || ((RadioGroup) tab(1).getParent()).getCheckedRadioButtonId() != View.NO_ID);
    }

    private RadioButton tab(int n) {
        // Index 0 is an unused slot, so n maps straight to tabs 1 to 4; any n outside 0 to 4
        // throws.
        return a.findViewById(new int[]{0, R.id.rb_tab_01, R.id.rb_tab_02, R.id.rb_tab_03, R.id.rb_tab_04}[n]);
    }

    private String enabledTabs() {
        String s = "";
        // Joins the numbers of the enabled tabs; for example, tabs 1 and 2 enabled gives "12".
        for (int n = 1; n <= 4; n++) s += tab(n).isEnabled() ? n : "";
        return s;
    }

    private View view(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void confirmAndWaitFor(int n) {
        view(R.id.btn_confirm).performClick();
        // The tab advances only after the server replies, so the method waits until tab n is
        // checked.
        Host.waitFor(() -> tab(n).isChecked());
    }

    private void pageToEnd() {
        // Two taps on next move the three-page pager from page 1 to page 3.
        view(R.id.btn_next).performClick();
        view(R.id.btn_next).performClick();
        Host.waitFor(() -> text(R.id.tv_left).equals("3"));
    }

    @Test
    public void confirmSendsTabNumberAndAdvancesOnAccept() throws Exception {
        // Seeding state 1 with no images makes the screen open on tab 2.
        call(api().car_updateState(Map.of("id", "3002-b", "state", "1", "images", "[]")));
        open("3002-b", "3002");
        assertTrue(tab(2).isChecked());
        assertEquals("12", enabledTabs());

        confirmAndWaitFor(3);
        assertEquals("123", enabledTabs());
        // A confirm on tab 2 stores 2 as state_confirm, which shows the tab number is what gets
        // sent.
        assertEquals(2, info("3002-b", "3002").getInt("state_confirm"));
        // Confirm on tab 3 stays disabled until the last page has been shown.
        assertFalse(view(R.id.btn_confirm).isEnabled());
        pageToEnd();
        assertTrue(view(R.id.btn_confirm).isEnabled());

        confirmAndWaitFor(4);
        assertEquals("1234", enabledTabs());
        // On tab 4, confirm sends the data, the screen stays on tab 4, and state_confirm becomes
        // 4.
        view(R.id.btn_confirm).performClick();
        Host.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(tab(4).isChecked());
        assertEquals(4, info("3002-b", "3002").getInt("state_confirm"));
    }

    @Test
    public void type3001OpensEveryTabAndConfirmStaysLocal() throws Exception {
        open("3001-a", "3001");
        assertTrue(tab(1).isChecked());
        assertEquals("1234", enabledTabs());
        view(R.id.btn_confirm).performClick();
        assertTrue(tab(2).isChecked());
        view(R.id.btn_confirm).performClick();
        assertTrue(tab(3).isChecked());
        pageToEnd();
        view(R.id.btn_confirm).performClick();
        view(R.id.btn_confirm).performClick();
        assertTrue(tab(4).isChecked());
        // For 3001, confirm advances the tabs without calling the server, so state_confirm keeps
        // its seeded value of 0.
        assertEquals(0, info("3001-a", "3001").getInt("state_confirm"));
    }

    @Test
    public void linkTabsOpenDetailOnTap() throws Exception {
        // Reads the seeded link_1 and link_2 before opening the screen, so they can be compared
        // with what each WebView loads.
        JSONObject seed = info("3001-a", "3001");
        open("3001-a", "3001");
        String[] titles = {"", "안내", "차량 상태"};
        for (int n = 1; n <= 2; n++) {
            tab(n).performClick();
            WebView web = (WebView) view(n == 1 ? R.id.view_step_01 : R.id.view_step_02).findViewById(R.id.web_view);
            assertEquals(seed.getString("link_" + n), shadowOf(web).getLastLoadedUrl());
            // A down and an up at the same point 50 ms apart act as a tap on the WebView, which
            // starts Type3002DetailActivity with the tab's title and link.
            long t = SystemClock.uptimeMillis();
            web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            web.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Type3002DetailActivity d = Robolectric.buildActivity(Type3002DetailActivity.class, intent).setup().get();
            assertEquals(titles[n], ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(seed.getString("link_" + n), shadowOf((WebView) d.findViewById(R.id.web_view)).getLastLoadedUrl());
            d.findViewById(R.id.btn_back).performClick();
            assertTrue(d.isFinishing());
        }
    }

    @Test
    public void pickedPhotosUploadShowInGridAndAreSent() throws Exception {
        // Seeds state 2 with one existing user image, user_01.png.
        call(api().car_updateState(Map.of("id", "3002-b", "state", "2", "images", "[\"user_01.png\"]")));
        open("3002-b", "3002");
        pageToEnd();
        confirmAndWaitFor(4);
        RecyclerView grid = (RecyclerView) view(R.id.view_step_04).findViewById(R.id.recycler_view);
        // The grid shows two cells: the existing photo, and a second cell that opens the gallery
        // picker.
        Host.waitFor(() -> grid.getChildCount() == 2);

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a photo passes the whole photo list and the tapped index.
        assertEquals("[user_01.png]", detail.getStringArrayListExtra("PHOTOS").toString());
        assertEquals(0, detail.getIntExtra("INDEX", -1));

        grid.getChildAt(1).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GalleryPhotoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1002, pick.getIntExtra("SELECT_MODE", 0));
        // The picker is asked for select mode 1002 with at most 20 images.
        assertEquals(20, pick.getIntExtra("MULTI_MAX_SIZE", 0));

        ArrayList<FileInfo> images = new ArrayList<>();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        for (String name : new String[]{"IMG_0001.jpg", "IMG_0002.jpg"})
            images.add(new FileInfo("0", new File(camera, name).getPath(), "1"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
        // Both the adapter count and the number of bound children are checked, so the grid has
        // finished laying out.
        Host.waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);

        view(R.id.btn_confirm).performClick();
        Host.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        String sent = info("3002-b", "3002").getJSONArray("arr_photo_user").toString();
        // Only the two new picks are sent, each renamed to up_ followed by word characters and
        // .jpg. The regex allows exactly two entries, so user_01.png is not part of
        // arr_photo_user.
        assertTrue(sent, sent.matches("\\[\"up_\\w+\\.jpg\",\"up_\\w+\\.jpg\"]"));
    }

    @Test
    public void unknownIdOpensCallScreen() {
        open("3002-x", "3002");
        assertTrue(a.isFinishing());
        assertEquals(CallActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onePhotoEnablesConfirmOnTab3AtOnce() throws Exception {
        call(api().car_updateState(Map.of("id", "3002-c", "state", "2", "images", "[]")));
        open("3002-c", "3002");
        // With a single photo the pager shows 1 / 1, so confirm is enabled at once.
        assertEquals("1 / 1", text(R.id.tv_left) + " / " + text(R.id.tv_right));
        assertTrue(view(R.id.btn_confirm).isEnabled());
        confirmAndWaitFor(4);
        // A confirm on tab 3 for 3002-c stores 3.
        assertEquals(3, info("3002-c", "3002").getInt("state_confirm"));
    }

    @Test
    public void tab3PhotosComeBackAfterTheScreenIsRecreated() {
        open("3001-c", "3001");
        tab(3).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the pager adds its page fragments
        // recreate destroys and rebuilds the activity, so a has to be fetched again and the load
        // waited for once more.
        controller.recreate();
        a = controller.get();
        waitForTabs();
        tab(3).performClick();
        // After recreation, tab 3 again shows all three pages, starting from page 1.
        assertEquals("1 / 3", text(R.id.tv_left) + " / " + text(R.id.tv_right));
    }

    @Test
    public void stateZeroOpensOnlyTabOne() {
        open("3002-a", "3002");
        assertTrue(tab(1).isChecked());
        assertEquals("1", enabledTabs());
        assertEquals(View.VISIBLE, view(R.id.view_tab_line_01).getVisibility());
        // At state 0 only the first tab's underline is shown.
        assertEquals(View.GONE, view(R.id.view_tab_line_02).getVisibility());
    }

    @Test
    public void tab3ConfirmWaitsForLastPhotoAndStaysEnabled() {
        open("3001-c", "3001");
        tab(3).performClick();
        assertEquals("1 / 3", text(R.id.tv_left) + " / " + text(R.id.tv_right));
        // The prev button is hidden on the first page and the next button on the last.
        assertEquals(View.INVISIBLE, view(R.id.btn_prev).getVisibility());
        view(R.id.btn_next).performClick();
        Host.waitFor(() -> text(R.id.tv_left).equals("2"));
        assertEquals(View.VISIBLE, view(R.id.btn_prev).getVisibility());
        assertFalse(view(R.id.btn_confirm).isEnabled());
        view(R.id.btn_next).performClick();
        Host.waitFor(() -> text(R.id.tv_left).equals("3"));
        assertEquals(View.INVISIBLE, view(R.id.btn_next).getVisibility());
        assertTrue(view(R.id.btn_confirm).isEnabled());
        view(R.id.btn_prev).performClick();
        Host.waitFor(() -> text(R.id.tv_left).equals("2"));
        assertEquals(View.VISIBLE, view(R.id.btn_next).getVisibility());

        // Leaving tab 3 and returning resets the pager to page 1, but confirm stays enabled once
        // the last page has been seen.
        tab(1).performClick();
        tab(3).performClick();
        assertEquals("1", text(R.id.tv_left));
        assertTrue(view(R.id.btn_confirm).isEnabled());
    }
}
