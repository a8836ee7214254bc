/*
 * Tests the shared layer by acting through the real calls and reading results back from
 * Robolectric shadows. Those results are the latest toast and the toast count, the next started
 * intent, log entries per tag, a file on external storage, and a view's background color.
 * CopyActivity serves as the plain screen wherever a root or started activity is needed.
 */
package com.nordavel.doc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.nordavel.doc.CopyActivity;
import com.nordavel.doc.R;
import com.nordavel.doc.common.data.ToastManager;
import com.nordavel.doc.common.util.LogManager;
import com.nordavel.doc.common.view.TableRowView;
import com.nordavel.doc.common.view.ToolbarView;

import host.Host;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonLayerTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    @Test
    public void toastShowsMessageOrLoadingFailure() {
        ToastManager.showToast(0, "저장되었습니다");
        assertEquals("저장되었습니다", ShadowToast.getTextOfLatestToast());
        // Code 9 ignores the empty message and shows a fixed loading-failure text instead.
        ToastManager.showToast(9, "");
        assertEquals("정보를 불러오지 못했습니다.", ShadowToast.getTextOfLatestToast());
        // Code 8 with an empty message shows nothing, so the count stays at the two toasts above.
        ToastManager.showToast(8, "");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void copyActivityClosesFromToolbar() {
        CopyActivity activity = Robolectric.buildActivity(CopyActivity.class).setup().get();
        ToolbarView toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getImageLeftOne().getVisibility());
        toolbar.getImageLeftOne().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAndRestartStartMainAloneAndFinishRoot() {
        // Both calls must meet the same contract, each with a fresh root screen that they must
        // finish.
        for (Runnable action : new Runnable[] {ObserverManager::logout, ObserverManager::restart}) {
            CopyActivity root = Robolectric.buildActivity(CopyActivity.class).setup().get();
            action.run();
            Intent next = shadowOf(root).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Masking with these two bits ignores any other flags but requires both, so
            // MainActivity must open in a new, cleared task.
            int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            assertEquals(task, next.getFlags() & task);
            assertTrue(root.isFinishing());
        }
    }

    @Test
    public void logToFileAppendsStampedLines() throws Exception {
        LogManager.logToFile("A", "첫째");
        LogManager.logToFile("A", "둘째");
        File log = new File(Environment.getExternalStorageDirectory(), "Near/log.txt");
        // Entries must end in CRLF; exactly two lines means nothing else may write this file
        // during the test.
        String[] lines = new String(Files.readAllBytes(log.toPath()), "UTF-8").split("\r\n");
        assertEquals(2, lines.length);
        // Each line is some stamp, a space, the tag in brackets, a colon and then the message,
        // with no space after the colon.
        assertTrue(lines[0], lines[0].matches(".+ \\[A\\]:첫째"));
        assertTrue(lines[1], lines[1].matches(".+ \\[A\\]:둘째"));
    }

    @Test
    public void appStatusFollowsStartedScreens() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<CopyActivity> first = Robolectric.buildActivity(CopyActivity.class).setup();
        // Starting the first screen is what counts as returning to the foreground.
        assertTrue(app.isReturnedToForeground());
        ActivityController<CopyActivity> second = Robolectric.buildActivity(CopyActivity.class).setup();
        assertEquals(App.AppStatus.FOREGROUND, App.APP_STATUS);
        // Status follows the number of started screens: stopping one of two keeps FOREGROUND, and
        // stopping the last gives BACKGROUND and clears the returned flag.
        first.pause().stop();
        assertEquals(App.AppStatus.FOREGROUND, App.APP_STATUS);
        second.pause().stop();
        assertEquals(App.AppStatus.BACKGROUND, App.APP_STATUS);
        assertFalse(app.isReturnedToForeground());
    }

    @Test
    public void connectivityBroadcastReachesRootOnlyWithNetwork() {
        // A started CopyActivity is the root that receives the broadcast; with Robolectric's
        // default active network it logs once under its tag.
        Robolectric.buildActivity(CopyActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("CopyActivity").size());

        // With no active network the broadcast is not passed on, so the count stays at 1.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("CopyActivity").size());
    }

    @Test
    public void tableRowTakesAWhiteBackgroundFromXml() {
        // Both background attributes, given as white XML colors, must end up as ColorDrawable
        // backgrounds on the title and value cells.
        TableRowView row = new TableRowView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.table_title_bg, "#FFFFFF").addAttribute(R.attr.table_value_bg, "#FFFFFF").build());
        assertEquals(Color.WHITE, ((ColorDrawable) row.findViewById(R.id.tv_title).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) row.findViewById(R.id.tv_value).getBackground()).getColor());
    }
}
