/*
 * Checks a contract form field by field, then saves it through ContractApi and reports back to the
 * attached ContractView. submitContract stops at the first failing check and shows a toast. When
 * every check passes it shows loading and posts the contract. On reply it hides loading and then
 * either signals success or shows a message. buildChooseItems separately turns parallel title and
 * selection lists into beans for ChooseItemAdapter.
 */
package app.contract;

import android.text.TextUtils;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.requestbean.AddContractBean;

import com.assistant.app.net.http.ResponseCallback;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ContractPresenter extends BasePresenter<ContractView> {
    public ContractApi api;

    /**
     * The view is attached first so the response callbacks can reach it through the inherited view
     * field.
     */
    public ContractPresenter(ContractView view) {
        attachView(view);
        this.api = new ContractApi();
    }

    /**
     * Pairs titles with selects by index, so titles [A, B] with selects [true, false] gives A
     * selected and B not. An empty selects list leaves every item with its default flag. A
     * non-empty one must be at least as long as titles, and a null entry throws when unboxed.
     */
    public ArrayList<ChooseItemBean> buildChooseItems(List<String> titles, List<Boolean> selects) {
        ArrayList<ChooseItemBean> items = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            ChooseItemBean item = new ChooseItemBean();
            item.setTitle(titles.get(i));
            if (selects.size() > 0) {
                item.setSelect((boolean) selects.get(i));
            }

            items.add(item);
        }

        return items;
    }


    /**
     * The order of checks decides which message the user sees first: empty phone, phone format,
     * name, then the required type, staff, money, work-day and date fields.
     */
    public void submitContract(AddContractBean contract) {

        String mobile = contract.getCustomerPhone();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("客户手机号不能为空");
            return;
        }

        if (!PhoneValidator.isValid(mobile)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(contract.getCustomerName())) {
            ToastUtils.show("客户姓名不能为空");
            return;
        }

        if (contract.getType() == null) {
            ToastUtils.show("合同类型不能为空");
            return;
        }

        if (contract.getBelreriaId() == null) {
            ToastUtils.show("家政员不能为空");
            return;
        }

        if (contract.getCustomerServiceCharge() == null) {
            ToastUtils.show("客户服务费不能为空");
            return;
        }

        if (contract.getBelreriaSalary() == null) {
            ToastUtils.show("家政员工资不能为空");
            return;
        }


        if (contract.getWorkDays() == null) {
            ToastUtils.show("月工作天数不能为空");
            return;
        }

        if (TextUtils.isEmpty(contract.getStartTime())) {
            ToastUtils.show("合同开始时间不能为空");
            return;
        }

        if (TextUtils.isEmpty(contract.getEndTime())) {
            ToastUtils.show("合同结束时间不能为空");
            return;
        }
        this.view.showLoading();
        api.saveContract(contract, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                view.showMessage("发起合同失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                view.hideLoading();
                // A reply that arrives but is not marked successful shows the server's own message
                // instead of the generic failure text used in onFailure.
                if (baseBean.isSuccess()) {
                    view.onContractSaved();
                } else {
                    view.showMessage(baseBean.getMessage());
                }
            }
        });
    }
}
