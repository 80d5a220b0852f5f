/*
 * Holds the customer count for each of four follow-up states. All four are boxed Integers, so a
 * missing count is null rather than 0.
 */
package com.teltevex.pandaassistant.bean;

/**
 * Customer counts per status.
 */
public class CustomerNumBean {

    public Integer followNum;//待跟进
    public Integer followingNum;//跟进中
    public Integer signNum;//已签约
    public Integer loseNum;//已失败

    public Integer getFollowNum() {
        return followNum;
    }

    public Integer getFollowingNum() {
        return followingNum;
    }

    public Integer getSignNum() {
        return signNum;
    }

    public Integer getLoseNum() {
        return loseNum;
    }
}
