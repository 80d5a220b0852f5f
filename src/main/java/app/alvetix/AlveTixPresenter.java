/*
 * Connects the door-pass screen to AlveTixApi. Each request first shows the view's loading state,
 * and the callbacks route results back to the view or to a toast. A successful certificate request
 * is reported through onCertifySuccess, list pages go to showAlveTixList, and list failures go to
 * showError. The view is attached in the constructor, before any request can run.
 */
package app.alvetix;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.AlveTixListBean;
import com.teltevex.pandaassistant.bean.requestbean.ApplyAlveTixListRequestBean;

import mvp.base.BasePresenter;
import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.List;

public class AlveTixPresenter extends BasePresenter<AlveTixView> {
    public AlveTixApi api;

    public AlveTixPresenter(AlveTixView view) {
        attachView(view);
        api = new AlveTixApi();
    }

    public void requestCertificate(List<Integer> createBy) {
        view.showLoading();
        api.requestCertificate(createBy, new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                AlveTixPresenter.this.view.hideLoading();
                // A response the server marks unsuccessful shows its own message as a toast, while
                // a transport error shows the fixed failure text.
                if (response.isSuccess()) {
                    AlveTixPresenter.this.view.onCertifySuccess();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onError(Exception exception) {
                AlveTixPresenter.this.view.hideLoading();
                ToastUtils.show("一键申请上门证失败");
            }
        });
    }

    public void queryAlveTixList(int page, ApplyAlveTixListRequestBean requestBean) {
        view.showLoading();
        api.queryAlveTixList(page, requestBean, new ResponseCallback<BaseBean<AlveTixListBean>>() {
            @Override
            public void onSuccess(BaseBean<AlveTixListBean> response) {
                // Both a failed response and a transport error end in showError, so the view
                // handles every failure of a list load in one place.
                if (response.isSuccess()) {
                    AlveTixPresenter.this.view.showAlveTixList(response.getData());
                } else {
                    AlveTixPresenter.this.view.showError(response.getMessage());
                }
            }

            @Override
            public void onError(Exception exception) {
                AlveTixPresenter.this.view.hideLoading();
                AlveTixPresenter.this.view.showError("获取申请上门证家政员列表失败");
            }
        });
    }
}
