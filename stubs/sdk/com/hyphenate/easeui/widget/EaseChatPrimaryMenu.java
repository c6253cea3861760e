/*
 * Stand-in for the app's customised EaseUI kit's primary input menu (stubs/sdk): the text box with the emoji, more
 * ("+") and send buttons.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatPrimaryMenu extends LinearLayout {
    final EditText editText;
    final TextView emojiButton;
    final TextView moreButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        setPadding(pad, pad, pad, pad);
        editText = new EditText(context);
        editText.setMaxLines(4);
        editText.setHint("");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        emojiButton = button(context, "☺");
        moreButton = button(context, "+");
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    private TextView button(Context context, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextSize(22);
        b.setGravity(Gravity.CENTER);
        addView(b, new LayoutParams(dp(40), dp(40)));
        return b;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
