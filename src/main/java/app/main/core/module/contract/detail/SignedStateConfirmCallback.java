/*
 * Carries the detail activity and the chosen status item into the confirm dialog; confirming asks
 * the activity's presenter to give the activity's contract the item's code as status, while
 * cancelling does nothing.
 */
package app.main.core.module.contract.detail;

import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;

import app.util.DialogUtil;

/**
 * "修改状态为已签约" confirmed: the detail's contract takes the chosen status.
 */
public class SignedStateConfirmCallback implements DialogUtil.ConfirmCallback {
    public ContractDetailActivity activity;
    public BasicItemInfoEnumsBean item;

    public SignedStateConfirmCallback(ContractDetailActivity activity, BasicItemInfoEnumsBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        activity.presenter.updateContractStatus(activity.intentContractId, item.getCode());
    }

    @Override
    public void onCancel() {
    }
}
