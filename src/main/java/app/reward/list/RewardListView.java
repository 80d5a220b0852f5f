/*
 * Callbacks the reward list presenter uses to deliver either the fetched rows or an error message.
 */
package app.reward.list;

import com.teltevex.pandaassistant.bean.RewardPunishmentListItemBean;

import java.util.List;

import mvp.base.BaseView;

/**
 * Description   奖惩信息
 */
public interface RewardListView extends BaseView {
    void showRewardList(List<RewardPunishmentListItemBean> beans);
    void showError(String msg);
}
