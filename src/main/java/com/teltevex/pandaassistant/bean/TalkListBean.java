/*
 * Wraps a list of comment items. Each TalkListBeanItem holds author data, text, warning and
 * complaint labels, photo URLs, four float scores and a boxed flag that tells a comment from a
 * complaint.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A page of comments.
 */
public class TalkListBean {

    public List<TalkListBeanItem> list;//评价列表

    public List<TalkListBeanItem> getList() {
        return list;
    }

    /**
     * One comment.
     */
    public static class TalkListBeanItem {

        public int id;//评价id
        /**
         * Primitive, so an absent type reads 0, which differs from the value 2 named here.
         */
        public int type;//评价类型 2客户
        public String userHead;//头像
        public String userName;//昵称
        public String remarkContent;//评价内容
        /**
         * Warning and complaint info are each kept as one string, not split into a list.
         */
        public String warnInfoNames;//预警信息
        public String complainInfoNames;//投诉信息
        public List<String> photoUrls;//图片
        /**
         * Four float scores; an absent score reads 0.0, and no range is checked here.
         */
        public float workSkill;//工作技能
        public float workAttitude;//工作态度
        public float responsibility;//责任心
        public float moralStanding;//职业道德
        public String createTime;//评价时间
        /**
         * Boxed, unlike type, so it may be null; unboxing it or switching on it without a null
         * check throws NullPointerException.
         */
        public Integer evaluateFlag;//1评价 2投诉

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getUserName() {
            return userName;
        }

        public String getRemarkContent() {
            return remarkContent;
        }

        public String getWarnInfoNames() {
            return warnInfoNames;
        }

        public String getComplainInfoNames() {
            return complainInfoNames;
        }

        public List<String> getPhotoUrls() {
            return photoUrls;
        }

        public float getWorkSkill() {
            return workSkill;
        }

        public float getWorkAttitude() {
            return workAttitude;
        }

        public float getResponsibility() {
            return responsibility;
        }

        public float getMoralStanding() {
            return moralStanding;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getEvaluateFlag() {
            return evaluateFlag;
        }
    }
}
