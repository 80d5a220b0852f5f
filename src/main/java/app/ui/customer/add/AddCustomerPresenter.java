/*
 * Presenter that saves a customer. It shows loading on the attached view, posts the bean through
 * CustomerApi, and then reports success or a message back to that view.
 */
package app.ui.customer.add;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.requestbean.AddCustomerBean;

import app.data.customer.CustomerApi;
import app.ui.customer.view.AddCustomerView;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

public class AddCustomerPresenter extends BasePresenter<AddCustomerView> {

    public CustomerApi customerApi;

    public AddCustomerPresenter(AddCustomerView addCustomerView) {
        // The view is attached before any request because the callbacks below call methods on it.
        attachView(addCustomerView);
        customerApi = new CustomerApi();
    }

    public void saveCustomer(AddCustomerBean addCustomerBean) {
        view.showLoading();
        customerApi.saveCustomer(addCustomerBean, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception error) {
                view.showMessage("保存客户失败");
            }

            @Override
            public void onSuccess(BaseBean response) {
                // If a response arrives but is not marked successful, the server's message is
                // shown instead of the fixed failure text.
                if (response.isSuccess()) {
                    view.onSaveSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }
        });
    }

}
