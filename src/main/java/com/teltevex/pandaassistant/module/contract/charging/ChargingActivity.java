/*
 * Records one charge or payment entry against a contract, for either a customer or a housekeeper
 * depending on the BillingParamBean passed in through start(). initView reads that bean and then
 * sets up the order-type grid, the account picker and the remarks watcher. Taps and picker
 * callbacks fill orderType, payType and incomeExpensesType, which stay null until the user chooses
 * them. saveBilling copies those fields, the amount, the remark and the party's id and name into
 * one BillingBean and passes it to the presenter. The presenter reaches this screen through the
 * ChargingView methods it implements, and onSaveSuccess posts a RefreshContractDetailView event
 * and closes the screen.
 */
package com.teltevex.pandaassistant.module.contract.charging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.BillingParamBean;
import com.teltevex.pandaassistant.bean.event.RefreshContractDetailView;
import com.teltevex.pandaassistant.bean.requestbean.BillingBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import com.app.core.module.contract.charging.ChargingPresenter;
import com.app.core.module.contract.charging.ChargingView;
import app.options.OptionLists;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.ui.template.TemplateChooseAdapter;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * @Description 收费
 */
public class ChargingActivity extends BaseMVPActivity<ChargingPresenter> implements ChargingView {
    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_payment_book;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSaveSuccess() {
        // Posts the refresh event before finish() so a subscriber can reload contract details once
        // this screen closes.
        EventBus.getDefault().post(new RefreshContractDetailView(3));
        finish();
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @BindView(R.id.rv_charge_list)
    public RecyclerView rvChargeList;
    @BindView(R.id.civ_account_type)
    public AutoAddCustomerItemView mAccountCiv;
    @BindView(R.id.tv_charge)
    public TextView mChargeTv;
    @BindView(R.id.tv_expenditure)
    public TextView mExpenditureTv;
    @BindView(R.id.et_money)
    public AutoEditInputHorizontalView mMoneyEt;
    @BindView(R.id.et_remarks)
    public EditText mReMarksEt;

    //Marks left num
    @BindView(R.id.marks_contract_left_num)
    public TextView marksLeftNum;


    /**
     * Read from the intent extra in initView; it decides housekeeper or customer mode and supplies
     * the ids and names for the saved record.
     */
    public BillingParamBean billingParam;
    /**
     * Created once in initView and refilled on every save, so a second save overwrites the values
     * of the first.
     */
    public BillingBean billingBean;

    /**
     * Copied from billingParam; it selects the title, the grid items, the order-type offset and
     * the income/expense codes.
     */
    public boolean houseKeeper;
    public SelectorPicker selectorPicker;
    /**
     * The same limit drives both the counter text and the trimming check in the remarks watcher.
     */
    public int maxRemarkLength = 150;

    /**
     * Account labels shown in the picker; the chosen index plus one becomes payType, so the first
     * label gives 1 and the third gives 3.
     */
    public List<String> paymentTypes = Arrays.asList("现金", "微信", "其他");

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        // The key must match the one written by start().
        billingParam = (BillingParamBean) intent.getSerializableExtra("contract_charge");
        houseKeeper = billingParam.isHouseKeeper();
        initTitle(houseKeeper ? getResources().getString(R.string.house_keeper_real_payment_bookkeeping) : getResources().getString(R.string.customer_real_payment_bookkeeping), true);
        billingBean = new BillingBean();
        // setupChargeList has to run after houseKeeper is set, because it picks the item list and
        // the order-type offset from that flag.
        setupChargeList();
        setupAccountPicker();
        setupRemarksWatcher();
    }

    public final void setupRemarksWatcher() {
        mReMarksEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so that afterTextChanged can compare its length with the
                // limit.
                this.temp = s;
            }

            private CharSequence temp;

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                s.length();
                // The counter shows the current length over the limit, e.g. 42/150.
                marksLeftNum.setText(s.length() + "/" + maxRemarkLength);

