package app.reward.detail;

import mvp.base.BaseView;

/**
 * Description   奖惩详情
 */
public interface RewardDetailView extends BaseView {
}
