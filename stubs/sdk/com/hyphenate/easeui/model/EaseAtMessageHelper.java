/*
 * Stand-in for the app's customised EaseUI kit's EaseAtMessageHelper (stubs/sdk): which group messages mention ("@")
 * the logged-in user. A message lists whom it mentions in its "em_at_list" attribute (comma separated, or "ALL").
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class EaseAtMessageHelper {
    public static final String AT_LIST = "em_at_list";
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();
    /** Groups with a message mentioning the logged-in user that hasn't been read. */
    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public boolean isAtMeMsg(EMMessage message) {
        String list = message.getStringAttribute(AT_LIST, "");
        String me = EMClient.getInstance().getCurrentUser();
        return "ALL".equalsIgnoreCase(list) || (me != null && Arrays.asList(list.split(",")).contains(me));
    }

    public synchronized void addAtMeGroup(String groupId) {
        atMeGroups.add(groupId);
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
