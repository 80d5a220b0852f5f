package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新“我的”页门店列表.
 */
public class RefreshMineStoreList {
}
