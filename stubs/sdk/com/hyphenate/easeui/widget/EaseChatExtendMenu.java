/* Stand-in for the app's customised EaseUI kit's EaseChatExtendMenu (stubs/sdk): the grid of "more" items (icon, name). */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatExtendMenu extends GridLayout {

    /** Told the id of the item tapped. */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context) {
        super(context);
        setColumnCount(4);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
    }

    /** Adds an item at the end; a tap on it tells the listener its id. */
    public void registerMenuItem(String name, int drawableRes, final int itemId,
                                 final EaseChatExtendMenuItemClickListener listener) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(8);
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        if (drawableRes != 0) {
            icon.setImageResource(drawableRes);
        }
        item.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
        TextView label = new TextView(context);
        label.setText(name);
        label.setGravity(Gravity.CENTER);
        item.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(itemId, v);
            }
        });
        addView(item);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
