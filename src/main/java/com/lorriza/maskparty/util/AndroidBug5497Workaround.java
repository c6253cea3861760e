/*
 * Keeps an activity's content above the soft keyboard by resizing its root view to the window's
 * visible height. assistActivity builds an instance whose constructor adds a global-layout
 * listener to the first child of android.R.id.content. On each layout pass the visible frame is
 * measured, and if its bottom changed, that value is written into the child's FrameLayout params
 * and a new layout is requested. The instance is not stored by the caller; the registered listener
 * holds it.
 */
package com.lorriza.maskparty.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen activity's content above the soft keyboard: whenever the visible part of the
 * window changes, the content view's height is set to that visible height.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first pass with a positive visible bottom always resizes the view.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Must run after setContentView: if content has no child, this is null and the next line
        // throws.
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge is used, not the frame height. For example, on a 1920-pixel screen with
        // an 800-pixel keyboard, bottom is 1120, so the view becomes 1120 tall.
        int usableHeightNow = r.bottom;
        // Skipping unchanged heights matters because requestLayout triggers another global layout
        // pass, which would call this method again.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
