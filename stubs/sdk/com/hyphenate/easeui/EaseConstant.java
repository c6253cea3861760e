/* Stand-in for the app's customised EaseUI kit's EaseConstant (stubs/sdk): chat types and the chat screen's extras. */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /** The peer's chat user name (the conversation id). */
    public static final String EXTRA_USER_ID = "userId";
    /** The chat type: an int (CHATTYPE_*) or the name of an EMMessage.ChatType. */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /** Whether the chat screen shows its title bar (default true). */
    public static final String EXTRA_SHOW_TITLE = "isShowTitle";
    /** The title of the chat screen (default the peer's nickname or user name). */
    public static final String EXTRA_TITLE = "userTitle";
}
