/* Stand-in for the app's customised EaseUI kit's EaseUser (stubs/sdk): a chat user's profile. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private String sex;
    private String userId;

    /** username: the chat (hx) user name. */
    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /** The app's own user id of this chat user. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
