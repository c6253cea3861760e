/* Stand-in for the app's customised EaseUI kit's EaseTitleBar (stubs/sdk): the chat screen's title bar (back, title). */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int h = dp(48);
        left = new TextView(context);
        left.setText("〈");
        left.setTextSize(20);
        left.setGravity(Gravity.CENTER);
        addView(left, new LayoutParams(h, h));
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        addView(title, new LayoutParams(0, h, 1));
        addView(new View(context), new LayoutParams(h, h)); // balances the back button so the title centres
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitleView() {
        return title;
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
