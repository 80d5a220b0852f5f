/*
 * Lets the user move one contract to a new status chosen by the caller: start service, finish
 * service, suspend, or cancel. launch passes the contract id, housekeeper name, target state,
 * title and contract start and end dates as extras. initData reads them, fills the option-code map
 * and calls applyContractState without submitting, so only the matching section becomes visible.
 * Date picks are range-checked before they land in callTime or serviceEndTime. The confirm button
 * calls applyContractState again with submit on, which validates that section and hands a field
 * map to the presenter; on success the presenter's view callback posts two refresh events and
 * closes the screen.
 */
package com.teltevex.pandaassistant.module.contract.modifystate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractStatusEnum;
import com.teltevex.pandaassistant.bean.event.RefreshContractDetailView;
import com.teltevex.pandaassistant.bean.event.RefreshContractList;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoAddSelectItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import app.contract.status.ContractStatusPresenter;
import app.contract.status.ContractStatusView;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.util.DateUtils;
import app.util.ToastUtils;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import uniform.custom.activity.BaseMVPActivity;

@SuppressLint("NonConstantResourceId")
public class ModifyContractStateActivity extends BaseMVPActivity<ContractStatusPresenter> implements ContractStatusView {

    @BindView(R.id.cancel_action)
    TextView cancelAction;
    @BindView(R.id.sure_action)
    TextView sureAction;

    @BindView(R.id.rl_in_service)
    LinearLayout rlInService;
    @BindView(R.id.rl_complete_service)
    LinearLayout rlCompleteService;
    @BindView(R.id.rl_suspend_contract)
    LinearLayout rlSuspendContract;
    @BindView(R.id.rl_cancle_contract)
    LinearLayout rlCancleContract;

    @BindView(R.id.tv_cancle_reason)
    AutoAddSelectItemView tvCancleReason;
    @BindView(R.id.tv_refund_amount)
    AutoEditInputHorizontalView tvRefundAmount;
    @BindView(R.id.et_marks)
    EditText etMarks;
    @BindView(R.id.marks_left_num)
    TextView marksLeftNum;
    @BindView(R.id.tv_is_supplementary_contract)
    AutoAddSelectItemView tvIsSupplementaryContract;
    @BindView(R.id.tv_select_supplementary_contract)
    AutoAddCustomerItemView tvSelectSupplementaryContract;
    @BindView(R.id.tv_is_supplementary_contract_keep)
    AutoAddSelectItemView tvIsSupplementaryContractKeep;
    @BindView(R.id.tv_call_time)
    AutoAddCustomerItemView tvCallTime;
    @BindView(R.id.tv_house_keeper_name)
    AutoAddCustomerItemView tvHouseKeeperName;
    @BindView(R.id.tv_contract_pay)
    AutoEditInputHorizontalView tvContractPay;

    /**
     * Last label picked in the renew selector, null until the first pick. The picker's type-4
     * branch reads it to decide which date rule applies.
     */
    String selectedSupplementOption;
    /**
     * Maps selector labels to the codes sent to the server. The yes/no labels and the three cancel
     * reasons share this one map, so "是" and the first reason both map to "1". A label not in the
     * map gives null, which the submit checks treat as not chosen.
     */
    Map<String, String> optionCodes = new HashMap<>();
    /**
     * Limit for the remarks box and the denominator of the counter shown under it.
     */
    private int maxMarksLength = 200;
    private SelectorPicker datePicker;


    /**
     * callTime and serviceEndTime stay null until a date passes the picker's checks, and submit
     * rejects them while empty. contractStartTime and contractEndTime bound those checks.
     */
    private String contractId, houseKeeperName, callTime, serviceEndTime, contractStartTime, contractEndTime;
    /**
     * Target state from the intent, compared against ContractStatusEnum indexes in
     * applyContractState.
     */
    private int contractState;

    private String title;

    /**
     * param contractId 合同id
     * param houseKeeperName 回显家政员名称
     * param state 合同状态
     * param title 标题
     */
    public static void launch(Context from, String contractId, String houseKeeperName, int state, String title
            , String contractStartTime, String contractEndTime) {
        // The extra keys written here must match the ones initData reads.
        Intent intent = new Intent();
        intent.setClass(from, ModifyContractStateActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("title", title);
        intent.putExtra("contract_id", contractId);
        intent.putExtra("house_keeper_name", houseKeeperName);
        intent.putExtra("contractStartTime", contractStartTime);
        intent.putExtra("contractEndTime", contractEndTime);
        from.startActivity(intent);
    }

    @Override
    public void showSuccess() {
        // Both events are posted before finish so the detail and list screens reload the new
        // status.
        EventBus.getDefault().post(new RefreshContractDetailView());
        EventBus.getDefault().post(new RefreshContractList());
        finish();

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);

    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();

    }

