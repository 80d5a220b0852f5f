/*
 * Holds one follow-up entry: who updated the customer and when, the status before and after, and
 * the note. It is Serializable so that CustomerDetailBean, which holds a list of these, can be
 * serialized.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * One follow-up record.
 */
public class CustomerFollowRecordListDtosBean implements Serializable {

    public String updateTime;//时间
    public String updateUserName;//跟进人
    public Integer currentStatus;//当前状态
    public Integer preStatus;//上一状态
    public String mark;//跟进内容

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public Integer getCurrentStatus() {
        return currentStatus;
    }

    public Integer getPreStatus() {
        return preStatus;
    }

    public String getMark() {
        return mark;
    }
}
