/*
 * Stand-in for the app's customised EaseUI kit's EaseCustomChatRowProvider (stubs/sdk): lets the chat fragment's
 * helper draw some messages with its own rows. Types are 1..getCustomChatRowTypeCount(); 0 means the default row.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    /** The message's custom row type (1..count), or 0 for the default row. */
    int getCustomChatRowType(EMMessage message);

    /** The presenter drawing a message of a custom type, or null for the default row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
