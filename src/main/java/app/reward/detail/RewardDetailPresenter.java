/*
 * Presenter for the reward detail screen that only attaches its view when constructed.
 */
package app.reward.detail;

import mvp.base.BasePresenter;

/**
 * Description   奖惩详情
 */
public class RewardDetailPresenter extends BasePresenter<RewardDetailView> {
    public RewardDetailPresenter(RewardDetailView view){
        attachView(view);
    }

}
