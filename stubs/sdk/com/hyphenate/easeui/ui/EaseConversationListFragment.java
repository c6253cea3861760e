/*
 * Stand-in for the app's customised EaseUI kit's EaseConversationListFragment (stubs/sdk): lists the logged-in
 * user's conversations, newest first — the peer's avatar and nickname (from EaseUI's user profile provider), the last
 * message, its time and the unread count. Built in code. Refreshes when shown and when a message arrives.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps conversationList as a sorted snapshot of the SDK's conversations, which the adapter reads.
 * refresh() rebuilds it on resume, on becoming visible, and when a message is received or
 * recalled. The message listener is registered only between onResume and onPause, so messages that
 * arrive while paused show up at the next resume. Nickname, avatar and unread count are looked up
 * again on every getView.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected ListView conversationListView;
    protected final List<EMConversation> conversationList = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private EaseConversationListItemClickListener listItemClickListener;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refresh();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refresh();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListView = new ListView(inflater.getContext());
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            if (listItemClickListener != null) {
                listItemClickListener.onListItemClicked(adapter.getItem(position));
            }
        });
        return conversationListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Reloads the conversations (call on the main thread). */
    public void refresh() {
        // Every conversation the SDK holds is listed, even one with no messages, which sorts last
        // with time 0. EaseUI's own list leaves such conversations out.
        List<EMConversation> all = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(all, (a, b) -> Long.compare(time(b), time(a)));
        conversationList.clear();
        conversationList.addAll(all);
        adapter.notifyDataSetChanged();
    }

    private static long time(EMConversation c) {
        EMMessage last = c.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    private final class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            EMConversation conversation = getItem(position);
            EaseUser user = EaseUI.userOf(conversation.conversationId());
            row.name.setText(user != null && !TextUtils.isEmpty(user.getNickname())
                    ? user.getNickname() : conversation.conversationId());
            EMMessage last = conversation.getLastMessage();
            row.message.setText(last == null ? "" : EaseChatRowPresenter.textOf(last));
            row.time.setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            int unread = conversation.getUnreadMsgCount();
            row.unread.setText(String.valueOf(unread));
            row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
            String avatar = user == null ? null : user.getAvatar();
            try {
                if (TextUtils.isEmpty(avatar) || "null".equals(avatar)) {
                    Glide.with(row).clear(row.avatar);
                    row.avatar.setImageDrawable(null);
                } else {
                    Glide.with(row).load(avatar).into(row.avatar);
                }
            } catch (IllegalArgumentException e) {
                // the screen is going away
            }
            return row;
        }
    }

    /** One conversation: avatar | nickname over last message | time over unread count. */
    private static final class Row extends LinearLayout {
        final ImageView avatar;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        Row(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(12);
            setPadding(pad, pad, pad, pad);
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setBackgroundColor(Color.LTGRAY);
            addView(avatar, new LayoutParams(dp(48), dp(48)));
            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(VERTICAL);
            middle.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            name.setSingleLine(true);
            message = new TextView(context);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(name);
            middle.addView(message);
            addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(VERTICAL);
            right.setGravity(Gravity.END);
            time = new TextView(context);
            time.setTextSize(12);
            unread = new TextView(context);
            unread.setTextSize(12);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(18));
            unread.setPadding(dp(5), 0, dp(5), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(dp(9));
            unread.setBackground(dot);
            right.addView(time);
            right.addView(unread);
            addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        private int dp(int v) {
            return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
