/*
 * Stand-in for the app's customised EaseUI kit's EaseDingMessageHelper (stubs/sdk): keeps the read acknowledgements
 * of group "ding" messages. Group chat isn't carried by this stand-in, so none are ever kept and delete, which drops
 * a message's acknowledgements, has nothing to drop.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public void delete(EMMessage message) {
    }
}
