/*
 * Holds one page of customer rows and whether it is the last page, both read through getters.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A page of customers.
 */
public class CustomerListBean {

    public List<CustomerItemBean> list;//客户列表
    public boolean isLastPage;//是否最后一页

    public List<CustomerItemBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
