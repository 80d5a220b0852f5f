package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新个人设置信息.
 */
public class RefreshSettingUserInfo {
}
