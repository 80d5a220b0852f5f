/*
 * Runs the screen for adding a customer lead, or editing one when a CustomerDetailBean arrives as
 * the "edit_customer" extra. initView binds the views, pre-fills them in edit mode and creates
 * three pickers whose callbacks fill in the workType, source and addressCode fields and update the
 * matching item text. A save click checks the form in a fixed order and hands an AddCustomerBean
 * to the presenter, which reports back through showMessage or onSaveSuccess. On success, the list
 * screen is told to refresh through EventBus and the activity closes.
 */
package com.teltevex.pandaassistant.module.customer.add.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.CustomerDetailBean;
import com.teltevex.pandaassistant.bean.SelectedAreaBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshCustomerList;
import com.teltevex.pandaassistant.bean.requestbean.AddCustomerBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import app.data.AppData;
import app.ui.customer.add.AddCustomerPresenter;
import app.util.customer.CustomerFormUtils;
import app.ui.customer.view.AddCustomerView;
import app.selector.picker.AddTalkDialog;
import app.selector.picker.AreaPicker;
import app.selector.picker.AreaPickerHelper;
import app.selector.picker.OnAreaSelectedListener;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.WorkTypeSelectListener;
import app.main.core.util.KeyboardUtils;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uniform.custom.activity.BaseMVPActivity;

/**
 * Implements AddCustomerView so the presenter can show progress, errors and success on this
 * screen; the bound fields are filled by ButterKnife.bind in initView and are unusable before
 * that.
 */
@SuppressLint("NonConstantResourceId")
public class AddCustomerActivity extends BaseMVPActivity<AddCustomerPresenter> implements AddCustomerView {
    // 备注
    @BindView(R.id.ev_marks)
    EditText evMarks;
    @BindView(R.id.marks_left_num)
    TextView marksLeftNum;
    // 需求
    @BindView(R.id.customer_demand)
    AutoAddCustomerItemView customerDemand;
    // 来源
    @BindView(R.id.customer_source)
    AutoAddCustomerItemView customerSource;
    // 姓名
    @BindView(R.id.customer_name)
    AutoEditInputHorizontalView customerName;
    // 电话
    @BindView(R.id.customer_phone)
    AutoEditInputHorizontalView customerPhone;
    // 用工地区
    @BindView(R.id.employment_area)
    AutoAddCustomerItemView employmentArea;
    // 详细地址
    @BindView(R.id.et_detail_address)
    AutoEditInputHorizontalView detailAddress;

    /**
     * Picker for choosing several work types; its result becomes workType and the demand item
     * text.
     */
    private AddTalkDialog workTypePicker;
    /**
     * Three-level area picker; its result sets addressCode and the employment area text.
     */
    private AreaPickerHelper areaPicker;
    /**
     * Single-choice list used here for the customer source; its result sets source.
     */
    private AreaPicker sourcePicker;
    // ============================ 表单提交字段 ====================================
    private String workType;
    /**
     * Source id from the picker or the edited record; stays 0 until one of them sets it.
     */
    private int source;
    // 地区编码
    private int addressCode;
    // 最大字数
    private int maxMarkLength = 200;
    // 若未选中
    private String noSelectionHint = "请选择";

