/*
 * Replaces the housekeeper on an existing contract. launch passes the contract id and the
 * contract's start and end times as Intent extras, and init reads them back and builds the picker
 * and the work-day options. onButtonClick sends each tapped view to the housekeeper search, to the
 * picker, or to submission. Chosen values come back through onActivityResult (the housekeeper) and
 * the picker listener (dates and days), which store them in fields. Submission checks those fields
 * and hands them to ReplacementPresenter; when onContractReplaced runs, refresh events are posted
 * on EventBus and the screen closes.
 */
package com.teltevex.pandaassistant.module.contract.replacement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.event.RefreshContractDetailView;
import com.teltevex.pandaassistant.bean.event.RefreshContractList;
import com.teltevex.pandaassistant.module.contract.housekeepersearch.SearchHouseKeeperActivity;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import app.home.assistant.module.contract.replacement.ReplacementPresenter;
import app.home.assistant.module.contract.replacement.ReplacementView;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.util.DateUtils;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import uniform.custom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * 替换家政员
 */
@SuppressLint("NonConstantResourceId")
public class ReplacementActivity extends BaseMVPActivity<ReplacementPresenter> implements ReplacementView {

    @BindView(R.id.select_house_keeper)
    public AutoAddCustomerItemView mHouseKeeperTv;
    @BindView(R.id.ev_content_salary)
    public EditText mSalaryEt;
    @BindView(R.id.tv_credit_code)
    public AutoEditInputHorizontalView mEtCreditCode;
    @BindView(R.id.tv_time_start)
    public TextView mContractStartDate;
    @BindView(R.id.tv_time_end)
    public TextView mContractEndDate;
    @BindView(R.id.tv_work_days)
    public TextView mWorkDays;

    /**
     * Read from the launch Intent in init and passed unchanged to the presenter on submit.
     */
    public String contractId;
    public String houseKeeperName;//家政员名称
    public String houseKeeperId;//家政员id
    /**
     * startDate and endDate hold the picked service dates as the picker returned them and stay
     * null until picked; submission requires both to be non-empty.
     */
    public String startDate;
    public String endDate;
    /**
     * The bare day count chosen, such as "26"; the label shows it with the 天 suffix, but this
     * field does not.
     */
    public String workDays;
    public SelectorPicker picker;
    /**
     * Contract bounds from the launch Intent; each picked service date is checked against them
     * before it is stored.
     */
    public String contractStartTime;
    public String contractEndTime;
    /**
     * Filled once by initWorkDayOptions with "1" to "31".
     */
    public List<String> workDayOptions = new ArrayList<>();


    /**
     * The extra keys written here must match the ones init reads back.
     */
    public static void launch(Context context, String contractId, String shouldSalary, String contractStartTime, String contractEndTime) {
        Intent intent = new Intent();
        intent.setClass(context, ReplacementActivity.class);
        intent.putExtra("contract_id", contractId);
        intent.putExtra("contractStartTime", contractStartTime);
        intent.putExtra("contractEndTime", contractEndTime);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_replacement;
    }

    @Override
    public ReplacementPresenter createPresenter() {
        return new ReplacementPresenter(this);
    }

    @Override
    public void init(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar(getResources().getString(R.string.replacement), true);

        contractId = intent.getStringExtra("contract_id");
        contractStartTime = intent.getStringExtra("contractStartTime");
        contractEndTime = intent.getStringExtra("contractEndTime");

        // The picker must exist before any click reaches onButtonClick, because every date and day
        // click calls it.
        initPicker();
        initWorkDayOptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces the name and id, so a cancelled search keeps the previously
        // chosen housekeeper.
        if (resultCode == Activity.RESULT_OK) {
            //回传搜索家政人员返回数据
            houseKeeperName = data.getStringExtra("house_keeper_name");
            houseKeeperId = data.getStringExtra("house_keeper_id");
            //填写到页面
            mHouseKeeperTv.setTvContent(houseKeeperName);
        }
    }

    @OnClick({R.id.select_house_keeper, R.id.tv_time_start, R.id.tv_time_end, R.id.tv_work_days,R.id.sure_action})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.select_house_keeper:
                //筛选家政员
                SearchHouseKeeperActivity.start(this);
                // The keyboard is hidden on every branch so the salary or fee input does not stay
                // open under the next screen or picker.
                hideKeyboard();
                break;
            // Type 3 matches the start-date branch of the listener built in initPicker, and type 4
            // below matches the end-date branch.
            case R.id.tv_time_start:
                //上户开始时间
                picker.showTimeOfType(3, "选择合同开始日期", 3);
                hideKeyboard();
                break;
            case R.id.tv_time_end:
                //下户结束时间
                picker.showTimeOfType(4, "选择合同结束日期", 3);
                hideKeyboard();
                break;
            case R.id.tv_work_days:
                // Type 1 matches the work-days branch; the option strings are rebuilt into picker
                // items on each tap.
                picker.showArea(1, "选择工作天数", buildWorkDayItems(workDayOptions));
                hideKeyboard();
                break;
            case R.id.sure_action:

