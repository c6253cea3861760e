/*
 * Stand-in for the app's customised EaseUI kit's EaseChatFragment (stubs/sdk): the chat screen with one peer — title
 * bar, message list, input menu (text, emoji, the extend menu items registered by registerExtendMenuItem) — and the
 * hooks and protected fields its subclass uses. Built in code. Arguments: "userId" (the peer's chat user name),
 * "chatType" (an int 1/2/3 or an EMMessage.ChatType name; default single chat), "isShowTitle", "userTitle".
 * Text is sent through EMClient; the list follows messages received and recalled while the screen is up.
 */
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import java.io.File;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** What the subclass is told by the chat screen. */
    public interface EaseChatFragmentHelper {
        /** Sets attributes on a message about to be sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True if the tap was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** itemId: as registered; username: the peer. True if the item was handled. */
        boolean onExtendMenuItemClick(int itemId, View view, String username);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected static final int REQUEST_CODE_LOCAL_FILE = 12;

    protected Bundle fragmentArgs;
    protected int chatType = EaseConstant.CHATTYPE_SINGLE;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    /** Holds a web page over the chat (the app's pay page). */
    protected LinearLayout chongzhi_web;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected boolean isMessageListInited;
    /** The message last long-pressed. */
    protected EMMessage contextMenuMessage;
    protected boolean isRoaming;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener =
            (itemId, view) -> {
                if (chatFragmentHelper == null || !chatFragmentHelper.onExtendMenuItemClick(itemId, view, toChatUsername)) {
                    inputMenu.hideExtendMenuContainer();
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArgs = getArguments() == null ? new Bundle() : getArguments();
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        Object type = fragmentArgs.get(EaseConstant.EXTRA_CHAT_TYPE);
        if (type instanceof Integer) {
            chatType = (Integer) type;
        } else if (EMMessage.ChatType.GroupChat.name().equals(type)) {
            chatType = EaseConstant.CHATTYPE_GROUP;
        } else if (EMMessage.ChatType.ChatRoom.name().equals(type)) {
            chatType = EaseConstant.CHATTYPE_CHATROOM;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    /** Builds the screen. roaming: whether history would be fetched from the server (not kept there; ignored). */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        column.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));
        messageList = new EaseChatMessageList(context);
        column.addView(messageList, new LinearLayout.LayoutParams(-1, 0, 1));
        inputMenu = new EaseChatInputMenu(context);
        column.addView(inputMenu, new LinearLayout.LayoutParams(-1, -2));
        root.addView(column, new FrameLayout.LayoutParams(-1, -1));
        chongzhi_web = new LinearLayout(context);
        chongzhi_web.setOrientation(LinearLayout.VERTICAL);
        root.addView(chongzhi_web, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        setUpView();
    }

    /** Fills the screen: title, the conversation's messages (marked read), the input menu and its items. */
    protected void setUpView() {
        titleBar.setVisibility(fragmentArgs.getBoolean(EaseConstant.EXTRA_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        String title = fragmentArgs.getString(EaseConstant.EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            EaseUser user = EaseUI.userOf(toChatUsername);
            title = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : toChatUsername;
        }
        titleBar.setTitle(title);
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());

        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, true);
        conversation.markAllMessagesAsRead();
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider());
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        isMessageListInited = true;

        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
    }

    /** Registers the extend menu's items. The kit has none of its own (only text is carried); subclasses add theirs. */
    protected void registerExtendMenuItem() {
    }

    /** Whether typing notices are wanted. They aren't carried by this stand-in, so the answer changes nothing. */
    protected boolean turnOnTyping() {
        return false;
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        this.chatFragmentHelper = helper;
    }

    /** Closes an open emoji or extend menu, else leaves the screen. */
    protected void onBackPressed() {
        if (!inputMenu.onBackPressed() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Opens the system file picker (its result comes back with REQUEST_CODE_LOCAL_FILE). */
    protected void selectFileFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL_FILE);
    }

    /** Types "@name " (the user's nickname if known) into the text box, in a group chat. */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != EaseConstant.CHATTYPE_GROUP || username == null
                || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EaseUser user = EaseUI.userOf(username);
        String name = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username;
        android.widget.EditText edit = inputMenu.getPrimaryMenu().getEditText();
        edit.getText().insert(Math.max(edit.getSelectionStart(), 0), (autoAddAtSymbol ? "@" : "") + name + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /** Only text is carried by this stand-in: a video goes as a text naming it. */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendTextMessage("[视频] " + new File(videoPath).getName() + " " + videoLength + "\"");
    }

    /** Only text is carried by this stand-in: a file goes as a text naming it. */
    protected void sendFileByUri(Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (RuntimeException e) {
            // keep the name from the uri
        }
        sendTextMessage("[文件] " + name);
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (isMessageListInited) {
            conversation.markAllMessagesAsRead();
            messageList.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    // ---- EMMessageListener (on the main thread) ----

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String peer = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            if (peer != null && peer.equals(toChatUsername) && isMessageListInited) {
                conversation.markMessageAsRead(message.getMsgId());
                messageList.refreshSelectLast();
            }
        }
    }

    /** Command messages aren't carried; nothing to do. */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        refreshList();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshList();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshList();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshList();
    }

    private void refreshList() {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }
}
