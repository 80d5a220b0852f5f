/*
 * Runs a form screen that creates a new contract or edits an existing one, then hands the
 * collected values to the presenter as one request bean. The launch intent sets the mode in init:
 * a passed contract detail prefills the fields and locks phone, name, service type and
 * housekeeper, while no detail starts an empty form. A three-column grid of nine optional-term
 * toggles shows or hides the matching input rows through refreshItem. One shared picker reports
 * each choice back by a numeric kind code that fills the matching field. submitContract reads
 * views and stored picks into the bean, and onContractSaved posts refresh events and closes the
 * screen.
 */
package com.teltevex.pandaassistant.module.contract.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AddContractCustomContentBean;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshContractDetailView;
import com.teltevex.pandaassistant.bean.event.RefreshContractList;
import com.teltevex.pandaassistant.bean.event.RefreshHomeData;
import com.teltevex.pandaassistant.bean.requestbean.AddContractBean;
import com.teltevex.pandaassistant.module.contract.housekeepersearch.SearchHouseKeeperActivity;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import app.contract.ChooseItemAdapter;
import app.contract.ContractPresenter;
import app.contract.ContractView;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.selector.picker.WarningTypeDialog;
import app.selector.picker.WorkTypeSelectListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util.DialogUtil;
import app.util.DateUtils;
import app.util.JsonParser;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * The click handler switches on R.id values, which this lint check flags, so the check is
 * suppressed for the whole class.
 */
@SuppressLint("NonConstantResourceId")
public class AddContractActivity extends BaseMVPActivity<ContractPresenter> implements ContractView {


