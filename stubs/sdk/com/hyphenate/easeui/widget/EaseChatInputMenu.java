/*
 * Stand-in for the app's customised EaseUI kit's EaseChatInputMenu (stubs/sdk): the chat screen's input area — the
 * primary menu (text box, emoji, "+", send), with the emoji menu or the extend ("more") menu opening below it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

/**
 * Builds all three children in the constructor, so no init call is needed as in EaseUI. At most
 * one of the emoji and extend menus is open at a time, because toggle hides the other before
 * flipping its own. Send passes on the untrimmed text only when something besides whitespace was
 * typed.
 */
public class EaseChatInputMenu extends LinearLayout {

    /** Told the text the user sends. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        primaryMenu.sendButton.setOnClickListener(v -> {
            EditText edit = primaryMenu.editText;
            String text = edit.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                edit.setText("");
                if (listener != null) {
                    listener.onSendMessage(text);
                }
            }
        });
        primaryMenu.emojiButton.setOnClickListener(v -> toggle(emojiconMenu, extendMenu));
        primaryMenu.moreButton.setOnClickListener(v -> toggle(extendMenu, emojiconMenu));
        primaryMenu.editText.setOnClickListener(v -> hidePanels());
        emojiconMenu.setEmojiconMenuListener(emojicon ->
                primaryMenu.editText.getText().insert(Math.max(primaryMenu.editText.getSelectionStart(), 0),
                        EaseEmojiconMenu.textOf(emojicon)));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    public EaseChatExtendMenu getExtendMenu() {
        return extendMenu;
    }

    /** Adds an item to the extend menu (also after the screen is up). */
    public void registerExtendMenuItem(String name, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    public void hideExtendMenuContainer() {
        hidePanels();
    }

    /** Closes an open emoji or extend menu; false if none was open. */
    public boolean onBackPressed() {
        if (emojiconMenu.getVisibility() == VISIBLE || extendMenu.getVisibility() == VISIBLE) {
            hidePanels();
            return true;
        }
        return false;
    }

    private void hidePanels() {
        emojiconMenu.setVisibility(GONE);
        extendMenu.setVisibility(GONE);
    }

    private void toggle(View show, View hide) {
        hide.setVisibility(GONE);
        show.setVisibility(show.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
