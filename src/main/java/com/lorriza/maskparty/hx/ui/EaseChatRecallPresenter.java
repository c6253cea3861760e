/*
 * Draws a recalled message as a centred grey notice without an avatar.
 */
package com.lorriza.maskparty.hx.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Row of a recalled message: its notice ("撤回了一条消息") as a small grey line in the middle.
 */
public class EaseChatRecallPresenter extends EaseChatRowPresenter {

    /**
     * The row is a bare TextView with no bubble, which is why onBindView can cast it directly.
     */
    @Override
    protected View onCreateView(Context context, ViewGroup parent, EMMessage message) {
        TextView notice = new TextView(context);
        notice.setGravity(Gravity.CENTER);
        notice.setTextColor(Color.GRAY);
        notice.setTextSize(12);
        // Only the top and bottom get padding, both from dp(context, 8).
        notice.setPadding(0, dp(context, 8), 0, dp(context, 8));
        return notice;
    }

    @Override
    protected void onBindView(View row, EMMessage message, int position) {
        ((TextView) row).setText(textOf(message));
    }

    /**
     * Returning null gives the row no avatar view.
     */
    @Override
    public View getAvatarView(View row) {
        return null;
    }
}
