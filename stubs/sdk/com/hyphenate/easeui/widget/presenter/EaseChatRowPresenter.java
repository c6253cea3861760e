/*
 * Stand-in for the app's customised EaseUI kit's EaseChatRowPresenter (stubs/sdk): draws one row of the chat's
 * message list. This base draws the text row (a TextRow: the sender's avatar beside a bubble with the text; on the
 * right for messages sent from here, on the left for received ones). A custom row (from EaseCustomChatRowProvider)
 * subclasses it and overrides onCreateView to build another view, onBindView to fill the row for a message, and
 * onBubbleClick for a tap that the chat fragment's helper didn't take. The list reuses a row (and its presenter)
 * for messages of the same row type.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.AfterMessageHelper;
import com.hyphenate.easeui.utils.GoodsMessageHelper;

public class EaseChatRowPresenter {
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    /** The default row: avatar and bubble. */
    public static class TextRow extends LinearLayout {
        public final ImageView avatar;
        public final TextView bubble;

        public TextRow(Context context, boolean sent) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(sent ? Gravity.END : Gravity.START);
            int pad = dp(context, 8);
            setPadding(pad, pad, pad, pad);
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setBackgroundColor(Color.LTGRAY);
            bubble = new TextView(context);
            bubble.setTextSize(15);
            bubble.setTextColor(Color.BLACK);
            bubble.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(context, 6));
            bg.setColor(sent ? 0xFFA0E75A : Color.WHITE);
            bubble.setBackground(bg);
            bubble.setMaxWidth(dp(context, 240));
            LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bubbleParams.setMargins(pad, 0, pad, 0);
            LayoutParams avatarParams = new LayoutParams(dp(context, 40), dp(context, 40));
            if (sent) {
                addView(bubble, bubbleParams);
                addView(avatar, avatarParams);
            } else {
                addView(avatar, avatarParams);
                addView(bubble, bubbleParams);
            }
        }
    }

    /** Used by the message list: the row for the message, filling convertView (a row this presenter built) if given. */
    public final View getRowView(View convertView, ViewGroup parent, EMMessage message, int position, BaseAdapter adapter) {
        this.context = parent.getContext();
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        View row = convertView != null ? convertView : onCreateView(context, parent, message);
        onBindView(row, message, position);
        return row;
    }

    /** Builds the row view; by default a TextRow on the sender's side. */
    protected View onCreateView(Context context, ViewGroup parent, EMMessage message) {
        return new TextRow(context, message.direct() == EMMessage.Direct.SEND);
    }

    /** Fills the row for the message; by default (a TextRow) the sender's avatar and the text. */
    protected void onBindView(View row, EMMessage message, int position) {
        if (!(row instanceof TextRow)) {
            return;
        }
        TextRow textRow = (TextRow) row;
        String text = textOf(message);
        if (message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.FAIL) {
            text = text + "  (未发送)";
        }
        textRow.bubble.setText(text);
        EaseUser user = EaseUI.userOf(message.getFrom());
        String avatar = user == null ? null : user.getAvatar();
        try {
            if (TextUtils.isEmpty(avatar) || "null".equals(avatar)) {
                Glide.with(context).clear(textRow.avatar);
                textRow.avatar.setImageDrawable(null);
            } else {
                Glide.with(context).load(avatar).into(textRow.avatar);
            }
        } catch (IllegalArgumentException e) {
            // the screen is going away
        }
    }

    /** The view whose tap is a bubble click (by default the bubble of a TextRow, else the whole row). */
    public View getBubbleView(View row) {
        return row instanceof TextRow ? ((TextRow) row).bubble : row;
    }

    /** The view whose tap is an avatar click, or null (by default the avatar of a TextRow). */
    public View getAvatarView(View row) {
        return row instanceof TextRow ? ((TextRow) row).avatar : null;
    }

    /** A tap on the bubble that the chat fragment's helper didn't take. */
    public void onBubbleClick(EMMessage message) {
    }

    /** The text a message shows: its body, or what a red-packet or burn-after-reading message stands for. */
    public static String textOf(EMMessage message) {
        if (GoodsMessageHelper.isGoodsChatType(message)) {
            String state = message.getStringAttribute(GoodsMessageHelper.GOODS_IS_REVICE, "0");
            return "[红包] " + message.getStringAttribute(GoodsMessageHelper.GOODS_NAME, "")
                    + ("1".equals(state) ? "  已领取" : "2".equals(state) ? "  已过期" : "");
        }
        if (AfterMessageHelper.isGoodsChatType(message)) {
            boolean seen = "1".equals(message.getStringAttribute(AfterMessageHelper.AFTER_STATUS, "0"));
            return "[阅后即焚照片] " + (message.direct() == EMMessage.Direct.SEND ? "" : seen ? "已查看" : "长按查看");
        }
        return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
    }

    protected static int dp(Context context, int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
