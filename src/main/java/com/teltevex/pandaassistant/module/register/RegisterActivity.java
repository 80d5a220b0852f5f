/*
 * Runs a two-step company registration and shows the state of its audit. With no phone passed in,
 * the screen opens at the blank step-one form; with a phone, it loads audit info first. Status 2
 * refills step one with the earlier submission and its audit records, and any other status shows
 * the finish view built by CompanyDetailView. Step one validates the basic fields and lazily
 * inflates step two, a CompanyRegisterStep. Step two calls back through onStepClick either to go
 * back or to validate and submit. mPresenter.registerBean collects values from both steps, the
 * area picker and any earlier audit record.
 */
package com.teltevex.pandaassistant.module.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.SharedPrefs;
import app.selector.picker.AreaPickerHelper;
import app.selector.picker.OnAreaSelectedListener;
import app.company.CompanyRegisterPresenter;
import app.company.CompanyRegisterView;
import app.register.company.CompanyDetailView;
import app.register.company.CompanyRegisterStep;
import app.register.company.RegisterStepListener;
import app.util.DateUtils;
import app.client.core.utils.IdCardValidator;
import app.main.core.util.KeyboardUtils;
import app.util.PhoneValidator;
import app.util.ToastUtils;
import app.util.VerifyCodeTimer;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CompanyDetailBean;
import com.teltevex.pandaassistant.bean.DtoListBean;
import com.teltevex.pandaassistant.bean.SelectedAreaBean;
import com.teltevex.pandaassistant.bean.requestbean.CompanyRegisterBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import java.util.List;

import uniform.custom.activity.BaseMVPActivity;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

/**
 * 企业注册
 */