    /**
     * Passing null opens the screen in new-contract mode and a non-null detail opens it in edit
     * mode; the detail travels as a Serializable extra under the same key init reads back.
     */
    public static void start(Context context, ContractDetailBean contractDetailBean) {
        Intent intent = new Intent();
        intent.putExtra("contract_detail_bean", contractDetailBean);
        intent.setClass(context, AddContractActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_contract_initiate)
    public TextView tvContractInitiate;

    @BindView(R.id.rv_add_contract_contents)
    public RecyclerView mAddContractContentsRv;

    @BindView(R.id.aetPhone)
    public AutoEditInputHorizontalView mPhoneEt;
    @BindView(R.id.aetName)
    public AutoEditInputHorizontalView mNameEt;
    @BindView(R.id.aivChooseAddCustomerTag)
    public AutoAddCustomerItemView mTypeTv;
    @BindView(R.id.tv_add_contract_house_keeper)
    public AutoAddCustomerItemView mHouseKeeperTv;
    @BindView(R.id.etCustomerFee)
    public AutoEditInputHorizontalView mEtCustomerFee;
    @BindView(R.id.et_salary)
    public EditText mSalaryEt;
    @BindView(R.id.et_contract_remarks)
    public EditText mReMarksEt;
    @BindView(R.id.marksLeftNum)
    public TextView marksLeftNum;
    @BindView(R.id.tv_work_days)
    public TextView mWorkDaysTv;
    @BindView(R.id.tv_contract_start_date)
    public TextView mContractStartDate;
    @BindView(R.id.tv_end_date)
    public TextView mContractEndDate;
    @BindView(R.id.aet_deposit)
    public AutoEditInputHorizontalView mAETDeposit;
    @BindView(R.id.aet_final_payment)
    public AutoEditInputHorizontalView mAETFinalPayment;
    @BindView(R.id.ll_contract_remark)
    public LinearLayout mContractRemarkLl;
    @BindView(R.id.tv_contract_input_time)
    public TextView mContractInputTimeTv;
    @BindView(R.id.tv_provide_accommodation)
    public TextView mAccommodationProvideTv;
    @BindView(R.id.tv_no_provide_accommodation)
    public TextView mAccommodationNoProvideTv;
    @BindView(R.id.tv_can)
    public TextView mAccommodationCanTv;
    @BindView(R.id.rl_accommodation)
    public RelativeLayout mAccommodationRl;

    @BindView(R.id.aiv_pay_date)
    public AutoAddCustomerItemView mAivPayDate;
    @BindView(R.id.aiv_due_date)
    public AutoAddCustomerItemView mAivDueDate;
    @BindView(R.id.aet_housekeeper_fee)
    public AutoEditInputHorizontalView mAetHouseKeeperFee;
    @BindView(R.id.aet_custom_terms)
    public AutoEditInputHorizontalView mAetCustomTerms;
    @BindView(R.id.aet_custom_content)
    public AutoEditInputHorizontalView mAetCustomContent;

    /**
     * Non-null only in edit mode, where fillContractDetail copies it into the views and fields.
     */
    public ContractDetailBean contractDetail;

    /**
     * Service-type chooser, opened only in new-contract mode; its listener writes typeIds and the
     * visible type text.
     */
    public WarningTypeDialog workTypePicker;

    /**
     * Comma-joined ids from the work-type picker, or the contract's single type id in edit mode;
     * submitContract parses it with Integer.parseInt.
     */
    public String typeIds;
    public Integer houseKeeperId;
    public String houseKeeperName;
    /**
     * Limit used by the remark counter text and by the remark watcher's trimming.
     */
    public int maxRemarkLength = 200;
    public SelectorPicker datePicker; //日期选择
    /**
     * Holds the strings "1" to "31" once initDayOptions runs; both the work-days list and the
     * pay-day list are built from it.
     */
    public List<String> dayOptions = new ArrayList<>();
    //工作天数
    public String workDays;
    //合同开始日期
    public String startDate;
    //合同结束日期
    public String endDate;
    /**
     * Accommodation choice 1, 2 or 3 written by setAccommodationState, or null after that row is
     * deselected; submitContract sends it unchanged.
     */
    public Integer canLiveHome;
    //家政员工资支付日期
    public String payDay;
    //预产期
    public String dueDate;
    //是否是新增合同
    public boolean isNewContract;
    public ChooseItemAdapter chooseItemAdapter;
    /**
     * One flag per optional term in itemTitles order, appended only by fillContractDetail, so in
     * new-contract mode buildChooseItems receives an empty list.
     */
    public List<Boolean> fieldFilledFlags = new ArrayList<>();
    /**
     * The list index of each title is the position refreshItem switches on, so the order here must
     * match those cases. Arrays.asList gives a fixed-size list: the set call in fillContractDetail
     * works, but add or remove would throw.
     */
    public List<String> itemTitles = Arrays.asList("约定定金", "预定尾款", "备注", "住宿情况", "工资发放日", "家政员服务费", "预产期", "自定义条款", "自定义内容");

    /**
     * One bean reused across submit attempts; in edit mode fillContractDetail sets its id before
     * any other field is written.
     */
    public AddContractBean addContractBean;
    public String houseKeeperPhone;

    /**
     * Presenter callback after a successful save: the three events let the contract list, detail
     * view and home data reload before the screen closes.
     */
    @Override
    public void onContractSaved() {
        //刷新外部数据
        EventBus.getDefault().post(new RefreshContractList());
        EventBus.getDefault().post(new RefreshContractDetailView(1));
        EventBus.getDefault().post(new RefreshHomeData(2));
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_contract;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.show(message);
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
    public void init(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        // Binding has to come before anything below, because every later step reads or writes the
        // bound views.
        ButterKnife.bind(this);
        contractDetail = (ContractDetailBean) intent.getSerializableExtra("contract_detail_bean");
        addContractBean = new AddContractBean();
        if (contractDetail != null) {
            //编辑合同
            setTitleBar("编辑合同", true);
            isNewContract = false;
            tvContractInitiate.setText("保存");
            mContractInputTimeTv.setText(contractDetail.getCreateTime());
            // Runs before the adapter is built, so fieldFilledFlags and a renamed last title are
            // already in place when buildChooseItems reads them.
            fillContractDetail();
            // Customer phone and name are fixed for an existing contract; only new contracts let
            // them be typed.
            mPhoneEt.setEnable(false);
            mNameEt.setEnable(false);
        } else {
            //新增合同
            setTitleBar("新增合同", true);
            isNewContract = true;
            tvContractInitiate.setText("发起合同");
            mContractInputTimeTv.setText(DateUtils.getCurrentTime());
            mPhoneEt.setEnable(true);
            mNameEt.setEnable(true);
        }
        setupRemarkWatcher();
        initDatePicker();
        //选择工作天数
        initDayOptions();
        // Three columns for nine items gives three rows; adapter positions 0 to 8 line up with
        // itemTitles and with the cases in refreshItem.
        chooseItemAdapter = new ChooseItemAdapter(presenter.buildChooseItems(itemTitles, fieldFilledFlags), this);
        mAddContractContentsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAddContractContentsRv.setAdapter(chooseItemAdapter);
        chooseItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 8 is the custom-content item. Deselecting it restores the default title
                // and hides the row. Selecting it first asks for a title, and it toggles only when
                // a non-empty title is confirmed, so cancelling or confirming blank text leaves it
                // unselected.
                if (position == 8) {
                    if (chooseItemAdapter.getData().get(position).isSelect()) {
                        chooseItemAdapter.getData().get(position).setTitle("自定义内容");
                        chooseItemAdapter.toggleSelect(position);
                        // The title argument is unused when hiding, so an empty string is passed.
                        refreshItem("", position, chooseItemAdapter.getData().get(position).isSelect());
                    } else {
                        DialogUtil.showInputDialog(AddContractActivity.this, "自定义内容", "请输入标题（限10字）",
                                "确认", true, new DialogUtil.InputDialogListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm(String inputTxt) {
                                        if (!TextUtils.isEmpty(inputTxt)) {
                                            chooseItemAdapter.toggleSelect(position);
                                            // The confirmed text becomes the row's input title
                                            // inside refreshItem.
                                            refreshItem(inputTxt, position, chooseItemAdapter.getData().get(position).isSelect());
                                        } else {
                                            ToastUtils.show("没有填写标题");
                                        }
                                    }
                                });
                    }
                } else {
                    // Every other item flips directly, and refreshItem shows or clears its row to
                    // match the new state.
                    chooseItemAdapter.toggleSelect(position);
                    refreshItem("", position, chooseItemAdapter.getData().get(position).isSelect());
                }
            }
        });
        workTypePicker = new WarningTypeDialog(this, new WorkTypeSelectListener() {
            @Override
            public void onWorkTypesSelected(SparseArray<WorkTypeItemBean> workTypes) {
                // An empty selection returns early, so the previous type text and typeIds stay as
                // they were.
                if (workTypes.size() <= 0) return;
                StringBuilder typeInfos = new StringBuilder();
                StringBuilder typeIdCodes = new StringBuilder();
                // Names and ids are joined in the same order with commas between them; for
                // example, two picks named A and B with ids 3 and 7 give the text "A,B" and the
                // ids "3,7".
                for (int i = 0; i < workTypes.size(); i++) {
                    WorkTypeItemBean bean = workTypes.valueAt(i);
                    typeInfos.append(bean.getName());
                    typeIdCodes.append(bean.getId());
                    if (i != workTypes.size() - 1) {
                        typeInfos.append(",");
                        typeIdCodes.append(",");
                    }
                }
                typeIds = typeIdCodes.toString();
                mTypeTv.setTvContent(typeInfos.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current housekeeper stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used when the housekeeper search is started from
                // onClicked.
                case 1001:
                    //获取到家政员
                    String houseKeeperId = data.getStringExtra("house_keeper_id");
                    String houseKeeperName = data.getStringExtra("house_keeper_name");
                    String houseKeeperPhone = data.getStringExtra("house_keeper_phone");
                    // Both the id and the name must be present before anything is stored; the
                    // phone is copied even when it is missing. The id arrives as a string and is
                    // parsed to an Integer.
                    if (!TextUtils.isEmpty(houseKeeperId) && !TextUtils.isEmpty(houseKeeperName)) {
                        mHouseKeeperTv.setTvContent(houseKeeperName);
                        this.houseKeeperId = Integer.parseInt(houseKeeperId);
                        this.houseKeeperName = houseKeeperName;
                        this.houseKeeperPhone = houseKeeperPhone;
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.tv_contract_initiate, R.id.tv_add_contract_type, R.id.tv_add_contract_house_keeper
            , R.id.tv_work_days, R.id.tv_contract_start_date, R.id.tv_end_date, R.id.tv_provide_accommodation
            , R.id.tv_no_provide_accommodation, R.id.tv_can, R.id.aiv_pay_date, R.id.aiv_due_date})
    public void onClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_contract_initiate:
                submitContract();
                break;
            //选择服务类型
            case R.id.tv_add_contract_type:
                // Service type and housekeeper can be picked only for a new contract; in edit mode
                // these taps do nothing.
                if (isNewContract) {
                    workTypePicker.show();
                }
                break;
            case R.id.aiv_pay_date:
                //家政员工资发放日期
                datePicker.showArea(5, "选择工资发放日", buildItemInfoList(dayOptions));
                hideKeyboard();
                break;
            case R.id.aiv_due_date:
                //预产期
                datePicker.showTimeOfType(2, "选择预产日期", 2);
                hideKeyboard();
                break;
            //选择家政员
            case R.id.tv_add_contract_house_keeper:
                if (isNewContract) {
                    Intent intent = new Intent(this, SearchHouseKeeperActivity.class);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_work_days:
                // Kind 1 is the work-days case; it uses the same 1 to 31 list as the pay day.
                datePicker.showArea(1, "选择工作天数", buildItemInfoList(dayOptions));
                hideKeyboard();
                break;
            case R.id.tv_contract_start_date:
                // Kind 3 is the start-date case, which checks the pick against today and the
                // current end date.
                datePicker.showTimeOfType(3, "选择合同开始日期", 2);
                hideKeyboard();
                break;
            case R.id.tv_end_date:
                // Kind 4 is the end-date case, which checks the pick against today and the current
                // start date.
                datePicker.showTimeOfType(4, "选择合同结束日期", 2);
                hideKeyboard();
                break;
            case R.id.tv_provide_accommodation:
                // The three buttons are always passed in this order (provide, no provide, tv_can)
                // because setAccommodationState highlights them by array index.
                setAccommodationState(1, mAccommodationProvideTv
                        , mAccommodationNoProvideTv, mAccommodationCanTv);
                break;
            case R.id.tv_no_provide_accommodation:
                setAccommodationState(2, mAccommodationProvideTv
                        , mAccommodationNoProvideTv, mAccommodationCanTv);
                break;
            case R.id.tv_can:
                setAccommodationState(3, mAccommodationProvideTv
                        , mAccommodationNoProvideTv, mAccommodationCanTv);
                break;
            default:
        }
    }

    /**
     * The listener dispatches on the kind code passed to showArea or showTimeOfType: 1 work days,
     * 2 due date, 3 start date, 4 end date, 5 pay day. A rejected date shows a toast and returns
     * without touching the view or the stored value.
     */
    public final void initDatePicker() {
        datePicker = new SelectorPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int nAry, int year, @NonNull String text) {
                // An empty pick is ignored for every kind.
                if (TextUtils.isEmpty(text)) return;
                switch (nAry) {
                    case 1:
                        mWorkDaysTv.setText(text + "天");
                        workDays = text;
                        break;
                    case 3:
                        //合同日期在当前时间之前,不合法
                        if (DateUtils.isBefore(text, DateUtils.getCurrentDate())) {
                            ToastUtils.show("选择时间不能早于当前时间");
                            return;
                        }
                        //合同开始时间必须早于合同结束时间
                        if (!TextUtils.isEmpty(endDate) && DateUtils.isBefore(endDate, text)) {
                            ToastUtils.show("合同开始时间不能晚于合同结束时间");
                            return;
                        }
                        mContractStartDate.setText(text);
                        startDate = text;
                        break;
                    case 4:
                        //合同日期在当前时间之前,不合法
                        if (DateUtils.isBefore(text, DateUtils.getCurrentDate())) {
                            ToastUtils.show("选择时间不能早于当前时间");
                            return;
                        }
                        //合同结束时间必须晚于合同开始时间
                        if (!TextUtils.isEmpty(startDate) && DateUtils.isBefore(text, startDate)) {
                            ToastUtils.show("合同结束时间不能早于合同开始时间");
                            return;
                        }
                        mContractEndDate.setText(text);
                        endDate = text;
                        break;
                    case 5:
                        // The day number is shown with a 日 suffix, but only the bare number is
                        // stored for submit.
                        mAivPayDate.setTvContent(text + "日");
                        payDay = text;
                        break;
                    case 2:
                        // The due date, like the contract dates, cannot be earlier than today.
                        if (DateUtils.isBefore(text, DateUtils.getCurrentDate())) {
                            ToastUtils.show("选择时间不能早于当前时间");
                            return;
                        }
                        mAivDueDate.setTvContent(text);
                        dueDate = text;
                        break;
                }
            }
        });
    }

    /**
     * day is incremented before each add, so the list runs "1" to "31" rather than 0 to 30.
     * Calling this a second time would append the same 31 entries again.
     */
    public final void initDayOptions() {
        int day = 0;
        for (int i = 0; i < 31; i++) {
            day++;
            dayOptions.add(day + "");
        }
    }

    /**
     * Keeps the remark counter current and trims input that goes past maxRemarkLength.
     */
    public final void setupRemarkWatcher() {
        mReMarksEt.addTextChangedListener(new TextWatcher() {
            public CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves the text after each change so afterTextChanged can check its length.
                lastText = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                // Shows the current length against the limit, for example "15/200".
                marksLeftNum.setText(s.length() + "/" + maxRemarkLength);
                int selectionStart = mReMarksEt.getSelectionStart();
                int selectionEnd = mReMarksEt.getSelectionEnd();
                // Over the limit, the range from one before the cursor to the selection end is
                // removed, which is the character just typed when the cursor follows it. Typing a
                // 201st character at the end gives start and end 201, deletes index 200 and leaves
                // 200. setText fires the watcher again, but the length is then within the limit,
                // so nothing more is trimmed.
                if (lastText.length() > maxRemarkLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    mReMarksEt.setText(s);
                    mReMarksEt.setSelection(s.length());
                }
            }
        });
    }

    @NonNull
    public final ArrayList<BasicItemInfoEnumsBean> buildItemInfoList(List<String> dayOptions) {
        ArrayList<BasicItemInfoEnumsBean> dayItems = new ArrayList<>();
        for (int i = 0; i < dayOptions.size(); i++) {
            BasicItemInfoEnumsBean bean = new BasicItemInfoEnumsBean();
            bean.setCode(i);
            bean.setName(dayOptions.get(i));
            dayItems.add(bean);
        }
        return dayItems;
    }

    /**
     * Only the phone and name inputs have their soft keyboard closed before a picker opens.
     */
    public final void hideKeyboard() {
        //隐藏电话输入
        KeyboardUtils.hideSoftInput(mPhoneEt);
        //隐藏姓名输入
        KeyboardUtils.hideSoftInput(mNameEt);
    }

    /**
     * The flags must be appended in the same order as itemTitles, one per optional term, so that
     * each index lines up with its toggle.
     */
    public final void fillContractDetail() {
        // Putting the existing id on the request bean ties the submit to this contract.
        addContractBean.setId(contractDetail.getId());
        //填充手机号
        mPhoneEt.setInputValue(contractDetail.getCustomerPhone());
        //填充姓名
        mNameEt.setInputValue(contractDetail.getCustomerName());
        //填充类型标签
        String typeStr = contractDetail.getTypeStr();
        // Edit mode reads a single type id; only values above 0 are stored as typeIds.
        int type = contractDetail.getType();
        if (!TextUtils.isEmpty(typeStr)) {
            mTypeTv.setTvContent(typeStr);
        }
        if (type > 0) {
            typeIds = type + "";
        }
        //填充家政员标签
        mHouseKeeperTv.setTvContent(contractDetail.getBelreriaName());
        houseKeeperName = contractDetail.getBelreriaName();
        houseKeeperId = contractDetail.getBelreriaId();

        //填充客户服务费
        mEtCustomerFee.setInputValue(String.valueOf(contractDetail.getCustomerServiceCharge()));

        //填充家政员工资
        mSalaryEt.setText(String.valueOf(contractDetail.getBelreriaSalary()));

        //工作天数
        mWorkDaysTv.setText(contractDetail.getWorkDays() + "天");
        // workDays is stored as a string so that submitContract parses it the same way it parses a
        // picker value.
        workDays = contractDetail.getWorkDays() + "";
        //合同开始时间
        String startTime = contractDetail.getStartTime();
        if (!TextUtils.isEmpty(startTime)) {
            // Keeps the first ten characters, the date part in the same form the picker produces;
            // the stored time needs at least that many characters.
            startTime = startTime.substring(0, 10);
            mContractStartDate.setText(startTime);
            startDate = startTime;
        }
        //合同结束时间
        String endTime = contractDetail.getEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            endTime = endTime.substring(0, 10);
            mContractEndDate.setText(endTime);
            endDate = endTime;
        }
        //约定定金
        double deposit = contractDetail.getDeposit();
        // A positive deposit shows its row and marks toggle 0 as selected; zero or less leaves
        // both hidden and unselected.
        if (deposit > 0) {
            mAETDeposit.setVisibility(View.VISIBLE);
            mAETDeposit.setInputValue(String.valueOf(deposit));
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }
        //预定尾款
        double finalPayment = contractDetail.getFinalPayment();
        if (finalPayment > 0) {
            mAETFinalPayment.setVisibility(View.VISIBLE);
            mAETFinalPayment.setInputValue(String.valueOf(finalPayment));
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }

        //填充备注信息
        String remark = contractDetail.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            mContractRemarkLl.setVisibility(View.VISIBLE);
            mReMarksEt.setText(remark);
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }
        Integer canLiveHome = contractDetail.getCanLiveHome();
        //填充住宿信息
        if (canLiveHome != null && canLiveHome > 0) {
            mAccommodationRl.setVisibility(View.VISIBLE);
            setAccommodationState(canLiveHome, mAccommodationProvideTv
                    , mAccommodationNoProvideTv, mAccommodationCanTv);
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }

        //家政员工资发放日
        Integer payDay = contractDetail.getPayDay();
        if (payDay != null && payDay > 0) {
            mAivPayDate.setVisibility(View.VISIBLE);
            mAivPayDate.setTvContent(payDay + "日");
            // The pay day is stored as a string, the same as a value from the picker.
            this.payDay = payDay + "";
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }
        //家政员服务费
        Double belreriaServiceCharge = contractDetail.getBelreriaServiceCharge();
        if (belreriaServiceCharge != null && belreriaServiceCharge > 0) {
            mAetHouseKeeperFee.setVisibility(View.VISIBLE);
            mAetHouseKeeperFee.setInputValue(String.valueOf(belreriaServiceCharge));
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }
        //预产期
        String dueDate = contractDetail.getDueDate();
        if (!TextUtils.isEmpty(dueDate)) {
            mAivDueDate.setVisibility(View.VISIBLE);
            // The due date is trimmed to its first ten characters for both the view and the stored
            // value.
            mAivDueDate.setTvContent(dueDate.substring(0, 10));
            this.dueDate = dueDate.substring(0, 10);
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }
        //自定义条款
        String clause = contractDetail.getClause();
        if (!TextUtils.isEmpty(clause)) {
            mAetCustomTerms.setVisibility(View.VISIBLE);
            mAetCustomTerms.setInputValue(clause);
            fieldFilledFlags.add(true);
        } else {
            fieldFilledFlags.add(false);
        }
        //自定义内容
        String selfDefineContent = contractDetail.getSelfDefineContent();
        // Only the first parsed key/value pair is used, and both parts must be non-empty for the
        // row to show.
        if (!TextUtils.isEmpty(selfDefineContent)) {
            List<AddContractCustomContentBean.CustomContentItemBean> customContentItems
                    = parseCustomContent(selfDefineContent);
            if (customContentItems != null && customContentItems.size() > 0) {
                String key = customContentItems.get(0).getKey();
                String customContent = customContentItems.get(0).getValue();
                if (!TextUtils.isEmpty(customContent) && !TextUtils.isEmpty(key)) {
                    mAetCustomContent.setVisibility(View.VISIBLE);
                    mAetCustomContent.setInputTitle(key);
                    mAetCustomContent.setInputValue(customContent);
                    fieldFilledFlags.add(true);
                    //替换标题
                    itemTitles.set(itemTitles.size() - 1, customContentItems.get(0).getKey());
                } else {
                    fieldFilledFlags.add(false);
                }
            }
        } else {
            fieldFilledFlags.add(false);
        }
    }

    /**
     * Reads the visible inputs and the stored picks into addContractBean and passes it to the
     * presenter.
     */
    public final void submitContract() {
        String phone = mPhoneEt.getInputContent();

        String name = mNameEt.getInputContent();

        String customerFee = mEtCustomerFee.getInputContent();

        String homeKeeperSalary = mSalaryEt.getText().toString();

        String deposit = mAETDeposit.getInputContent();

        String finalPayment = mAETFinalPayment.getInputContent();

        // Guards the remark view before reading its text; remarks stays null otherwise.
        String remarks = null;
        if (mReMarksEt != null) {
            remarks = mReMarksEt.getText().toString();
        }
        //家政员服务费
        String housekeeperFee = mAetHouseKeeperFee.getInputContent();
        //自定义条款
        String customTerms = mAetCustomTerms.getInputContent();

        addContractBean.setCustomerPhone(phone);
        addContractBean.setCustomerName(name);
        // Empty numeric inputs become null. The rest go through Integer.parseInt or
        // Float.parseFloat, which throw on text that is not a number.
        addContractBean.setType(TextUtils.isEmpty(typeIds) ? null : Integer.parseInt(typeIds));
        addContractBean.setBelreriaName(houseKeeperName);
        addContractBean.setBelreriaId(houseKeeperId);
        addContractBean.setBelreriaPhone(houseKeeperPhone);
        addContractBean.setCustomerServiceCharge(TextUtils.isEmpty(customerFee) ? null : Float.parseFloat(customerFee));
        addContractBean.setBelreriaSalary(TextUtils.isEmpty(homeKeeperSalary) ? null : Float.parseFloat(homeKeeperSalary));
        addContractBean.setWorkDays(TextUtils.isEmpty(workDays) ? null : Integer.parseInt(workDays));
        if (!TextUtils.isEmpty(startDate)) {
            // Dates are held as day strings, so midnight is appended to build the full time sent;
            // an unset date leaves the bean field as it was.
            addContractBean.setStartTime(startDate + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endDate)) {
            addContractBean.setEndTime(endDate + " 00:00:00");
        }
        addContractBean.setDeposit(TextUtils.isEmpty(deposit) ? null : Float.parseFloat(deposit));
        addContractBean.setFinalPayment(TextUtils.isEmpty(finalPayment) ? null : Float.parseFloat(finalPayment));
        // A blank remark is sent as null rather than an empty string.
        addContractBean.setRemark(TextUtils.isEmpty(remarks) ? null : remarks);
        addContractBean.setCanLiveHome(canLiveHome);
        addContractBean.setPayDay(TextUtils.isEmpty(payDay) ? null : Integer.parseInt(payDay));
        addContractBean.setBelreriaServiceCharge(TextUtils.isEmpty(housekeeperFee) ? null : Float.parseFloat(housekeeperFee));
        if (!TextUtils.isEmpty(dueDate)) {
            addContractBean.setDueDate(dueDate + " 00:00:00");
        }
        // Custom terms are sent as read, with no empty-to-null step.
        addContractBean.setClause(customTerms);
        // Empty custom content yields an empty string here, so a hidden or cleared row sends no
        // JSON.
        String selfDefineContent = buildSelfDefineJson(mAetCustomContent.getInputTitle(), mAetCustomContent.getInputContent());
        LogUtil.i("selfJson==============" + selfDefineContent);
        addContractBean.setSelfDefineContent(selfDefineContent);
        presenter.submitContract(addContractBean);
    }


    //是否提供住宿
    public final void setAccommodationState(Integer state, TextView... tvs) {
        canLiveHome = state;
        if (state == null) {
            //重置
            tvs[0].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[0].setBackgroundResource(R.drawable.shape_grey_solid);

            tvs[1].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[1].setBackgroundResource(R.drawable.shape_grey_solid);

            tvs[2].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[2].setBackgroundResource(R.drawable.shape_grey_solid);
        }else if (state == 1) {
            //提供住宿
            tvs[0].setTextColor(ContextCompat.getColor(this, R.color.color_0089ff));
            tvs[0].setBackgroundResource(R.drawable.shape_blue_has_storke);

            tvs[1].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[1].setBackgroundResource(R.drawable.shape_grey_solid);

            tvs[2].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[2].setBackgroundResource(R.drawable.shape_grey_solid);
        } else if (state == 2) {
            //不提供住宿
            tvs[0].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[0].setBackgroundResource(R.drawable.shape_grey_solid);

            tvs[1].setTextColor(ContextCompat.getColor(this, R.color.color_0089ff));
            tvs[1].setBackgroundResource(R.drawable.shape_blue_has_storke);

            tvs[2].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[2].setBackgroundResource(R.drawable.shape_grey_solid);
        } else if (state == 3) {
            tvs[0].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[0].setBackgroundResource(R.drawable.shape_grey_solid);

            tvs[1].setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvs[1].setBackgroundResource(R.drawable.shape_grey_solid);

            tvs[2].setTextColor(ContextCompat.getColor(this, R.color.color_0089ff));
            tvs[2].setBackgroundResource(R.drawable.shape_blue_has_storke);
        }
    }

    //刷新item
    public final void refreshItem(String selfDefineContent, int position, boolean isSelect) {
        switch (position) {
            case 0:
                if (isSelect) {
                    mAETDeposit.setVisibility(View.VISIBLE);
                } else {
                    mAETDeposit.setVisibility(View.GONE);
                    mAETDeposit.setInputValue("");
                }
                break;
            case 1:
                if (isSelect) {
                    mAETFinalPayment.setVisibility(View.VISIBLE);
                } else {
                    mAETFinalPayment.setVisibility(View.GONE);
                    mAETFinalPayment.setInputValue("");
                }
                break;
            case 2:
                if (isSelect) {
                    mContractRemarkLl.setVisibility(View.VISIBLE);
                } else {
                    mContractRemarkLl.setVisibility(View.GONE);
                    mReMarksEt.setText("");
                }
                break;
            case 3:
                if (isSelect) {
                    mAccommodationRl.setVisibility(View.VISIBLE);
                } else {
                    mAccommodationRl.setVisibility(View.GONE);
                    // A null state clears canLiveHome and greys all three accommodation buttons.
                    setAccommodationState(null, mAccommodationProvideTv
                            , mAccommodationNoProvideTv, mAccommodationCanTv);
                }
                break;
            case 4:
                if (isSelect) {
                    mAivPayDate.setVisibility(View.VISIBLE);
                } else {
                    mAivPayDate.setVisibility(View.GONE);
                    // Restores the placeholder text and empties payDay, which submitContract then
                    // turns into null.
                    mAivPayDate.setTvContent("家政员发放工资日期");
                    payDay = "";
                }
                break;
            case 5:
                if (isSelect) {
                    mAetHouseKeeperFee.setVisibility(View.VISIBLE);
                } else {
                    mAetHouseKeeperFee.setVisibility(View.GONE);
                    mAetHouseKeeperFee.setInputValue("");
                }
                break;
            case 6:
                if (isSelect) {
                    mAivDueDate.setVisibility(View.VISIBLE);
                } else {
                    mAivDueDate.setVisibility(View.GONE);
                    // Emptying dueDate keeps submitContract from sending a due date.
                    mAivDueDate.setTvContent("请选择");
                    dueDate = "";
                }
                break;
            case 7:
                if (isSelect) {
                    mAetCustomTerms.setVisibility(View.VISIBLE);
                } else {
                    mAetCustomTerms.setVisibility(View.GONE);
                    mAetCustomTerms.setInputValue("");
                }
                break;
            case 8:
                if (isSelect) {
                    mAetCustomContent.setVisibility(View.VISIBLE);
                    // The title comes from the confirmed dialog input. Hiding clears only the
                    // value, and buildSelfDefineJson returns an empty string for an empty value.
                    mAetCustomContent.setInputTitle(selfDefineContent);
                } else {
                    mAetCustomContent.setVisibility(View.GONE);
                    mAetCustomContent.setInputValue("");
                }
                break;
        }
    }

    /**
     * Wraps one key/value pair in contentlist, the same shape parseCustomContent reads back in
     * edit mode.
     */
    public final String buildSelfDefineJson(String title, String customContent) {
        //内容为空时不生成自定义json
        if (TextUtils.isEmpty(customContent)) return "";
        AddContractCustomContentBean contractCustomContent = new AddContractCustomContentBean();
        List<AddContractCustomContentBean.CustomContentItemBean> items = new ArrayList<>();
        AddContractCustomContentBean.CustomContentItemBean item = new AddContractCustomContentBean.CustomContentItemBean();
        item.setKey(title);
        item.setValue(customContent);
        items.add(item);
        contractCustomContent.setContentlist(items);
        return JsonParser.getInstance().toJson(contractCustomContent);
    }

    /**
     * Copies every item from contentlist. Any exception during parsing or copying is caught, so
     * malformed JSON or a missing list gives back an empty list instead of failing the screen.
     */
    public List<AddContractCustomContentBean.CustomContentItemBean>
    parseCustomContent(String selfDefineJson) {
        List<AddContractCustomContentBean.CustomContentItemBean> items = new ArrayList<>();
        try {
            AddContractCustomContentBean customContentBean = JsonParser.getInstance().fromJson(selfDefineJson,
                    AddContractCustomContentBean.class);
            for (int i = 0; i < customContentBean.getContentlist().size(); i++) {
                items.add(customContentBean.getContentlist().get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    @Override
    public ContractPresenter createPresenter() {
        // The presenter receives this activity as its view, so its callbacks land in the
        // ContractView methods above.
        return new ContractPresenter(this);
    }
}