    /**
     * 编辑客户
     */
    private CustomerDetailBean customerDetail;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    /**
     * Called before every toast that ends a request, so the loading dialog never stays over a
     * result.
     */
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        ButterKnife.bind(this);
        setTitleBar("添加线索", true);
        // edit param
        customerDetail = (CustomerDetailBean) intent.getSerializableExtra("edit_customer");
        // Runs before initMarksWatcher, so setting the edited mark text does not go through the
        // watcher; fillEditData updates the counter itself.
        fillEditData();
        initMarksWatcher();
        workTypePicker = new AddTalkDialog(this, new WorkTypeSelectListener() {
            @Override
            public void onWorkTypesSelected(SparseArray<WorkTypeItemBean> selectedIds) {
                // An empty selection is ignored, so the previous work types and text stay as they
                // were.
                if (selectedIds.size() <= 0)
                    return;
                StringBuilder contentIds = new StringBuilder();
                StringBuilder content = new StringBuilder();
                for (int i = 0; i < selectedIds.size(); i++) {
                    WorkTypeItemBean currentItem = selectedIds.valueAt(i);
                    content.append(currentItem.getName());
                    contentIds.append(currentItem.getId());
                    // Ids and names are joined with commas in selection order; for items (name
                    // "A", id 3) and (name "B", id 7) this gives workType "3,7" and the text
                    // "A,B".
                    if (i != selectedIds.size() - 1) {
                        content.append(",");
                        contentIds.append(",");
                    }
                }
                workType = contentIds.toString();
                customerDemand.setTvContent(content.toString());
            }
        });
        sourcePicker = new AreaPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int index, int id, String content) {
                // An empty content is ignored, so source and its text only change together.
                if (TextUtils.isEmpty(content))
                    return;
                customerSource.setTvContent(content);
                source = id;
            }
        });
        areaPicker = new AreaPickerHelper(this, new OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(int tag, SelectedAreaBean selectedArea) {
                StringBuilder areaDetail = new StringBuilder();
                // When province and city have the same name, it is written once; otherwise
                // province, city and area names are joined with no separator.
                if (selectedArea.getProvinceData().getName().equals(selectedArea.getCityData().getName())) {
                    areaDetail.append(selectedArea.getProvinceData().getName());
                } else {
                    areaDetail.append(selectedArea.getProvinceData().getName());
                    areaDetail.append(selectedArea.getCityData().getName());
                }
                String detail = areaDetail.append(selectedArea.getAreaData().getName()).toString();
                employmentArea.setTvContent(detail);
                // parseInt throws NumberFormatException if the area code is not a plain integer.
                addressCode = Integer.parseInt(selectedArea.getAreaData().getCode());
            }
        });
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
        ToastUtils.show("保存成功");
        EventBus.getDefault().post(new RefreshCustomerList(true));
        finish();
    }

    /**
     * Keeps the remark counter in sync and cuts the remark down to maxMarkLength characters.
     */
    private void initMarksWatcher() {
        evMarks.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previousText = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before any trimming, for example "205/200", for the
                // moment before the cut.
                marksLeftNum.setText(s.length() + "/" + maxMarkLength);
                int selectionStart = evMarks.getSelectionStart();
                int selectionEnd = evMarks.getSelectionEnd();
                // previousText is the text after the change, captured in onTextChanged. When it is
                // over the limit, the excess characters before the cursor are removed and the cursor
                // moves to the end.
                if (previousText.length() > maxMarkLength) {
                    // Example: 205 characters with the cursor at 205 gives excess 5 and deletes
                    // [200, 205). With the cursor at 3, the start is clamped to 0 and [0, 5) is
                    // deleted instead.
                    int excess = s.length() - maxMarkLength;
                    int deleteStart = Math.max(0, selectionEnd - excess);
                    s.delete(deleteStart, deleteStart + excess);
                    evMarks.setText(s);
                    // setText sets the cursor back to the start, so it is moved to the end of the
                    // trimmed text.
                    evMarks.setSelection(s.length());
                }
            }
        });
    }

    @Override
    public AddCustomerPresenter createPresenter() {
        return new AddCustomerPresenter(this);
    }

    /**
     * One handler serves the three picker items and the save button, telling them apart by view
     * id.
     */
    @OnClick({R.id.customer_demand, R.id.customer_source, R.id.employment_area, R.id.save_customer})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.customer_demand:
                // When editing, the picker is preselected with the chosen work type ids each time
                // it opens.
                if (customerDetail != null && !TextUtils.isEmpty(customerDetail.getWorkType())) {
                    //就工种添加
                    workTypePicker.setData(CustomerFormUtils.parseWorkTypeIds(workType));
                }
                workTypePicker.toggle();
                break;
            case R.id.customer_source:
                // Source choices come from the enums cached in AppData; the 0 passed to show is
                // the picker's first argument.
                List<BasicItemInfoEnumsBean> sourceEnum = AppData.getAppData().getAddBaseInfoEnums().getOriginEnum();
                sourcePicker.show(0, "请选择来源", sourceEnum);
                break;
            case R.id.employment_area:
                // Hides the soft keyboard first, so it does not stay over the area picker.
                KeyboardUtils.hideSoftInput(employmentArea);
                areaPicker.showThreeLevel(0, "用工地区");
                break;
            case R.id.save_customer:
                submitCustomer();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast; nothing is sent unless every
     * check passes. A field whose text equals noSelectionHint counts as empty.
     */
    private void submitCustomer() {
        if (TextUtils.isEmpty(customerDemand.getTvContent()) || noSelectionHint.equals(customerDemand.getTvContent())) {
            ToastUtils.show("未选择需求");
        } else if (TextUtils.isEmpty(customerSource.getTvContent()) || noSelectionHint.equals(customerSource.getTvContent())) {
            ToastUtils.show("未选择来源");
        } else if (TextUtils.isEmpty(customerName.getInputContent())) {
            ToastUtils.show("姓名不能为空");
        } else if (TextUtils.isEmpty(customerPhone.getInputContent())) {
            ToastUtils.show("电话不能为空");
        } else if (!PhoneValidator.isValid(customerPhone.getInputContent())) {
            ToastUtils.show("电话填写错误");
        } else if (TextUtils.isEmpty(employmentArea.getTvContent()) || noSelectionHint.equals(employmentArea.getTvContent())) {
            ToastUtils.show("未选择用工地区");
        } else {
            AddCustomerBean customerBean = new AddCustomerBean();
            customerBean.setWorkType(workType);
            customerBean.setName(customerName.getInputContent());
            customerBean.setPhone(customerPhone.getInputContent());
            customerBean.setSource(source);
            // Remark and detailed address are optional and are set only when non-empty.
            if (!TextUtils.isEmpty(evMarks.getText().toString()))
                customerBean.setMark(evMarks.getText().toString());
            customerBean.setAddressCode(addressCode);
            if (!TextUtils.isEmpty(detailAddress.getInputContent()))
                customerBean.setAddress(detailAddress.getInputContent());
            // 如果是编辑新增
            if (customerDetail != null)
                customerBean.setId(customerDetail.getId());
            presenter.saveCustomer(customerBean);
        }
    }

    /**
     * Copies the edited record into the form fields and views; in add mode it returns at once and
     * the form starts empty.
     */
    @SuppressLint("SetTextI18n")
    private void fillEditData() {
        if (customerDetail == null)
            return;
        // 需求 工种ID
        workType = customerDetail.getWorkType();
        source = customerDetail.getSource();
        addressCode = customerDetail.getAddressCode();
        // The work type text and source text are derived from the stored ids through
        // CustomerFormUtils, not taken from the record as text.
        customerDemand.setTvContent(CustomerFormUtils.getWorkTypeNames(customerDetail.getWorkType()));
        customerSource.setTvContent(CustomerFormUtils.getEnumName(customerDetail.getSource()));
        customerName.setInputValue(customerDetail.getName());
        customerPhone.setInputValue(customerDetail.getPhone());
        employmentArea.setTvContent(CustomerFormUtils.formatAddress(customerDetail.getAddressChinese()));
        if (!TextUtils.isEmpty(customerDetail.getMark())) {
            evMarks.setText(customerDetail.getMark());
            // Sets the counter by hand because the marks watcher is not attached yet.
            marksLeftNum.setText(customerDetail.getMark().length() + "/" + maxMarkLength);
        }
        if (!TextUtils.isEmpty(customerDetail.getAddress())) {
            detailAddress.setInputValue(customerDetail.getAddress());
        }
    }

    /**
     * Opens the screen in edit mode; the extra key must match the one initView reads, and a null
     * customerDetail opens it in add mode.
     */
    public static void startEditCustomer(Context context, CustomerDetailBean customerDetail) {
        Intent intent = new Intent();
        intent.putExtra("edit_customer", customerDetail);
        intent.setClass(context, AddCustomerActivity.class);
        context.startActivity(intent);
    }
}
