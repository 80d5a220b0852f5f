package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新门店列表.
 */
public class RefreshStoreList {
}
