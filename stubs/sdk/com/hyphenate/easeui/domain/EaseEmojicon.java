/* Stand-in for the app's customised EaseUI kit's EaseEmojicon (stubs/sdk): one emoji or sticker of the emoji menu. */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private int icon;
    private String emojiText;
    private String name;
    private String identityCode;

    public EaseEmojicon() {
    }

    /** icon: its drawable; emojiText: the text a tap on it types (e.g. an emoji). */
    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }
}
