/*
 * Screen callbacks for the presenter: loading state, messages and save success.
 */
package app.rennelix;

import mvp.base.BaseView;

/**
 * 奖惩信息视图接口
 */
public interface RewardPunishmentView extends BaseView {
    void showMessage(String msg);
    void showLoading();
    void hideLoading();
    void onSaveSuccess();
}
