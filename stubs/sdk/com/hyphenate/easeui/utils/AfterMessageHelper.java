/*
 * Stand-in for the app's customised EaseUI kit's AfterMessageHelper (stubs/sdk): the attributes of a
 * burn-after-reading photo message. The app marks one by setting attribute "AFTER_CHAT_TYPE" to CHATTYPE.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMMessage;

public class AfterMessageHelper {
    public static final String CHATTYPE = "after";
    public static final String AFTER_NAME = "after_name";
    public static final String AFTER_PIC = "after_pic";
    /** "0" not viewed, "1" viewed. */
    public static final String AFTER_STATUS = "after_status";

    public static boolean isGoodsChatType(EMMessage message) {
        return CHATTYPE.equals(message.getStringAttribute("AFTER_CHAT_TYPE", null));
    }
}
