package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新合同余额份数.
 */
public class RefreshContractNumbersView {
}
