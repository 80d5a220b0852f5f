/*
 * Holds one stock change: when it happened, who made it, a text explanation and the amount as an
 * int. Each field is read through a getter only.
 */
package com.teltevex.pandaassistant.bean;

/**
 * One contract stock record.
 */
public class ContractStockListItemBean {

    public String createTime;//时间
    public String createUserName;//操作人
    public String explain;//说明
    public int amount;//数量

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getExplain() {
        return explain;
    }

    public int getAmount() {
        return amount;
    }
}
