/*
 * Form for creating a store or for viewing and editing an existing one; the mode depends on
 * whether start() put a StoreListItemBean in the intent. In edit mode fillForm copies the bean
 * into the inputs and keeps storeId so the presenter call carries it; in add mode storeId stays
 * null. The region comes from a three-level area picker, which sets both the shown text and the
 * numeric regionCode. submitStore checks the fields in order before calling the presenter.
 * onAddSuccess posts two refresh events and closes the screen.
 */
package com.teltevex.pandaassistant.module.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.SelectedAreaBean;
import com.teltevex.pandaassistant.bean.StoreListItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshMineStoreList;
import com.teltevex.pandaassistant.bean.event.RefreshStoreList;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

import app.store.branch.AddSubBranchPresenter;
import app.store.branch.AddSubBranchView;

import app.selector.picker.AreaPickerHelper;
import app.selector.picker.OnAreaSelectedListener;

import app.main.core.util.KeyboardUtils;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

public class AddStoreActivity extends BaseMVPActivity<AddSubBranchPresenter> implements AddSubBranchView {


    @BindView(R.id.tv_add_store_time)
    public TextView mAddStoreTime;
    @BindView(R.id.et_store_abbreviation)
    public EditText mStoreAbbreviation;
    @BindView(R.id.et_customer_phone)
    public EditText mCustomerPhone;
    @BindView(R.id.aiv_address)
    public AutoAddCustomerItemView mProvinceCityDistinct;
    @BindView(R.id.et_detail_address)
    public EditText mDetailAddress;
    @BindView(R.id.ll_add_store_time_area)
    public LinearLayout mAddStoreTimeArea;

    public AreaPickerHelper areaPicker;
    /**
     * Administrative code of the chosen district; -1 means nothing has been chosen yet, and
     * submitStore rejects that value.
     */
    public int regionCode = -1;//区域行政编码
    /**
     * Null for a new store; when editing it is set from the detail bean and passed unchanged to
     * addSubBranch.
     */
    public Integer storeId;//分店的id
    public StoreListItemBean storeDetail;


    public static void start(Context context, StoreListItemBean storeDetail) {
        Intent starter = new Intent();
        starter.putExtra("storeDetailData", storeDetail);
        starter.setClass(context, AddStoreActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        storeDetail = (StoreListItemBean) intent.getSerializableExtra("storeDetailData");
        // A non-null bean switches to the detail title, shows the creation-time row and fills in
        // the form.
        if (storeDetail != null) {
            initTitle("门店详情", true);
            mAddStoreTimeArea.setVisibility(View.VISIBLE);
            fillForm();
            storeId = storeDetail.getId();
        } else {
            initTitle("新增门店", true);
            mAddStoreTimeArea.setVisibility(View.GONE);
        }
        // The picker is built after the form is filled, so a region code taken from the bean stays
        // until the user picks a new area.
        initAreaPicker();
    }

    @Override
    public AddSubBranchPresenter createPresenter() {
        return new AddSubBranchPresenter(this);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String message) {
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
    public void onAddSuccess() {
        //保存成功，通知门店列表刷新
        EventBus.getDefault().post(new RefreshStoreList());
        EventBus.getDefault().post(new RefreshMineStoreList());
        finish();
    }

    @OnClick({R.id.tv_save, R.id.aiv_address})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                submitStore();
                break;
            case R.id.aiv_address:
                // The keyboard is hidden for all three text inputs before the picker opens, so it
                // does not cover the picker.
                clearInputs();
                // Rule 1 here matches the selectedRule == 1 check in the picker listener.
                areaPicker.showThreeLevel(1, "选择住址");
                break;
        }
    }

    public final void clearInputs() {
        KeyboardUtils.hideKeyboard(mStoreAbbreviation);
        KeyboardUtils.hideKeyboard(mCustomerPhone);
        KeyboardUtils.hideKeyboard(mDetailAddress);
    }

    public final void initAreaPicker() {
        areaPicker = new AreaPickerHelper(this,
                new OnAreaSelectedListener() {
                    @Override
                    public void onAreaSelected(int selectedRule, SelectedAreaBean areaBean) {
                        if (selectedRule == 1) {
                            String selectProvince = areaBean.getProvinceData().getName();
                            String selectCity = areaBean.getCityData().getName();
                            String selectDistinct = areaBean.getAreaData().getName();

                            // The label changes only when the province and city names are
                            // non-empty; it joins the three names with single spaces, as in
                            // "Province City District".
                            if (!TextUtils.isEmpty(selectProvince) && !TextUtils.isEmpty(selectCity)) {
                                mProvinceCityDistinct.setTvContent(selectProvince + " " + selectCity +
                                        " " + selectDistinct);
                            }
                            // regionCode is taken from the district code even when the label was
                            // left unchanged; the code must be numeric, or parseInt throws
                            // NumberFormatException.
                            regionCode = Integer.parseInt(areaBean.getAreaData().getCode());
                        }

                    }
                });
    }

    public final void fillForm() {
        String createTime = storeDetail.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            mAddStoreTime.setText(createTime);
        }
        String storeAbbre = storeDetail.getName();
        if (!TextUtils.isEmpty(storeAbbre)) {
            mStoreAbbreviation.setText(storeAbbre);
            // Places the cursor after the last character of the filled-in name.
            mStoreAbbreviation.setSelection(storeAbbre.length());
        }
        String custPhone = storeDetail.getPhone();
        if (!TextUtils.isEmpty(custPhone)) {
            mCustomerPhone.setText(custPhone);
        }
        String area = storeDetail.getRegionName();
        if (!TextUtils.isEmpty(area)) {
            mProvinceCityDistinct.setTvContent(area);
        }
        String detailaddress = storeDetail.getAddress();
        if (!TextUtils.isEmpty(detailaddress)) {
            mDetailAddress.setText(detailaddress);
        }
        String regionCode = storeDetail.getRegionCode();
        if (!TextUtils.isEmpty(regionCode)) {
            // Edit mode starts with the stored region, so saving without picking again passes the
            // existing code.
            this.regionCode = Integer.parseInt(regionCode);
        }
    }

    public final void submitStore() {
        String addStoreTime = mAddStoreTime.getText().toString();

        // Checks run in this order and stop at the first failure, each with its own toast: name,
        // phone present, phone format, region chosen, detail address.
        String storeAbbreviation = mStoreAbbreviation.getText().toString();
        if (TextUtils.isEmpty(storeAbbreviation)) {
            ToastUtils.show(getResources().getString(R.string.input_store_abbreviation));
            return;
        }
        String customerPhone = mCustomerPhone.getText().toString();
        if (TextUtils.isEmpty(customerPhone)) {
            ToastUtils.show(getResources().getString(R.string.input_customer_phone));
            return;
        }
        if (!PhoneValidator.isValid(customerPhone)) {
            ToastUtils.show("请输入正确的客户电话");
            return;
        }
        if (regionCode < 0) {
            ToastUtils.show("请选择省市区");
            return;
        }
        String detailAddress = mDetailAddress.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(getResources().getString(R.string.input_detail_address));
            return;
        }
        // Reached only after every check passes; storeId is null for a new store and set for an
        // existing one.
        presenter.addSubBranch(storeId, storeAbbreviation, customerPhone, regionCode, detailAddress);
    }

}
