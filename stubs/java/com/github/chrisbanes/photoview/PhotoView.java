/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no Maven registry serves: a plain
 * ImageView (no zoom) with the one member the app calls, setOnPhotoTapListener. A tap (a touch that
 * ends, or performClick) reports where it fell, x and y relative (0..1) to the view.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener listener;
    private float tapX = 0.5f, tapY = 0.5f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The library measures taps against the displayed drawable and skips taps outside it;
            // here they are measured against the view's own size, and every tap counts.
            tapX = event.getX() / getWidth();
            tapY = event.getY() / getHeight();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) listener.onPhotoTap(this, tapX, tapY);
        return true;
    }
}
