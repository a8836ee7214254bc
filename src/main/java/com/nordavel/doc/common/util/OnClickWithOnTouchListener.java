/*
 * Feeds every touch to a GestureDetector whose only callback is a single tap, and that tap calls
 * the listener.
 */
package com.nordavel.doc.common.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls the listener on a tap, not on a drag. The touches still reach the view, so a web view
 * keeps scrolling.
 */
public class OnClickWithOnTouchListener implements View.OnTouchListener {
    private final GestureDetector mGestureDetector;

    public OnClickWithOnTouchListener(Context context, OnClickListener listener) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // onSingleTapUp fires only when the finger lifts without moving past the touch
                // slop, so scrolls and flings never reach onClick.
                listener.onClick();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public interface OnClickListener {
        void onClick();
    }
}
