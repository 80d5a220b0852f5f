/*
 * Holds the logged-in user's avatar, name and nickname as public strings, each null until set.
 */
package com.teltevex.pandaassistant.bean;

/**
 * The logged-in user.
 */
public class UserInfoBean {

    public String headImage;//头像
    public String name;//姓名
    public String nickname;//昵称

    public String getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
