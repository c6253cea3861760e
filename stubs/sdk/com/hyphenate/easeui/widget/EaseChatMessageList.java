/*
 * Stand-in for the app's customised EaseUI kit's EaseChatMessageList (stubs/sdk): the list of a conversation's
 * messages, oldest first, each drawn by an EaseChatRowPresenter (the default text row or the helper's custom rows).
 * refresh() may be called from any thread; the list reloads on the main thread.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Recycles rows through a weak map from each view to the presenter that built it; a view with no
 * known presenter is dropped and rebuilt. View types 0 and 1 are the default sent and received
 * rows, and 1 + n is the provider's custom type n. A bubble tap reaches the presenter only when no
 * listener handles it.
 */
public class EaseChatMessageList extends FrameLayout {

    /** Told about taps on a row's bubble and avatar. */
    public interface MessageListItemClickListener {
        /** True if the tap was handled; otherwise the row's presenter gets it. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String toChatUsername;
    private EaseCustomChatRowProvider provider;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setBackgroundColor(0xFFEEEEEE);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversation with this peer; the provider may be null. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider provider) {
        this.toChatUsername = toChatUsername;
        this.provider = provider;
        listView.setAdapter(adapter);
        reload(true);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    /** Reloads the messages. */
    public void refresh() {
        handler.post(() -> reload(false));
    }

    /** Reloads the messages and scrolls to the newest. */
    public void refreshSelectLast() {
        handler.post(() -> reload(true));
    }

    private void reload(boolean selectLast) {
        if (toChatUsername == null) {
            return;
        }
        // The chatType given to init is ignored here, because the conversation is fetched by id
        // alone. EaseUI's list uses the chat type to choose a single or group conversation.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, true);
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        if (selectLast && adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private final class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();
        private final Map<View, EaseChatRowPresenter> presenters = new WeakHashMap<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage m = getItem(position);
            int custom = provider == null ? 0 : provider.getCustomChatRowType(m);
            if (custom > 0) {
                return 1 + custom;
            }
            return m.direct() == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            EaseChatRowPresenter presenter = convertView == null ? null : presenters.get(convertView);
            if (presenter == null) {
                convertView = null;
                if (getItemViewType(position) > 1) {
                    presenter = provider.getCustomChatRow(message, position, this);
                }
                if (presenter == null) {
                    presenter = new EaseChatRowPresenter();
                }
            }
            View row = presenter.getRowView(convertView, parent, message, position, this);
            presenters.put(row, presenter);
            final EaseChatRowPresenter p = presenter;
            View bubble = presenter.getBubbleView(row);
            bubble.setOnClickListener(v -> {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    p.onBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            });
            View avatar = presenter.getAvatarView(row);
            if (avatar != null) {
                avatar.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                });
                avatar.setOnLongClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                });
            }
            return row;
        }
    }
}
