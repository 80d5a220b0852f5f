/*
 * Turns view actions into remote calls and routes each reply back to the attached view. Every
 * public method first calls showLoading and then issues one request through its BelreriaApi. Each
 * callback branch ends in one view call: a success method when the reply's isSuccess is true, the
 * server's message when it is false, or a fixed message on transport failure. The view reference
 * comes from the base presenter and is set in the constructor, before any request can be made.
 */
package app.housekeeper.detail;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.requestbean.DetailUpdateWorkStatus;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BelreriaDetailPresenter extends BasePresenter<BelreriaDetailView> {

    /**
     * One instance is created per presenter, and the field is public, so callers can also reach
     * the request methods directly.
     */
    public BelreriaApi api;

    public BelreriaDetailPresenter(BelreriaDetailView v) {
        // Attaching the view first means it is already set when the callbacks later call methods
        // on it.
        attachView(v);
        api = new BelreriaApi();
    }

    public void deleteHouseholder(String houseId, String userId) {
        view.showLoading();
        api.deleteBelreria(houseId, userId, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                view.showError("删除家政员失败");

            }

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    view.showDeleteSuccess();
                } else {
                    view.showError(bean.getMessage());
                }
            }
        });
    }

    public void setCollected(String id, boolean state) {
        view.showLoading();
        api.updateCollect(state, id, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                view.showError("收藏失败");
            }

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    // The view is given the state the caller asked for, not a value read from the
                    // reply, and only after the server has accepted the change.
                    view.showCollectState(state);
                } else {
                    view.showError(bean.getMessage());
                }
            }
        });
    }

    public void loadDetail(String id) {
        view.showLoading();
        api.findBelreriaById(id, new ResponseCallback<BaseBean<HouseHolderDetailBean>>() {
            @Override
            public void onFailure(Exception e) {
                view.showError("获取家政员详情失败");
            }

            @Override
            public void onSuccess(BaseBean<HouseHolderDetailBean> bean) {
                if (bean.isSuccess()) {
                    view.showDetail(bean.getData());
                } else {
                    view.showError(bean.getMessage());
                }
            }
        });
    }

    public void loadResume(String id) {
        view.showLoading();
        api.findSnapshotByIdNoLogin(id, new ResponseCallback<BaseBean<HouseHolderDetailBean>>() {
            @Override
            public void onFailure(Exception e) {
                view.showError("获取简历快照详情失败");
            }

            @Override
            public void onSuccess(BaseBean<HouseHolderDetailBean> bean) {
                if (bean.isSuccess()) {
                    // This method uses the no-login snapshot endpoint but delivers the same bean
                    // type to showResume instead of showDetail.
                    view.showResume(bean.getData());
                } else {
                    view.showError(bean.getMessage());
                }
            }
        });
    }

    public void updateWorkStatus(String id, String workStatus) {
        view.showLoading();
        DetailUpdateWorkStatus statusUpdate = new DetailUpdateWorkStatus();
        // The request body expects a list, so the single id and status pair is wrapped in a
        // one-element list.
        List<DetailUpdateWorkStatus.UpdateWorkStatusDtosBean> beans = new ArrayList<>();
        DetailUpdateWorkStatus.UpdateWorkStatusDtosBean beanChild = new DetailUpdateWorkStatus.UpdateWorkStatusDtosBean();
        // Both strings must be decimal integers; otherwise parseInt throws NumberFormatException
        // here, after showLoading has run and before any request is sent.
        beanChild.setId(Integer.parseInt(id));
        beanChild.setWorkStatus(Integer.parseInt(workStatus));
        beans.add(beanChild);
        statusUpdate.setUpdateWorkStatusDtos(beans);
        api.updateWorkStatus(statusUpdate, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                view.showError("更改上户状态失败");
            }

            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    view.showUpdateSuccess();
                } else {
                    view.showError(bean.getMessage());
                }
            }
        });
    }
}
