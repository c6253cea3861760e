/*
 * Holds one user id string behind a plain getter and setter.
 */
package com.lorriza.maskparty.push;

public class MyUserInfoBean {
    private String my_user_id;

    public String getMy_user_id() {
        return my_user_id;
    }

    public void setMy_user_id(String my_user_id) {
        this.my_user_id = my_user_id;
    }
}
