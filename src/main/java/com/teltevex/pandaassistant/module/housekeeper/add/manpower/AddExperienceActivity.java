/*
 * Runs a form screen for adding or editing one work-history or training-history entry and returns
 * the result to the screen that started it. The launching intent supplies the type code, the list
 * index and an optional bean, and initView uses them to set the labels and visible rows and to
 * prefill the fields. The picker callback and onClicked write startTime, endTime, minSalary and
 * maxSalary. Save checks those values and returns a new ExperienceBean. Delete returns only the
 * index, after the user confirms.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.manpower;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ExperienceBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseAppCompatActivity;

public class AddExperienceActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_add_experience_cancel)
    public TextView mCancelTv;

    @BindView(R.id.tv_add_experience_title)
    public TextView mTitle;

    @BindView(R.id.tv_add_experience_save)
    public TextView mSaveTv;

    @BindView(R.id.aiv_start_time)
    public AutoAddCustomerItemView mStartTimeAiv;

    @BindView(R.id.aiv_end_time)
    public AutoAddCustomerItemView mEndTimeAiv;

    @BindView(R.id.aiv_monthly_salary)
    public AutoAddCustomerItemView mMonthlySalaryAiv;

    @BindView(R.id.tv_experience)
    public TextView mExperienceTv;

    @BindView(R.id.et_experience)
    public EditText mExperienceEv;

    @BindView(R.id.ll_delete_experience)
    public LinearLayout mDeleteExperienceLl;

    /**
     * Option columns for the salary picker, filled once by buildSalaryOptions before the picker is
     * first shown.
     */
    public List<String> minSalaryOptions = new ArrayList<>();
    public List<String> maxSalaryOptions = new ArrayList<>();
    /**
     * One picker instance serves all three picker rows; the itemType code passed to showTime or
     * showOptions (1001, 1002, 1003) tells the shared callback which field to update.
     */
    public SelectorPicker pickerDialog;

    /**
     * Type code from the intent. "1" and "3" show the salary row and require a salary; "3" and "4"
     * also show the delete row; any other value, or null, leaves the layout's defaults.
     */
    public String experienceType;
    /**
     * Picked or prefilled date strings; they stay null until one of the two sets them, and save
     * refuses to proceed while either is empty.
     */
    public String startTime, endTime;
    /**
     * Zero means no salary chosen; prefill and the salary picker are the only writers, and save
     * rejects zero for salary-bearing types.
     */
    public int minSalary, maxSalary;
    /**
     * Position of the entry in the caller's list, echoed back unchanged as item_index; it is 0
     * when the intent carries no index.
     */
    public int itemIndex;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_experience;
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBarColor(this, false, true, R.color.white);
        // Builds the option lists before the picker exists so that the lists are already populated
        // when the salary row is tapped.
        buildSalaryOptions();
        initPicker();

        experienceType = intent.getStringExtra("type");
        itemIndex = intent.getIntExtra("experience_list_index", 0);
        ExperienceBean experienceBean = (ExperienceBean) intent.getSerializableExtra("experience_bean");

        // The add types "1" and "2" hide the delete row; the edit types "3" and "4" show it.
        // Salary visibility follows the work/training split.
        if (!TextUtils.isEmpty(experienceType)) {
            if (experienceType.equals("1")) {
                mTitle.setText("添加工作经历");
                mExperienceTv.setText("工作经历");
                mExperienceEv.setHint("请输入工作经历");
                mMonthlySalaryAiv.setVisibility(View.VISIBLE);
                mDeleteExperienceLl.setVisibility(View.GONE);
            } else if (experienceType.equals("2")) {
                mTitle.setText("添加培训经历");
                mExperienceTv.setText("培训经历");
                mExperienceEv.setHint("请输入培训经历");
                mMonthlySalaryAiv.setVisibility(View.GONE);
                mDeleteExperienceLl.setVisibility(View.GONE);
            } else if (experienceType.equals("3")) {
                mTitle.setText("编辑工作经历");
                mExperienceTv.setText("工作经历");
                mExperienceEv.setHint("请输入工作经历");
                mMonthlySalaryAiv.setVisibility(View.VISIBLE);
                mDeleteExperienceLl.setVisibility(View.VISIBLE);
            } else if (experienceType.equals("4")) {
                mTitle.setText("编辑培训经历");
                mExperienceTv.setText("培训经历");
                mExperienceEv.setHint("请输入培训经历");
                mMonthlySalaryAiv.setVisibility(View.GONE);
                mDeleteExperienceLl.setVisibility(View.VISIBLE);
            }
        }

        // Prefill copies only non-empty values, so fields missing from the bean stay unset and
        // still fail the save checks.
        if (experienceBean != null) {
            String st = experienceBean.getStartTime();
            if (!TextUtils.isEmpty(st)) {
                mStartTimeAiv.setTvContent(st);
                startTime = st;
            }
            String et = experienceBean.getEndTime();
            if (!TextUtils.isEmpty(et)) {
                mEndTimeAiv.setTvContent(et);
                endTime = et;
            }

            // Salary is restored only for salary types and only when both bounds are positive; a
            // bean with min 3000 and max 0 shows nothing and leaves the user to pick again.
            if (!TextUtils.isEmpty(experienceType) &&
                    (experienceType.equals("1") || experienceType.equals("3"))) {

                int min = experienceBean.getMinMonthlySalary();
                int max = experienceBean.getMaxMonthlySalary();

                if (min > 0 && max > 0) {
                    mMonthlySalaryAiv.setTvContent(min + "-" + max);
                    minSalary = min;
                    maxSalary = max;
                }
            }

            // The content is not copied to a field; save reads it back from the EditText.
            String ec = experienceBean.getExperienceContent();
            if (!TextUtils.isEmpty(ec)) {
                mExperienceEv.setText(ec);
            }
        }
    }

    /**
     * Returns the number before the first "-", e.g. "3000-5000" gives 3000; empty text gives 0,
     * and text that is not a number throws NumberFormatException.
     */
    public final int parseMinSalary(String tvSalary) {
        if (TextUtils.isEmpty(tvSalary)) {
            return 0;
        }
        return Integer.parseInt(tvSalary.split("-")[0]);
    }

    /**
     * Returns the number after the first "-", e.g. "3000-5000" gives 5000; empty text gives 0.
     */
    public final int parseMaxSalary(String tvSalary) {
        if (TextUtils.isEmpty(tvSalary)) {
            return 0;
        }
        return Integer.parseInt(tvSalary.split("-")[1]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 生成options
     */
    public final void buildSalaryOptions() {
        // The first column holds 500, 1000, …, 100000 (200 entries). The second starts one step
        // higher and holds 1000, …, 100000 (199 entries). Both lists only grow, so calling this
        // again would append duplicates.
        int index = 0;
        for (int i = 0; i < 200; i++) {
            index += 500;
            minSalaryOptions.add(index + "");
        }

        int index2 = 500;
        for (int i = 0; i < 199; i++) {
            index2 += 500;
            maxSalaryOptions.add(index2 + "");
        }
    }

    /**
     * Creates the picker with a single listener that validates each selection before storing it. A
     * rejected pick shows a toast and leaves both the field and the displayed text unchanged.
     */
    public final void initPicker() {
        pickerDialog = new SelectorPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int itemType, int selectIndex, final String selectItem) {
                Log.e("IdentityFragment", "itemType======" + itemType + "selectItem=======" + selectItem);
                // An empty selection is ignored for every picker type.
                if (TextUtils.isEmpty(selectItem)) {
                    return;
                }
                switch (itemType) {
                    // start time picker
                    case 1001:
                        // Passes the picked value and the current time to DateUtils.isValidRange
                        // and drops the pick when it returns false.
                        String currentTime = DateUtils.getCurrentTime();
                        LogUtil.i("currentTime==================" + currentTime);
                        //判断时间是否大于或等于当天
                        if (!DateUtils.isValidRange(selectItem, currentTime)) {
                            ToastUtils.showToast("选择时间不能晚于或等于当前时间");
                            return;
                        }
                        mStartTimeAiv.setTvContent(selectItem);
                        startTime = selectItem;
                        break;
                    // end time picker
                    case 1002:
                        // The end date gets the same check against the current time as the start
                        // date; its order relative to the start date is checked only on save.
                        String currentTimeEnd = DateUtils.getCurrentTime();
                        LogUtil.i("currentTimeEnd==================" + currentTimeEnd);
                        //判断时间是否大于或等于当天
                        if (!DateUtils.isValidRange(selectItem, currentTimeEnd)) {
                            ToastUtils.showToast("选择时间不能晚于或等于当前时间");
                            return;
                        }
                        mEndTimeAiv.setTvContent(selectItem);
                        endTime = selectItem;
                        break;
                    // monthly salary picker, value looks like "min-max"
                    case 1003:
                        // The selection arrives as "min-max". Equal bounds pass, e.g. "5000-5000",
                        // while "6000-5000" is rejected.
                        int min = parseMinSalary(selectItem);
                        int max = parseMaxSalary(selectItem);
                        if (min > max) {
                            ToastUtils.showToast("最低薪资不能大于最高薪资");
                            return;
                        }
                        mMonthlySalaryAiv.setTvContent(selectItem);
                        minSalary = min;
                        maxSalary = max;
                        break;
                }
            }
        });


    }


    @OnClick({
            R.id.tv_add_experience_cancel,
            R.id.tv_add_experience_save,
            R.id.aiv_start_time,
            R.id.aiv_end_time,
            R.id.aiv_monthly_salary,
            R.id.ll_delete_experience
    })
    public void onClicked(View view) {
        // The ViewBinding routes the clicks from all six bound clickable views here.
        switch (view.getId()) {
            case R.id.tv_add_experience_cancel:
                onBackPressed();
                break;
            case R.id.tv_add_experience_save:
                // Save checks run in a fixed order, and the first one that fails shows its toast
                // and stops: start date, end date, date order, salary (types "1"/"3" only), then
                // content.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请选择起始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast("请选择截止时间");
                    return;
                }
                //判断两个日期大小
                if (!DateUtils.isValidRange(startTime, endTime)) {
                    ToastUtils.showToast("截止时间不能早于起始时间");
                    return;
                }
                // Training types skip this check, so their zero salaries never block saving.
                if (!TextUtils.isEmpty(experienceType) &&
                        (experienceType.equals("1") || experienceType.equals("3"))) {
                    if (minSalary == 0 || maxSalary == 0) {
                        ToastUtils.showToast("请选择月薪");
                        return;
                    }
                }
                // A type code outside "1"–"4" with empty content shows no toast but still stops
                // the save.
                String content = mExperienceEv.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    if (experienceType.equals("1") || experienceType.equals("3")) {
                        ToastUtils.showToast("请填写工作经历");
                    } else if (experienceType.equals("2") || experienceType.equals("4")) {
                        ToastUtils.showToast("请填写培训经历");
                    }
                    return;
                }

                // A fresh bean is built from the current fields. Salary is set only for types "1"
                // and "3", and operation_type "1" tells the caller to store this entry at
                // item_index.
                Intent intent = new Intent();
                ExperienceBean experienceBean = new ExperienceBean();
                experienceBean.setStartTime(startTime);
                experienceBean.setEndTime(endTime);
                experienceBean.setExperienceContent(content);
                if (experienceType.equals("1") || experienceType.equals("3")) {
                    experienceBean.setMinMonthlySalary(minSalary);
                    experienceBean.setMaxMonthlySalary(maxSalary);
                }
                intent.putExtra("experience_bean_result", experienceBean);
                intent.putExtra("operation_type", "1");
                intent.putExtra("item_index", itemIndex);
                // -1 is Activity.RESULT_OK.
                setResult(-1, intent);
                finish();

                break;
            case R.id.aiv_start_time:
                pickerDialog.showTime(1001, "选择起始时间");
                break;
            case R.id.aiv_end_time:
                pickerDialog.showTime(1002, "选择截止时间");
                break;
            case R.id.aiv_monthly_salary:
                // Closes the soft keyboard opened by the experience field before the salary picker
                // appears.
                KeyboardUtils.hideKeyboard(mExperienceEv);
                pickerDialog.showOptions(1003, "选择月薪资",
                        minSalaryOptions, maxSalaryOptions);
                break;
            case R.id.ll_delete_experience:
                // Tapping confirm returns operation_type "2" with the index and no bean; tapping
                // cancel leaves the screen open and the state unchanged.
                DialogUtil.showConfirmDialog(AddExperienceActivity.this,
                        "是否删除本段经历?", "", "删除",
                        true, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.putExtra("operation_type", "2");
                                intent.putExtra("item_index", itemIndex);
                                setResult(-1, intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
        }
    }
}
