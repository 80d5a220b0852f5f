package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 刷新奖惩列表.
 */
public class RefreshRewardPunishmentList {
}
