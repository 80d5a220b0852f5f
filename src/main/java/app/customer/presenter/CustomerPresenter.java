/*
 * Connects `CustomerView` to the network calls for loading a customer's detail, saving a follow-up
 * record and deleting a customer. Each action shows loading on the view and then issues its
 * request. The callback routes transport failures to a fixed message and server responses by their
 * success flag. Follow-up results use their own error and saved callbacks instead of the generic
 * toast.
 */
package app.customer.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CustomerDetailBean;
import com.teltevex.pandaassistant.bean.requestbean.SaveFollowRecord;

import app.customer.api.CustomerApi;
import app.customer.repository.CustomerRepository;
import app.customer.view.CustomerView;

import com.assistant.app.net.http.ResponseCallback;

import mvp.base.BasePresenter;

public class CustomerPresenter extends BasePresenter<CustomerView> {
    public CustomerApi customerApi;
    /**
     * Holds the follow-record save call; detail and delete go through `customerApi`.
     */
    public CustomerRepository followRecordRepository;

    public CustomerPresenter(CustomerView view) {
        // The view is attached before the callbacks below can fire and read `view`.
        attachView(view);
        customerApi = new CustomerApi();
        followRecordRepository = new CustomerRepository();
    }

    // 获取客户详情
    public void loadCustomerDetail(String customerId) {
        view.showLoading();
        customerApi.getCustomerDetail(customerId, new ResponseCallback<BaseBean<CustomerDetailBean>>() {
            @Override
            public void onFailure(Exception e) {
                view.showToast("获取客户详情失败");
            }

            @Override
            public void onSuccess(BaseBean<CustomerDetailBean> baseBean) {
                // A response can arrive yet report failure. In that case the server's message is
                // shown instead of the data.
                if (baseBean.isSuccess()) {
                    view.showCustomerDetail(baseBean.getData());
                } else {
                    view.showToast(baseBean.getMessage());
                }
            }
        });
    }

    // 保存跟进记录
    public void saveFollowRecord(SaveFollowRecord saveFollowRecord) {
        view.showLoading();
        followRecordRepository.saveFollowRecord(saveFollowRecord, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                view.showFollowRecordError("保存跟进信息失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    view.onFollowRecordSaved();
                } else {
                    view.showFollowRecordError(baseBean.getMessage());
                }
            }
        });
    }


    // 删除客户
    public void deleteCustomer(String customerId) {
        view.showLoading();
        customerApi.deleteCustomer(customerId, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                // Only this path hides the loading indicator explicitly before showing its toast.
                view.hideLoading();
                view.showToast("删除客户失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    view.onDeleteSuccess();
                } else {
                    view.showToast(baseBean.getMessage());
                }
            }
        });
    }
}
