/*
 * Drives HomeActivity and the screens it launches (SignActivity, GalleryPhotoActivity,
 * AddressActivity) under Robolectric. Each case sets the action type and id in SharedManager,
 * builds HomeActivity, clicks its views, feeds the launched activities' results back through the
 * shadow and polls with Host.waitFor while loads and uploads finish. The type selects what the
 * screen shows: 1001 a document list with a help tab, 1002 a photo panel followed by a destroy
 * panel, and 2001 and 2002 only a progress panel. Unknown ids send the user to CallActivity.
 */
package com.nordavel.doc.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavel.doc.R;
import com.nordavel.doc.address.AddressActivity;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.gallery.GalleryPhotoActivity;
import com.nordavel.doc.home.model.Sign;
import com.nordavel.doc.home.view.HomePhotoView;
import com.nordavel.doc.home.view.HomeSignDialog;

import host.Camera;
import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screens end to end against the stub server, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeActivityTest {
    private Application app;
    /**
     * Holds the controller of the activity that home() built most recently. gallery() and
     * address() pause and resume this controller, so those helpers must be used on the latest home
     * screen.
     */
    private ActivityController<HomeActivity> ctl;

    @Before
    public void setUp() {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    private HomeActivity home(String type, String id) {
        SharedManager.getInstance().setActionType(type);
        SharedManager.getInstance().setActionId(id);
        // setup() runs create, start and resume in one go, so the type and id have to be in
        // SharedManager before the activity is built.
        return (ctl = Robolectric.buildActivity(HomeActivity.class)).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View row(HomeActivity home, int position) {
        RecyclerView list = home.view_home_sign.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out yet,
        // so callers wait with waitRows first; otherwise this line throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowState(HomeActivity home, int position) {
        return text(row(home, position).findViewById(R.id.tv_state));
    }

    private static void toast(int id) {
        // Polls until the newest toast equals the resource string. An earlier toast with the same
        // text would satisfy it at once, which is why tests call ShadowToast.reset() before they
        // expect the same toast again.
        Host.waitFor(() -> RuntimeEnvironment.getApplication().getString(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    private SignActivity openSign(HomeActivity home, int position) {
        row(home, position).performClick();
        // Robolectric only records the started intent, so the SignActivity is built from it by
        // hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SignActivity.class, intent).setup().get();
    }

    private static View dialogView(HomeActivity home) {
        // Running the main looper commits the pending fragment transaction, so the fragment tagged
        // "dialog" can be found.
        shadowOf(getMainLooper()).idle();
        return ((DialogFragment) home.getFragmentManager().findFragmentByTag("dialog")).getView();
    }

    /** Picks camera or gallery in the photo dialog the last tap opened on home. */
    private static void choose(HomeActivity home, int choice) {
        dialogView(home).findViewById(choice).performClick();
    }

    /** Runs the gallery home asked for, taps the newest photo and hands the result back. */
    private void gallery(HomeActivity home) {
        // The picker call is only recorded by the shadow; its request code must be
        // PICK_FROM_ALBUM.
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomeActivity.PICK_FROM_ALBUM, request.requestCode);
        // Home is paused while the other screen runs and resumed only after receiveResult, so the
        // result arrives before onResume, the same order Android uses.
        ctl.pause();
        GalleryPhotoActivity gallery = Robolectric.buildActivity(GalleryPhotoActivity.class, request.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) gallery.findViewById(R.id.photo_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        gallery.findViewById(R.id.tv_send).performClick();
        // Passes the gallery's own result code and data to home's onActivityResult, together with
        // the request intent home sent.
        shadowOf(home).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ctl.resume();
    }

    /** Runs the address search home asked for with the code and returns the first match. */
    private void address(HomeActivity home, int code, String query) {
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(code, request.requestCode);
        ctl.pause();
        AddressActivity search = Robolectric.buildActivity(AddressActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText(query);
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The search completes asynchronously, so the first result row may not exist right after
        // the click.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(home).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ctl.resume();
    }

    private static HomeActivity waitRows(HomeActivity home) {
        RecyclerView list = home.view_home_sign.findViewById(R.id.recycler_view);
        // The wait needs the holder at position 2, not just a count of 3, so that all three rows
        // are bound before tests read their views.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        return home;
    }

    @Test
    public void signTypeShowsInfoDocumentsAndHelpTab() {
        HomeActivity home = home("1001", "1001-b");
        RecyclerView list = home.view_home_sign.findViewById(R.id.recycler_view);
        // A non-empty car number shows that the info load has finished.
        Host.waitFor(() -> text(home.tv_car_number).length() > 0 && list.getAdapter().getItemCount() == 3);
        assertEquals("그랜저 IG", text(home.tv_car_name));
        assertEquals("명의이전 매도", text(home.tr_01.findViewById(R.id.tv_value)) + " " + text(home.tr_02.findViewById(R.id.tv_value)));
        assertEquals("개인정보 수집·이용 동의서", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)));
        assertEquals(View.VISIBLE, home.view_home_sign.getVisibility());
        assertTrue(home.rb_tab_02.isEnabled());
        // In 1001-b the third document is already done.
        assertEquals("완료", text(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_state)));
        home.rb_tab_02.performClick();
        assertEquals(View.VISIBLE, home.view_home_help.getVisibility());
        Host.waitFor(() -> text(home.view_home_help.findViewById(R.id.tv_state)).contains("서류 확인"));
    }

    @Test
    public void signingUploadsInputsAndSignature() {
        HomeActivity home = waitRows(home("1001", "1001-a"));
        // In 1001-a the second document starts out unfinished, which lets the signing flow move it
        // to done.
        assertEquals("미완료", rowState(home, 1));

        SignActivity sign = openSign(home, 1);
        assertEquals("자동차 양도증명서", text(sign.tv_title));
        assertEquals("https://www.app.example/doc_sign.html", shadowOf(sign.web_view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, sign.btn_confirm.getVisibility());
        sign.btn_confirm.performClick();
        shadowOf(getMainLooper()).idle();
        // After btn_confirm is pressed, SignActivity adds the input dialog as a fragment tagged
        // "dialog"; idling the looper commits it.
        HomeSignDialog dialog = (HomeSignDialog) sign.getFragmentManager().findFragmentByTag("dialog");
        View view = dialog.getView();
        LinearLayout inputs = view.findViewById(R.id.layout_input);
        assertEquals(2, inputs.getChildCount());
        TextView date = inputs.getChildAt(0).findViewById(R.id.tv_date);
        EditText name = inputs.getChildAt(1).findViewById(R.id.edt_input);
        assertEquals("양도인 성명", name.getHint().toString());
        view.findViewById(R.id.layout_dialog).performClick(); // hides the keyboard; the first input is a date
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 means March and the field then shows 2024-03-05.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("2024-03-05", text(date));
        name.setText("이서연");

        View progress = view.findViewById(R.id.layout_progress);
        View confirm = view.findViewById(R.id.btn_confirm);
        confirm.performClick(); // no signature
        toast(R.string.toast_please_all_input);
        assertEquals(View.GONE, progress.getVisibility());
        View pad = view.findViewById(R.id.sign_view);
        // A down, move and up sequence draws one stroke on the pad, so the signature is no longer
        // empty.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 60, 0));
        // Input made only of a space is refused just like a missing signature, and the progress
        // view stays hidden.
        name.setText(" ");
        // Clears the identical earlier toast, so the next wait sees a new one.
        ShadowToast.reset();
        confirm.performClick(); // blank input
        toast(R.string.toast_please_all_input);
        assertEquals(View.GONE, progress.getVisibility());

        name.setText("이서연");
        confirm.performClick();
        // The progress view becomes visible synchronously on the click, before the upload ends.
        assertEquals(View.VISIBLE, progress.getVisibility());
        toast(R.string.toast_send_complete);
        assertFalse(dialog.isAdded());
        assertEquals(View.VISIBLE, sign.layout_sign.getVisibility());
        assertNotNull(sign.iv_sign.getDrawable());
        assertEquals(View.INVISIBLE, sign.btn_confirm.getVisibility());

        sign.finish();
        // Finishing SignActivity and cycling home through pause and resume makes the list show the
        // row's new done state.
        ctl.pause().resume();
        Host.waitFor(() -> "완료".equals(rowState(home, 1)));
        assertEquals(View.INVISIBLE, openSign(home, 0).btn_confirm.getVisibility()); // a "view" document
    }


    @Test
    public void fileDocumentUploadsAPhotoFromGalleryOrCamera() {
        HomeActivity home = waitRows(home("1001", "1001-a"));
        // Row 2 is a file document, so tapping it opens the photo source dialog on home instead of
        // starting SignActivity.
        row(home, 2).performClick();
        choose(home, R.id.layout_gallery);
        gallery(home);
        toast(R.string.toast_send_complete);
        Host.waitFor(() -> "완료".equals(rowState(home, 2)));

        HomeActivity other = waitRows(home("1001", "1001-c"));
        row(other, 2).performClick();
        choose(other, R.id.layout_camera);
        // Clears the first screen's completion toast, so the camera upload must produce its own
        // toast.
        ShadowToast.reset();
        Camera.answer(other);
        toast(R.string.toast_send_complete);
        Host.waitFor(() -> "완료".equals(rowState(other, 2)));
    }

    @Test
    public void scrapTakesPhotosAndAddressesThenShowsTheNextStep() {
        HomeActivity home = home("1002", "1002-a");
        HomePhotoView photo = home.view_home_photo;
        View call = photo.findViewById(R.id.tv_call);
        Host.waitFor(() -> text(call).contains("최현우") && text(call).contains("010-3456-7890"));
        call.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // Action and data are joined so that one assertion checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:010-3456-7890", dial.getAction() + " " + dial.getData());
        RecyclerView docs = photo.findViewById(R.id.recycler_view);
        Host.waitFor(() -> docs.findViewHolderForAdapterPosition(1) != null);
        docs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A document tapped in the photo panel starts an activity whose "sign" extra carries that
        // Sign.
        assertEquals("폐차 위임장", ((Sign) shadowOf(home).getNextStartedActivity().getSerializableExtra("sign")).getS_name());

        int[] buttons = {R.id.btn_image_01, R.id.btn_image_02, R.id.btn_image_03, R.id.btn_image_04};
        ImageView[] slots = {photo.iv_image_01, photo.iv_image_02, photo.iv_image_03, photo.iv_image_04};
        // Even slots are filled from the camera and odd slots from the gallery, so both sources
        // are covered.
        for (int i = 0; i < 4; i++) {
            photo.findViewById(buttons[i]).performClick();
            if (i % 2 == 0) {
                choose(home, R.id.layout_camera);
                Camera.answer(home);
            } else {
                choose(home, R.id.layout_gallery);
                gallery(home);
            }
            assertNotNull(slots[i].getDrawable());
        }
        // All four photos are set but no address has been chosen yet, so confirm is refused.
        photo.findViewById(R.id.btn_confirm).performClick();
        toast(R.string.toast_please_all_input);

        photo.tv_address.performClick();
        // address() checks the request code, so tv_address must ask with GET_ADDRESS and
        // tv_address_joint with GET_ADDRESS_JOINT.
        address(home, HomeActivity.GET_ADDRESS, "테헤란로");
        assertEquals("서울특별시 강남구 테헤란로 152 (역삼동)", text(photo.tv_address));
        photo.edt_address.setText("3층");
        photo.tv_address_joint.performClick();
        address(home, HomeActivity.GET_ADDRESS_JOINT, "세종대로");
        assertEquals("서울특별시 종로구 세종대로 209 (세종로)", text(photo.tv_address_joint));

        photo.findViewById(R.id.btn_confirm).performClick();
        toast(R.string.toast_send_complete);
        // A successful submit switches to tab 2 and replaces the photo panel with the destroy
        // panel.
        assertTrue(home.rb_tab_02.isChecked());
        assertEquals(View.VISIBLE, home.view_home_destroy.getVisibility());
        assertEquals(View.GONE, photo.getVisibility());
        Host.waitFor(() -> text(home.view_home_destroy.findViewById(R.id.tv_state)).contains("차량 인수"));
    }

    @Test
    public void cancelledShotLeavesTheSlotEmptyAndConfirmAsksForAll() {
        HomeActivity home = home("1002", "1002-c");
        HomePhotoView photo = home.view_home_photo;
        photo.findViewById(R.id.btn_image_01).performClick();
        choose(home, R.id.layout_camera);
        // A cancelled result with null data leaves slot 1 empty. Three photos plus an address are
        // still not enough, so confirm asks for every input.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        for (int button : new int[] {R.id.btn_image_02, R.id.btn_image_03}) {
            photo.findViewById(button).performClick();
            choose(home, R.id.layout_gallery);
            gallery(home);
        }
        photo.tv_address.performClick();
        address(home, HomeActivity.GET_ADDRESS, "테헤란로");
        photo.findViewById(R.id.btn_confirm).performClick();
        toast(R.string.toast_please_all_input);
    }

    @Test
    public void helpAndDestroyTypesShowOnlyTheirProgress() {
        HomeActivity help = home("2001", "2001-a");
        TextView state = help.view_home_help.findViewById(R.id.tv_state);
        Host.waitFor(() -> text(state).contains("서류 확인"));
        // The help type hides the tab group and the document list completely.
        assertEquals(View.GONE, help.rg_tab.getVisibility());
        assertEquals(View.GONE, help.view_home_sign.getVisibility());
        assertEquals(View.VISIBLE, help.view_home_help.findViewById(R.id.tv_step_02).getVisibility());
        help.btn_close.performClick();
        assertTrue(help.isFinishing());

        HomeActivity destroy = home("2002", "2002-a");
        TextView step = destroy.view_home_destroy.findViewById(R.id.tv_state);
        Host.waitFor(() -> text(step).contains("말소 등록"));
        assertEquals(View.GONE, destroy.view_home_help.getVisibility());
        assertEquals(View.VISIBLE, destroy.view_home_destroy.findViewById(R.id.tv_step_03).getVisibility());
    }

    @Test
    public void unknownActionOpensCallScreen() {
        HomeActivity home = home("1001", "1001-z");
        Intent[] next = new Intent[1];
        // CallActivity is started later, so the test polls the application's shadow; the one-slot
        // array lets the lambda keep the intent it found.
        Host.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CallActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    // ---- rules the screens rest on

    @Test
    public void tabsFollowTypeAndDocumentState() {
        HomeActivity sign = waitRows(home("1001", "1001-c"));
        // For 1001-c the help tab is disabled and the first tab is labelled with home_tab_03.
        assertFalse(sign.rb_tab_02.isEnabled());
        assertEquals(app.getString(R.string.home_tab_03), text(sign.rb_tab_01));

        HomeActivity scrap = home("1002", "1002-b"); // state 3 marks no step of the destroy panel
        TextView state = scrap.view_home_destroy.findViewById(R.id.tv_state);
        Host.waitFor(() -> text(state).contains("폐차장 입고"));
        for (int id : new int[] {R.id.tv_step_01, R.id.tv_step_02, R.id.tv_step_03, R.id.tv_step_04})
            assertEquals(View.INVISIBLE, scrap.view_home_destroy.findViewById(id).getVisibility());
        scrap.rb_tab_02.performClick();
        assertEquals(View.GONE, scrap.view_home_photo.getVisibility());
        scrap.rb_tab_01.performClick();
        assertEquals(View.VISIBLE, scrap.view_home_photo.getVisibility());
        assertEquals(View.GONE, scrap.view_home_destroy.getVisibility());
    }

    @Test
    public void doneDocumentsOpenReadOnlyWithTheirSignature() {
        HomeActivity home = waitRows(home("1001", "1001-b"));
        SignActivity file = openSign(home, 2); // a done "file" document asks for no photo
        // Tapping a done file document adds no photo dialog.
        assertNull(home.getFragmentManager().findFragmentByTag("dialog"));
        assertEquals(View.INVISIBLE, file.btn_confirm.getVisibility());

        SignActivity signed = openSign(home, 1);
        assertEquals(View.INVISIBLE, signed.btn_confirm.getVisibility());
        assertEquals(View.VISIBLE, signed.layout_sign.getVisibility());
        // The signature image arrives asynchronously, so the test polls until the drawable is a
        // bitmap 160 pixels wide.
        Host.waitFor(() -> signed.iv_sign.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) signed.iv_sign.getDrawable()).getBitmap().getWidth() == 160); // sign_seed.png
    }

    @Test
    public void photoSlotsShowTheirGuideAndKeepACancelledShotOut() {
        HomeActivity home = home("1002", "1002-c");
        HomePhotoView photo = home.view_home_photo;
        // The guide for slot 3 hides layout_text_03, and closing it starts no activity.
        photo.findViewById(R.id.btn_image_03).performClick();
        View guide = dialogView(home);
        assertEquals(View.GONE, guide.findViewById(R.id.layout_text_03).getVisibility());
        guide.findViewById(R.id.btn_close).performClick();
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        photo.findViewById(R.id.btn_image_04).performClick();
        // The dialog for slot 4 is titled with home_photo_dialog_14 rendered from HTML and
        // compared as plain text.
        assertEquals(Html.fromHtml(app.getString(R.string.home_photo_dialog_14)).toString(), text(dialogView(home).findViewById(R.id.tv_title)));
        choose(home, R.id.layout_camera);
        IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomeActivity.PICK_FROM_CAMERA, shot.requestCode);
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        assertNull(photo.iv_image_04.getDrawable());
    }
}
