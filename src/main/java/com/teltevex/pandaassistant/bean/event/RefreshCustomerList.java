/*
 * Event object carrying one boolean, fixed at construction, that subscribers read through
 * isRefresh.
 */
package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新客户列表.
 */
public class RefreshCustomerList {

    public boolean refresh;

    public RefreshCustomerList(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
