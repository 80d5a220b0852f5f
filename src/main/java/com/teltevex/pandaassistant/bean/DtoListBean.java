/*
 * Holds one audit entry of a company registration: its status code, time and remark.
 */
package com.teltevex.pandaassistant.bean;

/**
 * One audit record.
 */
public class DtoListBean {

    public int status;//审核状态
    public String createTime;//时间
    public String mark;//备注

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMark() {
        return mark;
    }
}
