/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time through
 * setScrollEnabled. The flag starts true, so it behaves as a plain grid until it is disabled.
 */
package com.lorriza.maskparty.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * des       :    禁用recyclerview 滑动
 */
public class MyRecyclerViewGlideLayoutManager extends GridLayoutManager {
    /**
     * Read on every canScrollVertically call, so a change takes effect on the next scroll attempt
     * without re-creating the manager.
     */
    private boolean isScrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    public MyRecyclerViewGlideLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyRecyclerViewGlideLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyRecyclerViewGlideLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only the vertical axis is gated here; horizontal scrolling still comes from
     * GridLayoutManager unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
