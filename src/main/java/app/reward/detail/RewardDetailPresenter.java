package app.reward.detail;

import m.a.a.c_2;

/**
 * Description   奖惩详情
 */
public class RewardDetailPresenter extends c_2<RewardDetailView> {
    /**
     * The view is handed to the base class when the presenter is built. This presenter has no
     * model.
     */
    public RewardDetailPresenter(RewardDetailView view){
        b(view);
    }

}
