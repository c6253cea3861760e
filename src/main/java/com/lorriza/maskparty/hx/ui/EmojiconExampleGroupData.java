/*
 * Builds one emoji group for the chat's emoji menu from a fixed list of characters.
 */
package com.lorriza.maskparty.hx.ui;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji page added to the chat's emoji menu: plain emoji characters, typed into the message.
 */
public class EmojiconExampleGroupData {

    /**
     * These are 28 characters, shown in this order.
     */
    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😏", "😢", "😭", "😡", "😱", "😴",
            "👍", "👎", "👏", "🙏", "💪", "🌹", "❤", "💔", "🎉", "🎁", "☕", "🍺", "🌙", "☀"
    };

    public static EaseEmojiconGroupEntity getData() {
        List<EaseEmojicon> list = new ArrayList<>();
        for (String emoji : EMOJIS) {
            // Each entry has icon 0 and the emoji as its text, so picking it types that character.
            list.add(new EaseEmojicon(0, emoji));
        }
        // The group icon is also 0.
        EaseEmojiconGroupEntity group = new EaseEmojiconGroupEntity(0, list);
        group.setName("emoji");
        return group;
    }
}
