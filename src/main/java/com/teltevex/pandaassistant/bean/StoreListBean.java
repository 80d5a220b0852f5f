/*
 * One page of stores with a last-page flag and a total count; total defaults to 0 and list to null
 * when absent.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A page of stores.
 */
public class StoreListBean {

    public List<StoreListItemBean> list;//门店列表
    public boolean isLastPage;//是否最后一页
    public int total;//总数

    public List<StoreListItemBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public int getTotal() {
        return total;
    }
}