@SuppressLint("NonConstantResourceId")
public class RegisterActivity extends BaseMVPActivity<CompanyRegisterPresenter>
        implements CompanyRegisterView, RegisterStepListener {

    /**
     * Inflated at most once, in showAuditInfo; a non-null finishView marks that this has happened.
     */
    @BindView(R.id.vs_register_finish)
    public ViewStub rlRegisterFinish;
    @BindView(R.id.rl_register_first)
    public RelativeLayout rlRegisterFirst;
    /**
     * Inflated on the first valid press of next; a non-null secondStepView marks that this has
     * happened.
     */
    @BindView(R.id.vs_register_second)
    public ViewStub rlRegisterSecond;
    @BindView(R.id.tv_administrators_name)
    public AutoEditInputHorizontalView tvAdministratorsName;
    @BindView(R.id.tv_company_name)
    public AutoEditInputHorizontalView tvCompanyName;
    @BindView(R.id.tv_phone_num)
    public AutoEditInputHorizontalView tvPhoneNum;
    @BindView(R.id.tv_store_location)
    public AutoAddCustomerItemView tvStoreLocation;
    @BindView(R.id.tv_house_number)
    public AutoEditInputHorizontalView tvHouseNumber;
    @BindView(R.id.tv_verification_code)
    public AutoEditInputHorizontalView tvVerificationCode;
    @BindView(R.id.tv_send_verification_code)
    public TextView tvSendVerify;
    @BindView(R.id.ll_top_refuse) public LinearLayout llTopRefuse;
    @BindView(R.id.ll_refuse_reason) public LinearLayout llRefuseReason;

    // 倒计时定时器
    public VerifyCodeTimer countDownTimer;
    // 地区选择控件
    public AreaPickerHelper areaPicker;
    // 企业第二步注册presenter
    public CompanyRegisterStep secondStepPresenter;
    // 企业注册完成页面
    public CompanyDetailView finishPresenter;
    /**
     * initView overwrites it with the launch extra, which may be null, and TextUtils.isEmpty
     * treats null and "" alike. validateCreditInfo replaces it with the typed phone, so
     * onRegisterSuccess stores and queries the number that was actually submitted.
     */
    public String companyPhone = "";
    public RelativeLayout secondStepLayout;
    public ScrollView finishLayout;
    // 填充用户状态
    public CompanyDetailBean companyDetail;

    /**
     * Tracked because ViewStub.inflate can run only once; a second call throws because the stub
     * has already been removed from its parent.
     */
    public View secondStepView;
    public View finishView;

    /**
     * A null or empty phone opens the blank step-one form; otherwise the screen starts by loading
     * that phone's audit info.
     */
    public static void launch(Context context, String companyPhone) {
        Intent intent = new Intent();
        intent.putExtra("companyPhone", companyPhone);
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRegisterSuccess(BaseBean data) {
        ToastUtils.show("提交成功，请等待审核");
        // The phone is saved before the audit reload, and the reload's reply goes to
        // showAuditInfo, which moves to the finish view unless the status is 2.
        SharedPrefs.getInstance().putStringPersisted("user_phone", companyPhone);
        mPresenter.loadAuditInfo(companyPhone);
    }

    @Override
    public void showAuditInfo(CompanyDetailBean data) {
        this.companyDetail = data;
        if (data != null) {
            //手机号有审核信息填充之后显示
            if (data.getStatus() == 2) {
                rlRegisterFirst.setVisibility(View.VISIBLE);
                llTopRefuse.setVisibility(View.VISIBLE);
                llRefuseReason.setVisibility(View.VISIBLE);
                // Once a stub has been inflated, its setVisibility forwards to the inflated
                // layout. Before inflation, GONE only hides the stub itself.
                rlRegisterSecond.setVisibility(View.GONE);
                mPresenter.registerBean.setBusinessLicensePhoto(data.getBusinessLicensePhoto());
                mPresenter.registerBean.setIdCardPhoto(data.getIdCardPhoto());
                mPresenter.registerBean.setId(data.getId());
                mPresenter.registerBean.setStoreAddress(data.getStoreAddress());
                // 填充公司基础信息
                fillCompanyInfo();
            } else {
                if (finishView == null) {
                    finishView = rlRegisterFinish.inflate();
                    // Looked up only after inflate, because this view doesn't exist until the stub
                    // is replaced.
                    finishLayout = findViewById(R.id.inflated_finish);
                }
                rlRegisterFinish.setVisibility(View.VISIBLE);
                rlRegisterSecond.setVisibility(View.GONE);
                // Built once from the first detail that reaches this branch; later calls don't
                // pass newer data to it.
                if (finishPresenter == null) {
                    finishPresenter = new CompanyDetailView(this, finishLayout, data);
                    finishPresenter.setListener(this);
                }
            }
        } else {
            // With no audit record, only the empty step-one form is shown.
            rlRegisterFirst.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hide();
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        String titleStr = getString(R.string.company_register);
        setTitleBar(titleStr, true);
        companyPhone = intent.getStringExtra("companyPhone");

        // A 60-second countdown, 60000 ms, that ticks every 1000 ms on the send-code button. It
        // starts only in onAuthCodeSent and is cancelled in onDestroy.
        countDownTimer = new VerifyCodeTimer(tvSendVerify, 60000L, 1000L);
        // 开户门店地址
        areaPicker = new AreaPickerHelper(this, new OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(int type, SelectedAreaBean areaData) {
                StringBuilder builder = new StringBuilder();
                // When province and city share a name they are written once. Province 北京市, city
                // 北京市 and area 朝阳区 give 北京市朝阳区, while differing names are joined in order.
                if (areaData.getProvinceData().getName().equals(areaData.getCityData().getName())) {
                    builder.append(areaData.getProvinceData().getName());
                } else {
                    builder.append(areaData.getProvinceData().getName());
                    builder.append(areaData.getCityData().getName());
                }
                builder.append(areaData.getAreaData().getName());
                tvStoreLocation.setTvContent(builder.toString());
                // Only the area code goes into registerBean; the joined names are just display
                // text.
                mPresenter.registerBean.setStoreAddress(areaData.getAreaData().getCode());
            }
        });
        if (TextUtils.isEmpty(companyPhone)) {
            // 第一步输入基本信息
            rlRegisterFirst.setVisibility(View.VISIBLE);
        } else {
            // Which step becomes visible is decided by showAuditInfo when this reply arrives.
            mPresenter.loadAuditInfo(companyPhone);
        }
    }

    @Override
    public void onAuthCodeSent(BaseBean data) {
        // 倒计时
        countDownTimer.start();
    }

    /**
     * 验证第一步的输入
     */
    public boolean validateBasicInfo() {
        // Checks run in order and stop at the first failure, so only one toast appears at a time.
        // The house number is optional and isn't checked.
        if (TextUtils.isEmpty(tvCompanyName.getInputContent())) {
            ToastUtils.show("公司全称不能为空");
            return false;
        }

        if (TextUtils.isEmpty(tvAdministratorsName.getInputContent())) {
            ToastUtils.show("管理员姓名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(tvPhoneNum.getInputContent())) {
            ToastUtils.show("手机号不能为空");
            return false;
        }

        if (!PhoneValidator.isValid(tvPhoneNum.getInputContent())) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(tvVerificationCode.getInputContent())) {
            ToastUtils.show("验证码不能为空");
            return false;
        }

        // The code must be exactly 6 characters: "12345" is rejected, and so is "1234567".
        if (tvVerificationCode.getInputContent().length() != 6) {
            ToastUtils.show("验证码错误，请重新输入");
            return false;
        }

        // Checks the displayed location text rather than registerBean. After a status-2 reload,
        // fillCompanyInfo sets this text, so the check passes.
        if (TextUtils.isEmpty(tvStoreLocation.getTvContent())) {
            ToastUtils.show("门店地址不能为空");
            return false;
        }

        return true;
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(this, error);
    }

    @OnClick({R.id.btn_register_next, R.id.tv_send_verification_code,
            R.id.tv_store_location})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                if (!validateBasicInfo()) {
                    return;
                }
                // The stub is inflated once, and the layout is looked up by id only after
                // inflation.
                if (secondStepView == null) {
                    secondStepView = rlRegisterSecond.inflate();
                    secondStepLayout = findViewById(R.id.inflated_second);
                }
                // 显示第二步注册
                rlRegisterFirst.setVisibility(View.GONE);
                rlRegisterSecond.setVisibility(View.VISIBLE);
                // Built once, with whatever companyDetail held at this moment.
                if (secondStepPresenter == null) {
                    secondStepPresenter = new CompanyRegisterStep(this, secondStepLayout, companyDetail);
                    secondStepPresenter.setListener(this);
                }
                break;
            case R.id.tv_send_verification_code:
                // Sends whatever phone is typed, without running validateBasicInfo.
                mPresenter.requestAuthCode(tvPhoneNum.getInputContent());
                break;
            case R.id.tv_store_location:
                // Closes any soft keyboard left open by a text input before the picker appears.
                KeyboardUtils.hideKeyboard(tvStoreLocation);
                areaPicker.showThreeLevel(0, "门店地址");
                break;

        }
    }

    /**
     * 验证信用信息以及法人信息
     */
    public boolean validateCreditInfo() {

        // Expects secondStepPresenter to exist; it is only reached from onStepClick, which comes
        // from that step's listener.
        CompanyRegisterBean registerBean = mPresenter.registerBean;
        if (TextUtils.isEmpty(registerBean.getBusinessLicensePhoto())) {
            ToastUtils.show("请上传营业执照");
            return false;
        }

        if (TextUtils.isEmpty(registerBean.getIdCardPhoto())) {
            ToastUtils.show("请上传法人身份证照片");
            return false;
        }

        if (TextUtils.isEmpty(secondStepPresenter.getCreditCode())) {
            ToastUtils.show("信用代码不能为空");
            return false;
        }

        // A credit code of any length other than 18 characters is rejected.
        if (secondStepPresenter.getCreditCode().length() != 18) {
            ToastUtils.show("信用代码填写错误");
            return false;
        }

        if (TextUtils.isEmpty(secondStepPresenter.getLegalPersonName())) {
            ToastUtils.show("法人姓名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(secondStepPresenter.getCorporateIdNumber())) {
            ToastUtils.show("法人身份证号不能为空");
            return false;
        }

        if (!IdCardValidator.isValid(secondStepPresenter.getCorporateIdNumber())) {
            ToastUtils.show("法人身份证号填写错误");
            return false;
        }

        // Fields are copied into registerBean only after every check passes, so a failed check
        // leaves the bean as it was.
        companyPhone = tvPhoneNum.getInputContent();
        registerBean.setCompanyName(tvCompanyName.getInputContent());
        registerBean.setUserName(tvAdministratorsName.getInputContent());
        registerBean.setPhone(tvPhoneNum.getInputContent());
        // A blank house number leaves any value already in the bean.
        if (!TextUtils.isEmpty(tvHouseNumber.getInputContent())) {
            registerBean.setHouseNumber(tvHouseNumber.getInputContent());
        }
        registerBean.setAuthCode(tvVerificationCode.getInputContent());

        registerBean.setCreditCode(secondStepPresenter.getCreditCode());
        registerBean.setLegalPersonName(secondStepPresenter.getLegalPersonName());
        registerBean.setIdCard(secondStepPresenter.getCorporateIdNumber());
        return true;
    }

    @Override
    public CompanyRegisterPresenter createPresenter() {
        return new CompanyRegisterPresenter(this);
    }

    /**
     * Expects companyDetail and its store address to be non-null; showAuditInfo calls it only with
     * data present.
     */
    public void fillCompanyInfo() {
        // Earlier values go back into the inputs as their text (setInputHint sets the text).
        tvCompanyName.setInputHint(companyDetail.getCompanyName());
        tvAdministratorsName.setInputHint(companyDetail.getUserName());
        tvPhoneNum.setInputHint(companyDetail.getPhone());
        CompanyDetailBean.StoreAddressDtoBean address = companyDetail.getStoreAddressDto();
        StringBuilder builder = new StringBuilder();
        // Province and city merge the same way as in the area picker callback.
        if (address.getProvinceName().equals(address.getCityName())) {
            builder.append(address.getProvinceName());
        } else {
            builder.append(address.getProvinceName());
            builder.append(address.getCityName());
        }
        builder.append(address.getAreaName());
        tvStoreLocation.setTvContent(builder.toString());

        if (!TextUtils.isEmpty(companyDetail.getHouseNumber())) {
            tvHouseNumber.setInputHint(companyDetail.getHouseNumber());
        }

        if (companyDetail.getDtoList() != null && companyDetail.getDtoList().size() > 0) {
            // 审核记录
            List<DtoListBean> records = companyDetail.getDtoList();
            // Each audit record adds an inflated row to llRefuseReason. Status 0 and 1 map to
            // their own labels, both in the blue color; any other status gets the rejected label
            // in red.
            for (int i = 0; i < records.size(); i++) {
                DtoListBean dtoListBean = records.get(i);
                LinearLayout refuseLayout = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.include_audit_records, null);
                TextView tvRefuseStatus = refuseLayout.findViewById(R.id.tv_refuse_status);
                TextView tvRefuseTime = refuseLayout.findViewById(R.id.tv_refuse_time);
                TextView tvRefuseDesc = refuseLayout.findViewById(R.id.tv_refuse_desc);
                if (dtoListBean.getStatus() == 0) {
                    tvRefuseStatus.setText(R.string.under_review);
                    tvRefuseStatus.setTextColor(ContextCompat.getColor(this, R.color.color_0089ff));
                } else if (dtoListBean.getStatus() == 1) {
                    tvRefuseStatus.setText(R.string.passed);
                    tvRefuseStatus.setTextColor(ContextCompat.getColor(this, R.color.color_0089ff));
                } else {
                    tvRefuseStatus.setText(R.string.rejected);
                    tvRefuseStatus.setTextColor(ContextCompat.getColor(this, R.color.color_ff3737));
                }
                tvRefuseTime.setText(DateUtils.formatTime(dtoListBean.getCreateTime()));
                // The remark line is hidden for records with an empty mark.
                if (TextUtils.isEmpty(dtoListBean.getMark())) {
                    tvRefuseDesc.setVisibility(View.GONE);
                } else {
                    tvRefuseDesc.setVisibility(View.VISIBLE);
                    tvRefuseDesc.setText(dtoListBean.getMark());
                }
                llRefuseReason.addView(refuseLayout);
            }
        } else {
            llRefuseReason.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops the timer from ticking after the activity is gone.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPhotosSelected(int type, List<LocalMedia> result) {
        // Passes the picked photos and their type, as given by step two, to the presenter for
        // upload.
        mPresenter.uploadLicense(type, result);
    }

    @Override
    public void onStepClick(int step) {
        switch (step) {
            case 1:
                // 隐藏第二步信息
                rlRegisterFirst.setVisibility(View.VISIBLE);
                rlRegisterSecond.setVisibility(View.GONE);
                break;
            case 2:
                // The agreement checkbox is checked before any field, so it is the first message a
                // user sees.
                if (!secondStepPresenter.isAgreed()) {
                    ToastUtils.show("请先勾选用户协议和隐私政策，勾选之后才能正常注册");
                    return;
                }
                if (validateCreditInfo()) {
                    mPresenter.registerCompany();
                }
                break;
        }
    }
}
