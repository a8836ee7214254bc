/*
 * Drives the 4001 screen under Robolectric. Each test sets the action type and id on
 * SharedManager, builds the activity and lets Host.waitFor run the main looper until the Retrofit
 * answers have arrived. The first test checks the loaded page and message, taps confirm, and reads
 * the record's state back through the same RetrofitService. It then checks that close finishes a
 * second activity. The second test checks that an unknown id finishes the screen and starts
 * CallActivity.
 */
package com.nordavel.doc.type4000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.home.CallActivity;

import host.Host;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Type4001ActivityTest {
    /**
     * Built from the app's own client and base URL, so the test reads and resets the same record
     * the activity works on without going through the UI.
     */
    private final RetrofitService api = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class);

    @Before
    public void setUp() {
        Host.setUp();
        SharedManager.getInstance().setActionType("4001");
    }

    private Type4001Activity open(String id) {
        // The activity is built with no intent extras, so the id set here just before each build
        // is what it has to go on.
        SharedManager.getInstance().setActionId(id);
        return Robolectric.buildActivity(Type4001Activity.class).setup().get();
    }

    private int state() throws Exception {
        // Fetches the record and returns its integer state field; this throws if the call has no
        // body or the JSON has no state.
        return new JSONObject(api.park_getInfo(Map.of("id", "4001-a", "type", "4001")).execute().body().string()).getInt("state");
    }

    @Test
    public void showsMessageAndPageAndConfirmUpdatesStateAndCloses() throws Exception {
        api.park_updateState(Map.of("id", "4001-a", "state", "0")).execute();  // the seed's state, for re-runs
        Type4001Activity a = open("4001-a");
        WebView web = a.findViewById(R.id.web_view);
        // The page loads asynchronously, so the check waits until the WebView reports a loaded URL
        // instead of reading it right after setup.
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://www.app.example/park.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("차량이 지하 2층 B-12 구역에 주차되어 있습니다.", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());

        a.findViewById(R.id.btn_confirm).performClick();
        // The state check below relies on the activity finishing only once its update has been
        // answered, so this wait also covers the server write.
        Host.waitFor(a::isFinishing);
        assertEquals("전송이 완료되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state());

        // A new activity is needed because the first one is already finishing; close is checked at
        // once, with no server answer awaited.
        Type4001Activity b = open("4001-a");
        b.findViewById(R.id.btn_close).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void unknownIdOpensCallScreen() {
        Type4001Activity a = open("4001-x");
        Host.waitFor(a::isFinishing);
        assertEquals(CallActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
