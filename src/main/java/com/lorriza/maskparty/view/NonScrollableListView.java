/*
 * A ListView that measures itself tall enough for all of its rows, so when it sits inside a
 * ScrollView it shows every item instead of only one.
 */
package com.lorriza.maskparty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description:ListView嵌套ScrollView显示一个条目的问题
 */
public class NonScrollableListView extends ListView {
    public NonScrollableListView(Context context) {
        super(context);
    }

    public NonScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30-bit size field can hold.
        // With AT_MOST, the ListView adds up its rows' heights up to that bound instead of taking
        // a fixed height from its parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
