package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新首页数据. refreshDataType 1 reloads everything, 2 only the messages.
 */
public class RefreshHomeData {

    public int refreshDataType;

    public RefreshHomeData(int refreshDataType) {
        this.refreshDataType = refreshDataType;
    }

    public int getRefreshDataType() {
        return refreshDataType;
    }
}
