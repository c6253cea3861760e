package com.lorriza.maskparty.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager whose vertical scrolling can be switched off, e.g. for a list inside a
 * scrolling page.
 */
public class MyRecyclerViewLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public MyRecyclerViewLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
