package com.lorriza.maskparty.hx;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A chat robot contact. DemoHelper.getRobotList keys them by user name; a chat with one is marked
 * as a robot chat.
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username);
    }
}
