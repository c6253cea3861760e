/* Stand-in for the app's customised EaseUI kit's EaseEmojiconGroupEntity (stubs/sdk): a page of the emoji menu. */
package com.hyphenate.easeui.domain;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconGroupEntity {
    private int icon;
    private String name;
    private List<EaseEmojicon> emojiconList = new ArrayList<>();

    public EaseEmojiconGroupEntity() {
    }

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }
}