                int selectionStart = mReMarksEt.getSelectionStart();
                int selectionEnd = mReMarksEt.getSelectionEnd();
                // When typing pushes the text past the limit, e.g. to 151 characters, the
                // character just before the cursor is removed, the text is set again, and the
                // cursor moves to the end.
                if (temp.length() > maxRemarkLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    mReMarksEt.setText(s);
                    mReMarksEt.setSelection(s.length());
                }
            }
        });
    }

    @OnClick({R.id.cancel_action, R.id.sure_action, R.id.civ_account_type, R.id.tv_charge, R.id.tv_expenditure})
    public void onClicked(View view) {
        // All five clickable views arrive here through the listeners installed by the view
        // binding.
        switch (view.getId()) {
            case R.id.cancel_action:
                onBackPressed();
                break;
            case R.id.sure_action:
                saveBilling();
                break;
            case R.id.civ_account_type: {
                // Picker type 1 is the only type the listener in setupAccountPicker acts on; the
                // keyboard is hidden so it doesn't cover the picker.
                selectorPicker.showArea(1, "选择账户类型", buildAccountItems(paymentTypes));
                hideKeyboard();
                break;
            }
            // Expenditure maps to 3 for a housekeeper and 1 for a customer, and charge maps to 4
            // and 2; these are the values stored in incomeExpensesType.
            case R.id.tv_expenditure: {//支出或者收入
                if (houseKeeper) {
                    selectPaymentType(3);
                } else {
                    selectPaymentType(1);
                }
                break;
            }
            case R.id.tv_charge: {//收费或者付费
                if (houseKeeper) {
                    selectPaymentType(4);
                } else {
                    selectPaymentType(2);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns labels into picker items whose code is their list index, so the three account labels
     * get codes 0, 1 and 2.
     */
    public final ArrayList<BasicItemInfoEnumsBean> buildAccountItems(List<String> items) {
        ArrayList<BasicItemInfoEnumsBean> datas = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            BasicItemInfoEnumsBean basicItemInfoEnumsBean = new BasicItemInfoEnumsBean();
            basicItemInfoEnumsBean.setCode(i);
            basicItemInfoEnumsBean.setName(items.get(i));
            datas.add(basicItemInfoEnumsBean);
        }
        return datas;
    }

    public final void hideKeyboard() {
        KeyboardUtils.hideSoftInput(mMoneyEt);
        KeyboardUtils.hideSoftInput(mReMarksEt);
    }

    @Override
    public ChargingPresenter createPresenter() {
        return new ChargingPresenter(this);
    }

    public final void setupAccountPicker() {
        selectorPicker = new SelectorPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int type, int position, String value) {
                // An empty selection is ignored, leaving the previous account text and payType
                // unchanged.
                if (TextUtils.isEmpty(value)) {
                    return;
                }

                if (type == 1) {
                    mAccountCiv.setTvContent(value);
                    payType = position + 1;
                }
            }
        });
    }

    public TemplateChooseAdapter templateAdapter;

    public final void setupChargeList() {
        // Uses four columns with vertical scrolling disabled, so the grid never scrolls on its
        // own.
        rvChargeList.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        templateAdapter = new TemplateChooseAdapter(this, houseKeeper ? OptionLists.getRegistrationItemTypes() : OptionLists.getWorkTypeItems(), 4);
        rvChargeList.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Highlights the tapped cell; the mapping below turns position 2 into orderType 13
                // for a housekeeper or 3 for a customer.
                templateAdapter.selectPosition(position);
                // housekeeper order types are numbered from 11
                if (houseKeeper) {
                    orderType = position + 11;
                } else {
                    orderType = position + 1;
                }
            }
        });
    }

    /**
     * These three stay null until the user picks a grid item, an account or a direction, and are
     * sent as null if never chosen.
     */
    public Integer orderType;
    public Integer payType;
    public Integer incomeExpensesType;

    public final void selectPaymentType(int position) {
        // Stores the code and then swaps the radio-style icons: codes 1 and 3 select the
        // expenditure view, 2 and 4 select the charge view, and any other code changes only the
        // stored value.
        incomeExpensesType = position;

        Drawable unseleceted = getResources().getDrawable(R.mipmap.icon_single_unselected);
        Drawable seleceted = getResources().getDrawable(R.mipmap.icon_single_selected);

        // Drawables set with setCompoundDrawables need explicit bounds or they are not drawn, so
        // each icon's minimum size is used.
        unseleceted.setBounds(0, 0, unseleceted.getMinimumWidth(), unseleceted.getMinimumHeight());
        seleceted.setBounds(0, 0, seleceted.getMinimumWidth(), seleceted.getMinimumHeight());

        switch (position) {
            case 1:
            case 3: {
                mExpenditureTv.setCompoundDrawables(seleceted, null, null, null);
                mChargeTv.setCompoundDrawables(unseleceted, null, null, null);
                break;
            }
            case 2:
            case 4: {
                mChargeTv.setCompoundDrawables(seleceted, null, null, null);
                mExpenditureTv.setCompoundDrawables(unseleceted, null, null, null);
                break;
            }
        }
    }

    public final void saveBilling() {
        billingBean.setOrderType(orderType);
        billingBean.setPayType(payType);
        billingBean.setIncomeExpensesType(incomeExpensesType);
        String money = mMoneyEt.getInputContent();
        // An empty amount is sent as null; otherwise the text is parsed as a float, e.g. "12.5"
        // becomes 12.5.
        billingBean.setMoney(TextUtils.isEmpty(money) ? null : Float.parseFloat(money));
        //备注
        String remark = mReMarksEt.getText().toString();
        billingBean.setRemark(remark);

        // The party id and name come from the housekeeper or the customer fields of billingParam,
        // according to the mode.
        if (houseKeeper) {
            billingBean.setRelateUserId(billingParam.getHouseKeeperId());
            billingBean.setName(billingParam.getHouseKeeperName());
        } else {
            billingBean.setRelateUserId(billingParam.getCustomerId());
            billingBean.setName(billingParam.getCustomerName());
        }
        billingBean.setContractId(billingParam.getContractId());
        // Sending the request and reporting any reply are left to the presenter, built in
        // createPresenter with this activity as its view.
        presenter.addBilling(billingBean);
    }

    /**
     * Entry point for other screens: it puts the bean under the key that initView reads, so
     * callers never handle the key themselves.
     */
    public static void start(Context context, BillingParamBean billingParamBean) {
        Intent intent = new Intent();
        intent.putExtra("contract_charge", billingParamBean);
        intent.setClass(context, ChargingActivity.class);
        context.startActivity(intent);
    }
}
