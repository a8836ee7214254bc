package com.nordavel.doc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nordavel.doc.CopyActivity;
import com.nordavel.doc.R;
import com.nordavel.doc.common.dialog.BasicDialog;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.common.util.StrManager;
import com.nordavel.doc.common.view.SignView;

import host.Host;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Before
    public void setUp() {
        Host.setUp();
    }

    /** Sends the call and returns the JSON answer, or "failed", as the main thread got it. */
    private Object answer(String baseUrl, boolean unknownPath) {
        RetrofitService service = RetrofitClient.getClient(baseUrl).create(RetrofitService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("id", "1001-a");
        params.put("type", "1001");
        Object[] got = new Object[1];
        new RetrofitJSONObject(unknownPath ? service.test(params) : service.getInfo(params), new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject str) {
                got[0] = Looper.myLooper() == Looper.getMainLooper() ? str : "off main";
            }

            @Override
            public void onFailed() {
                got[0] = Looper.myLooper() == Looper.getMainLooper() ? "failed" : "off main";
            }
        });
        Host.waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void jsonBodyGoesToSuccessAndTheRestToFailure() throws Exception {
        JSONObject info = (JSONObject) answer(RetrofitService.BASE_APP, false);
        assertEquals(0, info.getInt("rst_code"));
        assertEquals("12가3456", info.getString("car_number"));
        // 404 with a JSON error body, then no server at all
        assertEquals("failed", answer(RetrofitService.BASE_APP, true));
        assertEquals("failed", answer("http://127.0.0.1:1/", false));
    }

    @Test
    public void commaGroupsNumbersOnly() {
        assertEquals("1,234,567", StrManager.getComma("1234567"));
        assertEquals("999", StrManager.getComma("999"));
        assertEquals("", StrManager.getComma(""));
        assertEquals("없음", StrManager.getComma("없음"));
    }

    @Test
    public void basicDialogHidesUnsetButtonsAndClosesOnTap() {
        CopyActivity root = Robolectric.buildActivity(CopyActivity.class).setup().get();
        String[] tapped = new String[1];
        BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
            @Override
            public void onLeftButton() { tapped[0] = "left"; }
            @Override
            public void onCenterButton() { tapped[0] = "center"; }
            @Override
            public void onRightButton() { tapped[0] = "right"; }
        });
        dialog.setTextContent("새 버전이 있습니다.");
        dialog.setBtnRight("예");
        dialog.show(root.getFragmentManager(), "dialog");
        root.getFragmentManager().executePendingTransactions();

        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, view.findViewById(R.id.btn_left).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_center).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_right).getVisibility());
        view.findViewById(R.id.btn_right).performClick();
        root.getFragmentManager().executePendingTransactions();
        assertEquals("right", tapped[0]);
        assertNull(root.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signStrokeEndsInDrawingCache() {
        CopyActivity root = Robolectric.buildActivity(CopyActivity.class).setup().get();
        SignView sign = new SignView(root);
        ((ViewGroup) root.findViewById(R.id.toolbar).getParent()).addView(sign, new ViewGroup.LayoutParams(200, 100));
        Host.waitFor(() -> sign.getWidth() > 0);
        sign.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        assertFalse(sign.isSignCheck());
        sign.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 190, 50, 0));
        assertTrue(sign.isSignCheck());
        sign.buildDrawingCache();
        Bitmap drawn = sign.getDrawingCache();
        assertEquals(0xFF000000, drawn.getPixel(100, 50));
        assertEquals(0, drawn.getPixel(100, 10));
    }
}