                // Checks run in this order and only the first missing value is reported; the
                // presenter is called only when all five pass. Salary and fee are checked only for
                // emptiness, not for being numbers. Both dates are sent with a midnight suffix, so
                // a picked date D goes out as "D 00:00:00".
                if (TextUtils.isEmpty(houseKeeperName)) {
                    ToastUtils.show("请选择家政员");
                } else if (TextUtils.isEmpty(mSalaryEt.getText().toString())) {
                    ToastUtils.show("请填写家政员工资");
                } else if (TextUtils.isEmpty(workDays)) {
                    ToastUtils.show("请选择月工作天数");
                } else if (TextUtils.isEmpty(mEtCreditCode.getInputContent())) {
                    ToastUtils.show("请填写家政员服务费");
                } else if (TextUtils.isEmpty(endDate) || TextUtils.isEmpty(startDate)) {
                    ToastUtils.show("请填写上下户时间");
                } else {
                    //填写完整，可以进行提交
                    presenter.replaceHouseKeeper(contractId,houseKeeperId,houseKeeperName,mSalaryEt.getText().toString(),mEtCreditCode.getInputContent(),endDate + " 00:00:00",
                            startDate+ " 00:00:00",workDays);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps each string in an item whose code is its list index, so "1" gets code 0 and "31" gets
     * code 30; an empty list gives an empty result.
     */
    public final ArrayList<BasicItemInfoEnumsBean> buildWorkDayItems(List<String> strings) {
        ArrayList<BasicItemInfoEnumsBean> items = new ArrayList<>();
        for (int i = 0; i < strings.size(); ++i) {
            BasicItemInfoEnumsBean item = new BasicItemInfoEnumsBean();
            item.setCode(i);
            item.setName(strings.get(i));
            items.add(item);
        }
        return items;
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        // Both inputs are asked, since either one may hold focus.
        KeyboardUtils.hideSoftInput(mSalaryEt);
        KeyboardUtils.hideSoftInput(mEtCreditCode);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String msg) {
    }

    /**
     * 初始化选择器
     */
    public final void initPicker() {
        // The listener checks and stores each pick by its show type; a rejected pick shows a toast
        // and leaves both the label and the field unchanged.
        picker = new SelectorPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int showType, int position, String value) {
                // An empty value is ignored for every type.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                switch (showType) {
                    case 1:
                        //工作天数
                        mWorkDays.setText(value + "天");
                        workDays = value;
                        break;
                    case 3:
                        // A start outside the contract's own start and end is rejected first, then
                        // one later than an already chosen end date.
                        if (DateUtils.isBefore(value, contractStartTime) || DateUtils.isBefore(contractEndTime, value)) {
                            ToastUtils.show("上户时间必须在合同期限内");
                            return;
                        }
                        if (DateUtils.isBefore(endDate, value)) {
                            ToastUtils.show("上户时间不能晚于下户时间");
                            return;
                        }
                        mContractStartDate.setText(value);
                        startDate = value;
                        break;
                    case 4:
                        // Mirrors the start-date case: the contract bounds are checked first, then
                        // the already chosen start date.
                        if (DateUtils.isBefore(value, contractStartTime) || DateUtils.isBefore(contractEndTime, value)) {
                            ToastUtils.show("下户时间必须在合同期限内");
                            return;
                        }
                        if (DateUtils.isBefore(value,startDate)) {
                            ToastUtils.show("下户时间不能早于上户时间");
                            return;
                        }
                        mContractEndDate.setText(value);
                        endDate = value;
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 初始化工作天数选项
     */
    public final void initWorkDayOptions() {
        // Counts up from 1, giving the strings "1" to "31" in order; a second call would append
        // another run of 31.
        int currentDay = 0;
        for (int i = 0; i < 31; ++i) {
            currentDay++;
            workDayOptions.add("" + currentDay);
        }
    }

    @Override
    public void onContractReplaced() {
        // The events go out before finish, so the contract detail and list screens reload while
        // this screen closes.
        EventBus.getDefault().post(new RefreshContractDetailView(1));
        // The records on the detail's second tab show the new housekeeper's service dates too.
        EventBus.getDefault().post(new RefreshContractDetailView(3));
        EventBus.getDefault().post(new RefreshContractList());
        finish();
    }
}
