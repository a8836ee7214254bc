/*
 * Small static helpers for screen size, unit conversion and the soft keyboard. They read the
 * context and root activity from ObserverManager, so those must be set before any call.
 */
package com.nordavel.doc.common.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nordavel.doc.common.ObserverManager;

public class MyUtil {

    public static int getDeviceHeight() {
        // Returns the raw display height minus the status bar height from getStatusBarHeight.
        return ObserverManager.getRoot().getWindowManager().getDefaultDisplay().getHeight() - getStatusBarHeight();
    }

    public static int dpToPx(int dp) {
        // The cast truncates the result. For example, 10 dp at a density of 2.75 gives 27.5, which
        // becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ObserverManager.getContext().getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimen, and in that case the method
        // returns a height of 0.
        int resourceId = ObserverManager.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ObserverManager.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void show(View view) {
        InputMethodManager imm = (InputMethodManager) ObserverManager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hide(View view) {
        // Hiding needs the window token of a view that is attached to a window.
        InputMethodManager imm = (InputMethodManager) ObserverManager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
