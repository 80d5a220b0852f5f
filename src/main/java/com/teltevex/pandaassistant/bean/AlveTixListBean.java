package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A page of door-pass applicants.
 */
public class AlveTixListBean {

    public List<AlveTixItemBean> list;//列表
    public boolean isLastPage;//是否最后一页

    public List<AlveTixItemBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
