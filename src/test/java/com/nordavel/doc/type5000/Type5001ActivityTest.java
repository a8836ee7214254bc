/*
 * Walks the pages of the sale form under Robolectric, one ViewPager page per step, so the page
 * index is the step minus one. Tests open the activity through open(), reach into each page's
 * fragment through the adapter to type, click and read, and answer the address and gallery screens
 * by feeding results back through the shadow activity. Server effects are checked by reading the
 * record with record() before and after. The values sent are either the opposite of the stored
 * ones or carry tag, so a check cannot pass on data left by an earlier run. Host.waitFor drives
 * the main looper wherever a Retrofit answer must arrive first.
 */
package com.nordavel.doc.type5000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordavel.doc.R;
import com.nordavel.doc.address.AddressActivity;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.gallery.FileInfo;
import com.nordavel.doc.gallery.GalleryPhotoActivity;

import host.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

/**
 * The sale form against the stub. 5001-a is only read; 5001-b takes steps 2 to 5; 5001-c takes
 * steps 6 to 10 (each test sends fields of its own, and checks values made unique per run).
 */
@RunWith(RobolectricTestRunner.class)
public class Type5001ActivityTest {
    private Application app;
    /**
     * Replaced by every open(), so the helpers always act on the latest activity and its pager.
     */
    private Type5001Activity activity;
    private ViewPager pager;
    /**
     * JUnit makes a new instance for each test method, so each test gets its own tag: nanoTime
     * modulo 100000, written without padding as one to five digits; for example 4211789012345
     * gives "12345".
     */
    private final String tag = String.valueOf(System.nanoTime() % 100000);

