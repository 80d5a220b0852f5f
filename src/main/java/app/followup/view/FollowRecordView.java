/*
 * Screen contract for the follow-up record presenter: loading and error signals, the customer
 * list, work types and per-status counts, plus the two outcomes of saving a record.
 */
package app.followup.view;

import com.teltevex.pandaassistant.bean.CustomerListBean;
import com.teltevex.pandaassistant.bean.CustomerNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.List;

import mvp.base.BaseView;

public interface FollowRecordView extends BaseView {
    void showLoading();
    void showError(String message);
    void showCustomerList(CustomerListBean bean);
    void showWorkTypes(List<WorkTypeItemBean> workTypes);
    void showCustomerNumbers(CustomerNumBean numbers);
    void showSaveFailure(String message);
    void onSaveSuccess();
}
