/*
 * Builds Type3001Activity for action 3001-b twice, once for each closing button. Each time it
 * checks the loaded page URL and the status message, then checks that the click finishes the
 * activity.
 */
package com.nordavel.doc.type3000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.data.SharedManager;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Type3001ActivityTest {

    @Before
    public void setUp() {
        Host.setUp();
        // These values are set before any activity is built, because setup() runs onCreate
        // straight away.
        SharedManager.getInstance().setActionId("3001-b");
        SharedManager.getInstance().setActionType("3001");
    }

    @Test
    public void showsMessageAndPageAndBothButtonsClose() {
        for (int button : new int[]{R.id.btn_close, R.id.btn_confirm}) {
            Type3001Activity a = Robolectric.buildActivity(Type3001Activity.class).setup().get();
            WebView web = a.findViewById(R.id.web_view);
            // The page is loaded only after the data arrives, so the test polls until the WebView
            // reports a URL.
            Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals("https://www.app.example/car_0.html", shadowOf(web).getLastLoadedUrl());
            assertEquals("차량 인수 안내입니다. 탁송 기사가 방문합니다.", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());
            a.findViewById(button).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
