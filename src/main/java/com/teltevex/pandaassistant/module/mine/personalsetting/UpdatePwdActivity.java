/*
 * Password change screen that resets the password with an SMS code sent to the stored phone
 * number. Tapping send asks the presenter for a code, and the countdown starts only when
 * onAuthCodeSent comes back. Both input fields report text changes to onStoreSelected, which
 * enables the finish button only when the code and the new password are both non-empty. The finish
 * tap sends phone, code and password to the presenter, and onPasswordReset then logs out and
 * closes the screen.
 */
package com.teltevex.pandaassistant.module.mine.personalsetting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;

import app.data.SharedPrefs;
import app.profile.PasswordPresenter;
import app.profile.PasswordView;
import app.login.view.StoreSelectListener;
import app.util.ImageUtils;
import app.util.VerifyCodeTimer;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * @Description : 修改登录密码
 *
 */
public class UpdatePwdActivity extends BaseMVPActivity<PasswordPresenter>implements PasswordView, StoreSelectListener {
    @BindView(R.id.tv_phone)
    public TextView mPhoneTv;
    @BindView(R.id.tv_send_verify)
    public TextView tvSendVerify;
    @BindView(R.id.bt_finish)
    public TextView btFinish;
    @BindView(R.id.et_enter_verify_code)
    public AutoEditTextView mEnterVerifyCodeEt;
    @BindView(R.id.et_enter_new_pwd)
    public AutoEditTextView mEnterNewPwdEt;
    public VerifyCodeTimer countDownTimer;
    /**
     * Replaced in initView by the value stored under user_phone, even when that value is empty;
     * both presenter calls use this field.
     */
    public  String phoneNumber = "13000000000";
    @Override
    public Object getLayoutId() {
        return R.layout.activity_update_pwd;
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
    public void initView(Intent intent) {
        // 设置状态栏
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        // 设置标题和返回按钮
        initTitleBar("修改密码", true);
        // 初始化验证码倒计时
        countDownTimer = new VerifyCodeTimer(tvSendVerify, 60000L, 1000L);
        // 绑定输入框监听
        bindTouchListeners();
        // 显示电话号码
        showPhoneNumber();
    }
    @Override
    public void onAuthCodeSent() {
        // 开启验证码倒计时
        countDownTimer.start();
    }
    public final void showPhoneNumber() {
        phoneNumber = SharedPrefs.getInstance().getString("user_phone");
        if (!TextUtils.isEmpty(phoneNumber)){
            mPhoneTv.setText(phoneNumber);
        }
    }
    @Override
    public void onPasswordReset() {
        // The old session is dropped after the reset, so the user has to sign in again.
        ImageUtils.logout();
        finish();
    }

    public void bindTouchListeners() {
        // This activity is the listener for both fields, so each change to either field reaches
        // onStoreSelected.
        mEnterVerifyCodeEt.setTouchListener(this);
        mEnterNewPwdEt.setTouchListener(this);
    }
    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    /**
     * The reported text is paired with the other field: for index 1 with the new-password field,
     * for index 2 with the verify-code field; other indexes change nothing.
     */
    @Override
    public void onStoreSelected(String phone, int index) {
        if (index == 1) {
            String password =mEnterNewPwdEt.getEditTextContent();
            boolean isEnabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password);
            setFinishEnabled(isEnabled);
        } else if (index == 2) {
            // 设置完成按钮状态
            boolean isEnabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(mEnterVerifyCodeEt.getEditTextContent());
            setFinishEnabled(isEnabled);
        }
    }
    public void setFinishEnabled(boolean enabled) {
        // Skips work only when enabling an already enabled button; disabling always resets the
        // grey style, for example after the code field is cleared.
        if (btFinish.isEnabled() && enabled) {
            return;
        }
        if (enabled) {
            btFinish.setBackground(getTheme().getDrawable(R.drawable.shape_blue_box));
        } else {
            btFinish.setBackground(getTheme().getDrawable(R.drawable.login_bt_shape));
        }
        btFinish.setEnabled(enabled);
    }
    @OnClick({R.id.tv_send_verify, R.id.bt_finish})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                String verifyCode = mEnterVerifyCodeEt.getEditTextContent();
                String password = mEnterNewPwdEt.getEditTextContent();
                // No local checks here; the finish button's enabled state is what keeps empty
                // inputs from being sent.
                presenter.resetPassword(phoneNumber, verifyCode, password);
                break;
            case R.id.tv_send_verify:
                presenter.sendAuthCode(phoneNumber);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消倒计时
        if (countDownTimer != null) {
            // Stops the ticks so the timer no longer updates the send button after the screen is
            // destroyed.
            countDownTimer.cancel();
        }
    }
}
