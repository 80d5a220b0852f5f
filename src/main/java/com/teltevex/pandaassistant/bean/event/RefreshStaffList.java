package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新员工列表.
 */
public class RefreshStaffList {
}
