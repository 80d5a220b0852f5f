package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新主页权限数据.
 */
public class RefreshMainPermissionsData {
}
