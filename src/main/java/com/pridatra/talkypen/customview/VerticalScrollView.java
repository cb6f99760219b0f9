/*
 * A ScrollView that leaves a gesture with its children when the finger has moved more sideways
 * than vertically, so horizontally scrolling children inside it still work.
 */
package com.pridatra.talkypen.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    /**
     * Set on ACTION_DOWN and compared against on each later ACTION_MOVE of the same gesture.
     */
    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the previous move: a move of dx 30, dy 10
                // returns false and the child keeps the events, while dx 10, dy 30 goes to the
                // ScrollView's own check.
                final float dx = x - mDownPosX;
                final float dy = y - mDownPosY;

                // 横向滑动距离大于纵向时不拦截，交给子View处理
                if (Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
        }
        // Down events, equal distances and other actions reach the parent logic, which still
        // tracks the gesture for vertical scrolling.
        return super.onInterceptTouchEvent(ev);
    }
}
