/*
 * Carries one refresh flag given at construction and read back through isRefresh.
 */
package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新家政员列表.
 */
public class RefreshHouseKeeperList {

    public boolean refresh;

    public RefreshHouseKeeperList(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
