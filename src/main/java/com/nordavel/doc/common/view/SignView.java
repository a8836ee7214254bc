/*
 * Collects every stroke into one Path: onTouchEvent extends it and onDraw paints it. mSignCheck
 * turns true on the first move and stays true, because nothing here resets the path or the flag.
 * setKeyboardCheck is optional; without it a touch only draws.
 */
package com.nordavel.doc.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordavel.doc.common.util.MyUtil;

/**
 * Signature pad: draws the finger's strokes in onDraw, so buildDrawingCache()/getDrawingCache()
 * hold the signature.
 */
public class SignView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mSignCheck = false;     // 한 획이라도 그렸는지
    private View mKeyboardView = null;      // 터치 때 키보드를 내릴 뷰

    public SignView(Context context) {
        super(context);
        init();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 3 dp converted to pixels by the screen density, e.g. 9 px at density 3.0.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * A touch on the pad first hides the soft keyboard through this view (MyUtil.hide).
     */
    public void setKeyboardCheck(View view) {
        mKeyboardView = view;
    }

    public boolean isSignCheck() {
        return mSignCheck;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger's action carries its pointer index, so it matches neither case, and
        // ACTION_UP also falls through; those events only redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(mKeyboardView != null)
                    MyUtil.hide(mKeyboardView);
                // 스크롤하는 부모가 획을 가로채지 않게
                getParent().requestDisallowInterceptTouchEvent(true);
                // moveTo starts a new contour, so separate strokes are not joined by a line.
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                // A plain tap with no move leaves the flag false, so a single dot does not count
                // as a signature.
                mSignCheck = true;
                break;
        }
        invalidate();
        // Returning true on ACTION_DOWN is what makes the view receive the MOVE events that
        // follow.
        return true;
    }
}
