/*
 * Launches MainActivity under Robolectric and follows where its start-up goes: the version check,
 * the permission request, the first connection and the action-type routing. The outcome is read
 * from the next intent started on the application, or from the dialog fragment tagged "dialog"
 * when the version calls for an update. App.APP_VERSION is set before a launch to choose the
 * version case, and an empty value makes the first connection be refused.
 */
package com.nordavel.doc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;

import com.nordavel.doc.R;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.home.CallActivity;
import com.nordavel.doc.home.HomeActivity;
import com.nordavel.doc.type3000.Type3002Activity;
import com.nordavel.doc.type4000.Type4001Activity;
import com.nordavel.doc.type5000.Type5001Activity;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A null intent leaves Robolectric's default intent in place; setup runs create through
     * resume.
     */
    private MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The one-element array lets the lambda hand the intent out; each call takes one intent off
     * the application's queue, so a later call cannot see it again.
     */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Looks in the framework FragmentManager, not the support one, to match the
     * android.app.DialogFragment cast.
     */
    private DialogFragment dialog(MainActivity activity) {
        DialogFragment[] dialog = new DialogFragment[1];
        Host.waitFor(() -> (dialog[0] = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog")) != null);
        return dialog[0];
    }

    @Test
    public void sameVersionGoesOnToCallScreen() {
        MainActivity activity = launch(null);
        Intent next = nextStarted();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        CallActivity call = Robolectric.buildActivity(CallActivity.class, next).setup().get();
        call.findViewById(R.id.btn_close).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void higherMajorForcesUpdate() {
        App.APP_VERSION = "0.9.0";
        MainActivity declined = launch(null);
        // In the forced case the left button only closes, starting nothing; the right one opens a
        // market: URI and also closes.
        dialog(declined).getDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        MainActivity accepted = launch(null);
        dialog(accepted).getDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("market", nextStarted().getData().getScheme());
        assertTrue(accepted.isFinishing());
    }

    @Test
    public void higherMinorOffersUpdate() {
        App.APP_VERSION = "1.1.0";
        MainActivity declined = launch(null);
        dialog(declined).getDialog().findViewById(R.id.btn_left).performClick();
        // In the offered case, declining continues to the call screen instead of closing.
        assertEquals(CallActivity.class.getName(), nextStarted().getComponent().getClassName());

        MainActivity accepted = launch(null);
        dialog(accepted).getDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("market", nextStarted().getData().getScheme());
    }

    @Test
    public void deniedPermissionCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = launch(null);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Answers with the third permission denied (-1 is PERMISSION_DENIED); one refusal is
        // enough for the toast and the close.
        activity.onRequestPermissionsResult(MainActivity.PERMISSION_CHECK, asked, new int[] {0, 0, -1});
        assertEquals("권한이 필요한 작업입니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedFirstConnectCloses() {
        App.APP_VERSION = "";
        MainActivity activity = launch(null);
        // The close is awaited rather than asserted at once, and no screen may have been started.
        Host.waitFor(activity::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void actionTypeRoutesToItsScreen() {
        // Types 3001 and 3002 share Type3002Activity, and 1002 opens HomeActivity.
        String[][] routes = {{"3001", Type3002Activity.class.getName()}, {"3002", Type3002Activity.class.getName()},
                {"4001", Type4001Activity.class.getName()}, {"5001", Type5001Activity.class.getName()},
                {"1002", HomeActivity.class.getName()}};
        for (String[] route : routes) {
            launch(new Intent(app, MainActivity.class).setAction(App.ACTION_TYPE)
                    .putExtra("type", route[0]).putExtra("id", route[0] + "-a"));
            assertEquals(route[1], nextStarted().getComponent().getClassName());
            // Besides routing, the type and id must be stored in SharedManager; the id is the type
            // plus "-a", so each route stores a distinct value.
            assertEquals(route[0], SharedManager.getInstance().getActionType());
            assertEquals(route[0] + "-a", SharedManager.getInstance().getActionId());
        }
    }
}
