/*
 * Sends one complaint through CommentApi.saveComment and reports to the AddComplaintView. Loading
 * is shown before the request and hidden on every outcome. showSuccess follows only a successful
 * answer; otherwise a toast carries the server message or a fixed failure text. The CommentApi is
 * created once per presenter and reused for each call.
 */
package shared.app.common.module.contract.complaint;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CommentInfo;

import app.comment.model.CommentApi;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 添加投诉：投诉以评价记录（evaluateFlag 2）的形式保存
 */
public class AddComplaintPresenter extends BasePresenter<AddComplaintView> {

    public CommentApi api;

    public AddComplaintPresenter(AddComplaintView view) {
        attachView(view);
        api = new CommentApi();
    }

    public void addComplaint(CommentInfo info) {
        mView.showLoading();
        api.saveComment(info, new ResponseCallback<BaseBean<Boolean>>() {
            @Override
            public void onFailure(Exception e) {
                mView.hideLoading();
                mView.showToast("投诉失败");
            }

            @Override
            public void onSuccess(BaseBean<Boolean> response) {
                mView.hideLoading();
                if (response.isSuccess()) {
                    mView.showSuccess();
                } else {
                    mView.showToast(response.getMessage());
                }
            }
        });
    }
}
