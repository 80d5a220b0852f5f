package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新合同列表.
 */
public class RefreshContractList {
}