    @Before
    public void setUp() {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the form as MainActivity does for a 5001 notification and waits for step 1. */
    private void open(String id) {
        SharedManager.getInstance().setActionType("5001");
        SharedManager.getInstance().setActionId(id);
        activity = Robolectric.buildActivity(Type5001Activity.class, new Intent(app, Type5001Activity.class)
                .putExtra("type", "5001").putExtra("id", id)).setup().get();
        pager = activity.findViewById(R.id.view_pager);
        // Step 1's car number stays empty until the record has loaded, so any text here means the
        // first answer has been applied.
        Host.waitFor(() -> text(0, R.id.tv_car_number).length() > 0);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int page, int id) {
        // Searches the view of the fragment the adapter returns for the page, so getItem must hand
        // back a fragment whose view exists, even for pages away from the current one; otherwise
        // getView() is null and this throws.
        return (T) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(id);
    }

    private String text(int page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    private void type(int page, int id, String value) {
        ((TextView) view(page, id)).setText(value);
    }

    private void click(int page, int id) {
        view(page, id).performClick();
    }

    private boolean checked(int page, int id) {
        return ((Checkable) view(page, id)).isChecked();
    }

    private void next(int page) {
        // Used only where the step should pass: the wait covers whatever the app does before
        // moving the pager, and a rejected step keeps the page, so waitFor fails after 20 seconds;
        // tests that expect a toast call click instead.
        click(page, R.id.btn_next);
        Host.waitFor(() -> pager.getCurrentItem() == page + 1);
    }

    /** Taps the button, then answers the screen it started with the result. */
    private void answer(int page, int button, Class<? extends Activity> started, int requestCode, Intent result) {
        click(page, button);
        // Takes the latest request started for a result and asserts both the screen and the
        // request code, so a wrong target fails here rather than as a missing result later;
        // receiveResult then delivers RESULT_OK with the extras.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(started.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private void address(int page, int requestCode, String address, String postCode) {
        // Answers with the three extras the address screen returns: the new-style address, an
        // old-style one made by prefixing it, and the post code.
        answer(page, R.id.btn_address, AddressActivity.class, requestCode, new Intent()
                .putExtra("address_new", address).putExtra("address_old", "옛 " + address).putExtra("post_code", postCode));
    }

    private void photos(int page, int button, int requestCode, int count) {
        // Paths under external storage where MediaStoreProvider copies the shipped images; count
        // must be at most 5, the number of names, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] names = {"DCIM/Camera/IMG_0001.jpg", "DCIM/Camera/IMG_0002.jpg", "DCIM/Camera/IMG_0003.jpg",
                "Pictures/Screenshots/SCR_0001.jpg", "Pictures/Screenshots/SCR_0002.jpg"};
        ArrayList<FileInfo> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), names[i]);
            // Ids count from "1", and the size is the file's length in bytes as text, which is 0
            // for a missing file.
            images.add(new FileInfo(String.valueOf(i + 1), file.getPath(), String.valueOf(file.length())));
        }
        answer(page, button, GalleryPhotoActivity.class, requestCode, new Intent().putExtra("images", images));
    }

    /** The stub's record for id, read through the app's own service. */
    private JSONObject record(String id) throws Exception {
        // Only the id is sent; the whole JSON body is returned so a test can read any field before
        // and after the UI steps.
        RetrofitParams params = new RetrofitParams();
        params.put("id", id);
        return new JSONObject(RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .sangsa_getInfo(params.getParams()).execute().body().string());
    }

    private void assertToast(int text) {
        // Compares by resource, so a change in the message's wording does not break the test.
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void step1ShowsTheCarNoClosesYesGoesOn() {
        open("5001-a");
        assertEquals("89서1234", text(0, R.id.tv_car_number));
        assertEquals("쏘렌토 MQ4", text(0, R.id.tv_car_name));
        assertEquals("KNAPU81BDMA123456", text(0, R.id.tv_car_vin));
        assertEquals("2021", text(0, R.id.tv_car_year));
        assertEquals("승용", text(0, R.id.tv_car_type));
        click(0, R.id.btn_yes);
        assertEquals(1, pager.getCurrentItem());

        // A fresh activity is needed because the first one has already left step 1.
        open("5001-a");
        click(0, R.id.btn_no);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void steps2To5PrefillCheckAndSend() throws Exception {
        // Read before opening, to compare the prefilled fields and to choose values that differ
        // from the stored ones.
        JSONObject before = record("5001-b");
        open("5001-b");
        click(0, R.id.btn_yes);

        // 2: prefilled; an empty name sends nothing
        assertEquals(before.getString("s_doc_writer"), text(1, R.id.edt_name));
        assertTrue(checked(1, before.getString("s_car_sell_type").equals("2") ? R.id.rb_02 : R.id.rb_01));
        // The opposite of the stored sale type, so the later check proves the send: stored "2"
        // gives "1" and rb_01, anything else gives "2" and rb_02.
        String sellType = before.getString("s_car_sell_type").equals("2") ? "1" : "2";
        click(1, sellType.equals("1") ? R.id.rb_01 : R.id.rb_02);
        // A name that is only one space counts as empty, so this click only shows the fill-in
        // toast.
        type(1, R.id.edt_name, " ");
        click(1, R.id.btn_next);
        assertToast(R.string.toast_please_all_input);
        type(1, R.id.edt_name, "작성자" + tag);
        type(1, R.id.edt_tel, "010-1111-" + tag);
        next(1);

        // 3: the address search clears the detail, which is required
        assertEquals(before.getString("s_prev_owner_company"), text(2, R.id.edt_name));
        assertEquals(before.getString("s_address"), text(2, R.id.tv_address1));
        assertEquals(before.getString("s_address2"), text(2, R.id.edt_address2));
        click(2, R.id.rb_03);
        // Choosing rb_03 unchecks the other two, and it is sent as s_prev_owner "3".
        assertTrue(checked(2, R.id.rb_03) && !checked(2, R.id.rb_01) && !checked(2, R.id.rb_02));
        type(2, R.id.edt_name, "상사" + tag);
        address(2, Type5001Activity.GET_ADDRESS_TYPE_5001_03, "서울특별시 종로구 세종대로 " + tag, "03154");
        assertEquals("서울특별시 종로구 세종대로 " + tag, text(2, R.id.tv_address1));
        assertEquals("", text(2, R.id.edt_address2));
        // Fails on the emptied detail line and the still-empty number fields; all three are typed
        // before moving on.
        click(2, R.id.btn_next);
        assertToast(R.string.toast_please_all_input);
        type(2, R.id.edt_number, "900101-1234567");
        type(2, R.id.edt_c_number, "123-45-67890");
        type(2, R.id.edt_address2, "2층");
        next(2);

        // 4
        String tax = before.getString("s_tax_billyn").equals("1") ? "2" : "1";
        assertTrue(checked(3, tax.equals("1") ? R.id.rb_tax_02 : R.id.rb_tax_01));
        click(3, tax.equals("1") ? R.id.rb_tax_01 : R.id.rb_tax_02);
        next(3);

        // 5
        assertEquals(before.getString("s_deliv_name"), text(4, R.id.edt_name));
        // As on step 3, the new address empties the detail line, which is typed again below.
        address(4, Type5001Activity.GET_ADDRESS_TYPE_5001_05, "부산광역시 해운대구 " + tag, "48094");
        assertEquals("", text(4, R.id.edt_address2));
        type(4, R.id.edt_address2, "1층");
        type(4, R.id.edt_name, "받는분" + tag);
        next(4);

        // These checks rely on every step's send having finished by the time next saw the pager
        // move.
        JSONObject after = record("5001-b");
        assertEquals(sellType, after.getString("s_car_sell_type"));
        assertEquals("작성자" + tag, after.getString("s_doc_writer"));
        assertEquals("3", after.getString("s_prev_owner"));
        assertEquals("상사" + tag, after.getString("s_prev_owner_company"));
        assertEquals("서울특별시 종로구 세종대로 " + tag, after.getString("s_address"));
        assertEquals("03154", after.getString("s_zipcode"));
        assertEquals("2층", after.getString("s_address2"));
        assertEquals(tax, after.getString("s_tax_billyn"));
        assertEquals("부산광역시 해운대구 " + tag, after.getString("s_deliv_address"));
        assertEquals("48094", after.getString("s_deliv_zipcode"));
        assertEquals("받는분" + tag, after.getString("s_deliv_name"));
    }

    @Test
    public void backAfterStep3ShowsWhatWasSentAndSendsItAgain() throws Exception {
        open("5001-b");
        // Jumps past step 1 without confirming it.
        pager.setCurrentItem(1);
        type(1, R.id.edt_name, "작성자" + tag);
        type(1, R.id.edt_tel, "010-2222-" + tag);
        next(1);
        type(2, R.id.edt_number, "900101-1234567");
        type(2, R.id.edt_c_number, "101-20-" + tag);
        next(2);
        // Back moves one page at a time, and the fields still hold what was typed, as checked on
        // steps 3 and then 2.
        activity.onBackPressed();
        assertEquals("101-20-" + tag, text(2, R.id.edt_c_number));
        activity.onBackPressed();
        assertEquals("작성자" + tag, text(1, R.id.edt_name));
        // Leaving step 2 again sends its fields once more, and the record must hold this test's
        // writer.
        next(1);
        assertEquals("작성자" + tag, record("5001-b").getString("s_doc_writer"));
    }

    @Test
    public void step4ShowsTaxWithCommas() {
        open("5001-a");
        // The amount is grouped in threes with commas and followed by the won sign.
        assertEquals("1,250,000원", text(3, R.id.tv_tax_price));
    }

    @Test
    public void step6AsksInOrderThenSendsWithSignature() throws Exception {
        JSONObject before = record("5001-c");
        open("5001-c");
        // Step 6 is page 5; the test starts there directly.
        pager.setCurrentItem(5);
        // With the mileage empty, the step stops on the fill-in toast before the signature and
        // agreement, which are checked in that order below.
        type(5, R.id.edt_km, "");
        click(5, R.id.btn_next);
        assertToast(R.string.toast_please_all_input);

        // A day from 1 to 28, so it is valid in any month: tag "12345" gives 12345 % 28 = 25, so
        // day 26 and the date 2024-05-26.
        int day = 1 + Integer.parseInt(tag) % 28;
        click(5, R.id.btn_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May; the positive button runs the app's date
        // listener, and idling the looper lets any posted update reach the text view.
        picker.updateDate(2024, 4, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String date = String.format("2024-05-%02d", day);
        assertEquals(date, text(5, R.id.tv_date));
        type(5, R.id.edt_km, "4" + tag);
        // The opposite of the stored accident flag: stored "2" gives "1" and rb_accident_01,
        // anything else gives "2" and rb_accident_02.
        String crash = before.getString("s_getcar_crash").equals("2") ? "1" : "2";
        click(5, crash.equals("1") ? R.id.rb_accident_01 : R.id.rb_accident_02);
        click(5, R.id.btn_next);
        assertToast(R.string.toast_sign);

        click(5, R.id.iv_sign);
        // A one-element array lets the lambda hand back the platform DialogFragment found by tag
        // "dialog"; the wait lasts until its dialog is on screen.
        DialogFragment[] sign = new DialogFragment[1];
        Host.waitFor(() -> (sign[0] = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog")) != null
                && sign[0].getDialog() != null && sign[0].getDialog().isShowing());
        // Confirming with nothing drawn still puts an image in iv_sign, so the next click moves on
        // to the agreement check.
        sign[0].getDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(((ImageView) view(5, R.id.iv_sign)).getDrawable() != null);
        click(5, R.id.btn_next);
        assertToast(R.string.toast_agree);

        click(5, R.id.cb_agree);
        next(5);
        JSONObject after = record("5001-c");
        assertEquals(date, after.getString("s_getcar_date"));
        assertEquals("4" + tag, after.getString("s_getcar_mileage"));
        assertEquals(crash, after.getString("s_getcar_crash"));
        // Only checks that the stored signature changed; its content is not compared.
        assertNotEquals(before.getString("s_sign"), after.getString("s_sign"));
    }

    @Test
    public void steps7To9UploadPhotosAndSendTheirNames() throws Exception {
        open("5001-c");
        // Step 7 is page 6; one photo each goes to the c and i_01 buttons.
        pager.setCurrentItem(6);
        photos(6, R.id.btn_c_images, Type5001Activity.GET_ALBUM_TYPE_5001_07_C, 1);
        photos(6, R.id.btn_i_images_01, Type5001Activity.GET_ALBUM_TYPE_5001_07_I_01, 1);
        Host.waitFor(() -> { // Picasso's dispatcher batches on the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) view(6, R.id.iv_c_images)).getDrawable() != null
                    && ((ImageView) view(6, R.id.iv_i_images_01)).getDrawable() != null;
        });
        next(6);

        // 8: the fourth photo opens the lower row; three keep it closed
        photos(7, R.id.btn_s_images, Type5001Activity.GET_ALBUM_TYPE_5001_08_S, 4);
        photos(7, R.id.btn_j_images, Type5001Activity.GET_ALBUM_TYPE_5001_08_J, 3);
        // Waits for the last slot each set fills, the fourth s image and the third j image, before
        // the row checks.
        Host.waitFor(() -> view(7, R.id.iv_s_images_04).getVisibility() == View.VISIBLE
                && view(7, R.id.iv_j_images_03).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(7, R.id.layout_s_images_bottom).getVisibility());
        assertEquals(View.GONE, view(7, R.id.layout_j_images_bottom).getVisibility());
        type(7, R.id.edt_c_number, "110111-" + tag);
        next(7);

        // Two photos fill slots one and two; the third slot is INVISIBLE, not GONE, so it keeps
        // its place in the layout.
        photos(8, R.id.btn_image, Type5001Activity.GET_ALBUM_TYPE_5001_09, 2);
        Host.waitFor(() -> view(8, R.id.iv_image_02).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, view(8, R.id.iv_image_03).getVisibility());
        next(8);

        JSONObject rec = record("5001-c");
        // In the record, the c, s and j sets are arrays with one entry per photo, i_image_01 holds
        // a name beginning with up_, and i_image_02, given no photo, is empty.
        assertEquals(1, rec.getJSONArray("c_images").length());
        assertTrue(rec.getString("i_image_01").startsWith("up_"));
        assertEquals("", rec.getString("i_image_02"));
        assertEquals(4, rec.getJSONArray("s_images").length());
        assertEquals(3, rec.getJSONArray("j_images").length());
        assertEquals("110111-" + tag, rec.getString("s_check_companynum"));
        assertEquals(2, rec.getJSONArray("images").length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void refusedPhotoUploadsClearTheLoadingScreen() throws Exception {
        open("5001-a");
        // A zero-byte file, listed with size "0", is the one image sent from both step 8 and step
        // 9.
        File empty = new File(app.getFilesDir(), "empty.jpg");
        empty.createNewFile(); // the stub refuses an empty image
        ArrayList<FileInfo> images = new ArrayList<>();
        images.add(new FileInfo("1", empty.getPath(), "0"));
        int[][] steps = {{7, R.id.btn_s_images, Type5001Activity.GET_ALBUM_TYPE_5001_08_S},
                {8, R.id.btn_image, Type5001Activity.GET_ALBUM_TYPE_5001_09}};
        for (int[] step : steps) {
            pager.setCurrentItem(step[0]);
            answer(step[0], step[1], GalleryPhotoActivity.class, step[2], new Intent().putExtra("images", images));
            // The loading screen is taken to be the second child of the content frame; each
            // refused upload must leave it GONE within waitFor's 20 seconds.
            View loading = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
            Host.waitFor(() -> loading.getVisibility() == View.GONE);
        }
    }

    @Test
    public void photoStepsWithoutPhotosSkipStraightOn() {
        open("5001-a");
        // Steps 7 to 9 are pages 6 to 8; with no photos chosen, next moves on at once, since the
        // page is checked right after the click with no wait.
        for (int page = 6; page <= 8; page++) {
            pager.setCurrentItem(page);
            click(page, R.id.btn_next);
            assertEquals(page + 1, pager.getCurrentItem());
        }
    }

    @Test
    public void step10YesConfirmsAndStep11Closes() throws Exception {
        open("5001-c");
        pager.setCurrentItem(9);
        // Step 10 shows today's date from the test's clock in a year-month-day pattern with Korean
        // unit marks.
        assertEquals(new SimpleDateFormat("yyyy년 MM월 dd일").format(new Date()), text(9, R.id.tv_date));
        assertEquals("12저3456", text(9, R.id.tv_car_number));
        click(9, R.id.btn_yes);
        // Waiting for step 11 before reading the record lets it show s_confirm "Y".
        Host.waitFor(() -> pager.getCurrentItem() == 10);
        assertEquals("Y", record("5001-c").getString("s_confirm"));
        assertEquals("셀토스", text(10, R.id.tv_car_name));
        // Step 11 repeats the seller name shown on step 10.
        assertEquals(text(9, R.id.tv_s_name), text(10, R.id.tv_s_name));
        click(10, R.id.btn_confirm);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void step10NoStartsOverWithFreshData() {
        open("5001-a");
        pager.setCurrentItem(9);
        // Kept to show that No replaces the fragments instead of only scrolling back.
        Object oldFirst = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        click(9, R.id.btn_no);
        assertEquals(0, pager.getCurrentItem());
        assertNotEquals(oldFirst, ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0));
        // The new fragments load their data again, so the wait covers both the first page and step
        // 10 before the values are checked.
        Host.waitFor(() -> text(0, R.id.tv_car_number).length() > 0 && text(9, R.id.tv_s_name).length() > 0);
        assertEquals("89서1234", text(0, R.id.tv_car_number));
        assertEquals("김민수", text(9, R.id.tv_s_name));
    }

    @Test
    public void backGoesOneStepBackAndClosesFromStep1() {
        open("5001-a");
        pager.setCurrentItem(3);
        // Back goes from step 4 to step 3, and from step 1 it finishes the activity.
        activity.onBackPressed();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh activity is needed for the close button, since the first one is finishing.
        open("5001-a");
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
