/*
 * Connects the reward list view to RewardListModel. loadRewardList passes the page and filters to
 * the model. When the callback fires, the presenter turns the response into either rows for the
 * view or an error message. The view is attached in the constructor, so it is set before any load
 * can start.
 */
package app.reward.list;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.RewardPunishmentListItemBean;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Description   奖惩信息
 */
public class RewardListPresenter extends BasePresenter<RewardListView> {
    public RewardListModel model;

    public RewardListPresenter(RewardListView view) {
        attachView(view);
        model = new RewardListModel();
    }

    /**
     * Every outcome ends in exactly one call on the view, made through the base class field view.
     */
    public void loadRewardList(int page, HashMap<String,String> params) {
        model.loadRewardList(page, params,new ResponseCallback<BaseBean<List<RewardPunishmentListItemBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<RewardPunishmentListItemBean>> data) {
                // A response that arrives but reports failure shows the server's own message. On
                // success, getData is handed to the view as received.
                if(data.isSuccess()) {
                    ((RewardListView) RewardListPresenter.this.view).showRewardList(data.getData());
                }else{
                    ((RewardListView) RewardListPresenter.this.view).showError(data.getMessage());
                }
            }
            // Request or parsing failures use a fixed message, so the exception's own text never
            // reaches the view.
            @Override
                public void onError(Exception e) {
                    ((RewardListView) RewardListPresenter.this.view).showError("获取奖惩信息列表失败");

                }

        });
    }
}
