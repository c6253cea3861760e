/*
 * A SwipeRefreshLayout that stops claiming a gesture once the gesture turns out to be a horizontal
 * drag. A horizontally paging child then keeps the touch events, while vertical pulls still reach
 * the refresh logic in the parent class.
 */
package com.lorriza.maskparty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Description:解决刷新与Viewpage的冲突
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX, startY;
    private final int mTouchSlop;
    /**
     * Set once a gesture is judged horizontal and kept until the next DOWN, UP or CANCEL, so the
     * rest of that gesture is never intercepted.
     */
    private boolean mIsVpDragger;
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if(mIsVpDragger){
                    return false;
                }
                final float endY = event.getY();
                final float endX = event.getX();
                final float distanceX = Math.abs(endX - startX);
                final float distanceY = Math.abs(endY - startY);

                // Example with a 24 px slop: a move of dx 30, dy 10 counts as horizontal and is
                // handed off to the child. A move of dx 20, dy 5 stays under the slop and falls
                // through to SwipeRefreshLayout.
                if (distanceX > mTouchSlop && distanceX >distanceY) {
                    mIsVpDragger = true;
                    return false;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
