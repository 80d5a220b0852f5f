/*
 * One page of housekeeper rows plus the last-page flag, which isIsLastPage returns as stored.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A page of housekeepers.
 */
public class HouseKeeperListBean {

    public List<HouseKeeperListItemBean> list;//家政员列表
    public boolean isLastPage;//是否最后一页

    public List<HouseKeeperListItemBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
