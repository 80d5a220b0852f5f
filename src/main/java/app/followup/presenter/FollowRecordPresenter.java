/*
 * Drives the follow-up record screen by forwarding four requests to the CustomerRepository built
 * in the constructor: the filtered customer list, per-status customer counts, the work type list
 * and saving a follow record. Each callback maps a successful response to a matching
 * FollowRecordView method, and a failure or unsuccessful response to an error. The count request
 * differs: it never calls showLoading and reports its errors as toasts instead of through the
 * view.
 */
package app.followup.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CustomerListBean;
import com.teltevex.pandaassistant.bean.CustomerNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.requestbean.SaveFollowRecord;

import app.customer.repository.CustomerRepository;
import app.followup.view.FollowRecordView;

import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import mvp.base.BasePresenter;

public class FollowRecordPresenter extends BasePresenter<FollowRecordView> {
    public CustomerRepository repository;

    public FollowRecordPresenter(FollowRecordView view) {
        attachView(view);
        this.repository = new CustomerRepository();
    }

    /**
     * Shows loading, then hands params and filterType to the repository as given. A failed call
     * shows a fixed message, and an unsuccessful response shows the server's message.
     */
    public void loadCustomerList(HashMap<String, String> params, final String filterType) {
        mvpView.showLoading();
        repository.searchCustomers(params, filterType, new ResponseCallback<BaseBean<CustomerListBean>>() {
            @Override
            public void onFailure(java.lang.Exception e) {
                mvpView.showError("获取客户列表失败");
            }

            @Override
            public void onSuccess(BaseBean<CustomerListBean> response) {
                if (response.isSuccess()) {
                    mvpView.showCustomerList(response.getData());
                } else {
                    mvpView.showError(response.getMessage());
                }
            }
        });
    }

    /**
     * No loading indicator is shown and errors go to a toast, so a failure here leaves the view's
     * state untouched.
     */
    public void loadCustomerNumbers() {
        repository.getPhoneNum(new ResponseCallback<BaseBean<CustomerNumBean>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.showToast("查询各个状态的客户的数量失败");
            }

            @Override
            public void onSuccess(BaseBean<CustomerNumBean> response) {
                if (response.isSuccess()) {
                    mvpView.showCustomerNumbers(response.getData());
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the work categories for the record form. Like the list load, it shows loading first
     * and routes both kinds of error to showError.
     */
    public void loadWorkTypes() {
        mvpView.showLoading();
        repository.getWorkTypeList(new ResponseCallback<BaseBean<List<WorkTypeItemBean>>>() {
            @Override
            public void onFailure(Exception e) {
                mvpView.showError("获取家政员工作类别失败");
            }

            @Override
            public void onSuccess(BaseBean<List<WorkTypeItemBean>> response) {
                if (response.isSuccess()) {
                    mvpView.showWorkTypes(response.getData());
                } else {
                    mvpView.showError(response.getMessage());
                }
            }
        });
    }

    /**
     * onSaveSuccess runs only when the response is marked successful. A refusal from the server
     * goes to showSaveFailure with its message, while onFailure goes to showError with fixed text.
     */
    public void saveFollowRecord(SaveFollowRecord request) {
        mvpView.showLoading();
        repository.saveFollowRecord(request, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mvpView.showError("保存跟进信息失败");
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    mvpView.onSaveSuccess();
                } else {
                    mvpView.showSaveFailure(response.getMessage());
                }
            }
        });
    }
}