    @Override
    public Object getLayoutId() {
        return R.layout.modify_contract_state_activity;
    }

    @Override
    protected void initData(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);


        contractId = intent.getStringExtra("contract_id");
        houseKeeperName = intent.getStringExtra("house_keeper_name");
        contractStartTime = intent.getStringExtra("contractStartTime");
        contractEndTime = intent.getStringExtra("contractEndTime");
        // Defaults to -1 when the extra is absent.
        contractState = intent.getIntExtra("state", -1);
        title = intent.getStringExtra("title");
        tvHouseKeeperName.setTvContent(houseKeeperName);

        // 选项map初始化
        optionCodes.put("是", "1");
        optionCodes.put("否", "2");

        // The reason codes reuse the values "1" and "2" from yes/no. The keys differ, so nothing
        // is overwritten, but a code alone does not tell which selector it came from.
        optionCodes.put("家政员原因", "1");
        optionCodes.put("客户原因", "2");
        optionCodes.put("双方原因", "3");

        initTitle(title, true);

        // 对合同状态进行判断
        applyContractState(contractState, false);

        // Must run in initData, before any date row can be clicked, because onButtonClick uses
        // datePicker directly.
        initDatePicker();

        addMarksTextWatcher();

        // Stores the renew choice for the date picker and retitles the date row: code "1" makes it
        // the renewal date, any other code the leave date. A date picked before the choice changes
        // keeps its value, which is why submit checks the leave range again.
        tvIsSupplementaryContract.setOnSelect(new AutoAddSelectItemView.OnSelectListener() {
            @Override
            public void onSelect(String content) {
                selectedSupplementOption = content;

                if (optionCodes.get(content).equals("1")) {
                    tvSelectSupplementaryContract.setTvTitle("续约到");
                } else {
                    tvSelectSupplementaryContract.setTvTitle("下户时间");
                }
            }
        });
    }

    private void addMarksTextWatcher() {
        // Keeps a live count and trims input past maxMarksLength. onTextChanged records the new
        // text, and afterTextChanged updates the counter and trims.
        etMarks.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {

                // The count is taken before trimming. Typing a 201st character first shows
                // "201/200". The setText below fires this watcher again, and that pass shows
                // "200/200".
                marksLeftNum.setText(s.length() + "/" + maxMarksLength);

                selectionStart = etMarks.getSelectionStart();
                selectionEnd = etMarks.getSelectionEnd();


                // When over the limit, the range from one before the cursor to the selection end
                // is deleted. With the cursor at 201 that removes index 200, the character just
                // typed. The cursor is then moved to the end.
                if (lastText.length() > maxMarksLength) {
                    // 删除相关位置的文字
                    s.delete(selectionStart - 1, selectionEnd);
                    etMarks.setText(s);
                    etMarks.setSelection(s.length());
                }
            }


        });
    }

    @Override
    protected ContractStatusPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // showSuccess, showError and the loading callbacks.
        return new ContractStatusPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as a housekeeper pick; the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {

            houseKeeperName = data.getStringExtra("house_keeper_name");
            tvHouseKeeperName.setTvContent(houseKeeperName);
        }

    }

    @OnClick({R.id.cancel_action, R.id.sure_action, R.id.tv_call_time, R.id.tv_select_supplementary_contract})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_action:
                finish();
                break;
            case R.id.sure_action:
                // Reuses the same state switch with submit on, so the section shown and the fields
                // sent always follow the same state.
                applyContractState(contractState, true);
                break;
            case R.id.tv_call_time:
                // 类型3：上户时间
                datePicker.showTimeOfType(3, "选择上户时间", 3);
                break;
            case R.id.tv_select_supplementary_contract:

                // 类型4：续约/下户时间
                datePicker.showTimeOfType(4, "请选择时间", 3);

                break;
        }
    }

    /**
     * One picker serves both date rows. The type passed to showTimeOfType comes back in
     * onValueSelected and picks the branch.
     */
    private void initDatePicker() {
        datePicker = new SelectorPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int type, int code, String value) {
                // An empty value leaves the field and its row unchanged.
                if (TextUtils.isEmpty(value)) {
                    return;
                }

                switch (type) {
                    case 3:
                        // Rejects a start date before contractStartTime or after contractEndTime.
                        if (DateUtils.isBefore(value, contractStartTime) || DateUtils.isBefore(contractEndTime, value)) {
                            ToastUtils.show("上户时间必须在合同期限内");
                            return;
                        }

                        tvCallTime.setTvContent(value);
                        callTime = value;
                        break;
                    case 4:
                        // When the stored choice maps to "2", the date is a leave date and must
                        // lie inside the contract period. Any other case, including no choice made
                        // yet, is treated as a renewal date that may not be earlier than the
                        // contract end.
                        if (!TextUtils.isEmpty(optionCodes.get(selectedSupplementOption)) && optionCodes.get(selectedSupplementOption).equals("2")) {
                            if (DateUtils.isBefore(value, contractStartTime) || DateUtils.isBefore(contractEndTime, value)) {
                                ToastUtils.show("下户时间必须在合同期限内");
                                return;
                            }
                        } else {
                            if (DateUtils.isEarlierThan(value, contractEndTime)) {
                                ToastUtils.show("续约时间不能早于合同结束时间");
                                return;
                            }
                        }

                        // Only reached when the check passes, so a rejected pick keeps the
                        // previous valid date.
                        tvSelectSupplementaryContract.setTvContent(value);
                        serviceEndTime = value;
                        break;


                }


            }
        });
    }

    /**
     * With isSubmit false, it only makes the section for state visible. With isSubmit true, it
     * also validates in order, stops with a toast at the first failure, and otherwise sends the
     * contract id, a status code and the section's fields to presenter.updateContractStatus. No
     * section is ever hidden here; each call only sets one visible.
     */
    private void applyContractState(int state, boolean isSubmit) {

        if (state == ContractStatusEnum.Start_Service.getIndex()) { // 开始服务
            rlInService.setVisibility(View.VISIBLE);
            if (isSubmit) {
                if (TextUtils.isEmpty(callTime)) {
                    ToastUtils.show("请选择上户时间");
                    return;
                }

                if (TextUtils.isEmpty(tvContractPay.getInputContent())) {
                    ToastUtils.show("请输入合同金额");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("id", contractId);
                // The status code is fixed per branch: 2 for start, 5 for finish, 3 for suspend, 4
                // for cancel. It does not come from the enum index.
                map.put("status", "2");
                // The picker gives a date only, so " 00:00:00" is appended to send a datetime
                // string.
                map.put("serviceStartTime", callTime + " 00:00:00");
                map.put("contractAmount", tvContractPay.getInputContent());
                presenter.updateContractStatus(map);
            }
        } else if (state == ContractStatusEnum.Finish_Service.getIndex()) { // 完成服务
            rlCompleteService.setVisibility(View.VISIBLE);
            if (isSubmit) {
                // The renew choice is checked before the date. The date's rule depends on that
                // choice, so a leave date picked earlier is checked again here.
                if (TextUtils.isEmpty(optionCodes.get(tvIsSupplementaryContract.getTvContent()))) {
                    ToastUtils.show("请选择是否续约");
                    return;
                }

                if (TextUtils.isEmpty(serviceEndTime)) {
                    ToastUtils.show("请选择时间");
                    return;
                }

                if (optionCodes.get(tvIsSupplementaryContract.getTvContent()).equals("2")
                        && (DateUtils.isBefore(serviceEndTime, contractStartTime) || DateUtils.isBefore(contractEndTime, serviceEndTime))) {
                    ToastUtils.show("下户时间必须在合同期限内");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("id", contractId);
                map.put("status", "5");
                map.put("serviceEndTime", serviceEndTime + " 00:00:00");
                // Sends the code for the current selector label, "1" or "2".
                map.put("isContractExtension", optionCodes.get(tvIsSupplementaryContract.getTvContent()));
                presenter.updateContractStatus(map);
            }

        } else if (state == ContractStatusEnum.Suspension_Contract.getIndex()) { // 暂停服务
            rlSuspendContract.setVisibility(View.VISIBLE);

            if (isSubmit) {

                if (TextUtils.isEmpty(optionCodes.get(tvIsSupplementaryContractKeep.getTvContent()))) {
                    ToastUtils.show("请选择是否继续顺延");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("id", contractId);
                map.put("status", "3");
                // The yes/no label maps to "1" or "2", and the submit check above ensures it is
                // one of them.
                map.put("isSuspension", optionCodes.get(tvIsSupplementaryContractKeep.getTvContent()));
                presenter.updateContractStatus(map);
            }
        } else if (state == ContractStatusEnum.Cancel_Contract.getIndex()) { // 作废合同
            rlCancleContract.setVisibility(View.VISIBLE);

            if (isSubmit) {
                // Only the reason is required. The refund amount and remarks are sent as entered,
                // possibly empty.
                if (TextUtils.isEmpty(optionCodes.get(tvCancleReason.getTvContent()))) {
                    ToastUtils.show("请选择取消原因");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("id", contractId);
                map.put("status", "4");
                map.put("cancelRemark", etMarks.getText().toString());
                map.put("refundAmount", tvRefundAmount.getInputContent());
                map.put("cancelReason", optionCodes.get(tvCancleReason.getTvContent()));
                presenter.updateContractStatus(map);
            }
        }
    }


}
