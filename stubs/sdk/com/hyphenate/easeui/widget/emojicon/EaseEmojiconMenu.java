/*
 * Stand-in for the app's customised EaseUI kit's EaseEmojiconMenu (stubs/sdk): the emoji menu, a grid per group added.
 * A tap on an emojicon types its emojiText (or "[name]" for a sticker without one) into the text box.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

public class EaseEmojiconMenu extends ScrollView {

    /** Told the emojicon tapped. */
    public interface EaseEmojiconMenuListener {
        void onEmojiconClicked(EaseEmojicon emojicon);
    }

    private final LinearLayout groups;
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        super(context);
        groups = new LinearLayout(context);
        groups.setOrientation(LinearLayout.VERTICAL);
        addView(groups);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    /** The text a tap on this emojicon types. */
    public static String textOf(EaseEmojicon emojicon) {
        return !TextUtils.isEmpty(emojicon.getEmojiText()) ? emojicon.getEmojiText() : "[" + emojicon.getName() + "]";
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        if (group == null || group.getEmojiconList() == null) {
            return;
        }
        Context context = getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(7);
        int size = dp(44);
        for (final EaseEmojicon emojicon : group.getEmojiconList()) {
            View cell;
            if (emojicon.getIcon() != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(emojicon.getIcon());
                cell = image;
            } else {
                TextView text = new TextView(context);
                text.setText(textOf(emojicon));
                text.setGravity(Gravity.CENTER);
                cell = text;
            }
            cell.setPadding(dp(4), dp(4), dp(4), dp(4));
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiconClicked(emojicon);
                }
            });
            grid.addView(cell, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
        }
        groups.addView(grid);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
