/*
 * Groups one month's stock records under a month label and a count. count is a String, not a
 * number, and it is the only field with a setter, so it can be replaced after loading.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * One month of contract stock records.
 */
public class ContractStockListBean {

    public String month;//月份
    public String count;//数量
    public List<ContractStockListItemBean> list;//记录列表

    public ContractStockListBean() {
    }

    public String getMonth() {
        return month;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ContractStockListItemBean> getList() {
        return list;
    }
}
