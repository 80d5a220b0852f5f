/*
 * Password-reset screen: the user enters a phone number, a verification code and a new password,
 * and the presenter sends the code and performs the reset. The presenter reports back through
 * onSendCodeSuccess, onResetSuccess, showError and the loading callbacks. Each field reports its
 * edits to onStoreSelected, which drives the finish button's enabled state. Finish clicks are
 * counted, and the sixth one starts a five-minute lockout that a WeakHandler message ends. The
 * countdown on the send-code view starts only after the code has actually been sent.
 */
package com.teltevex.pandaassistant.module.forgetpwd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;

import app.account.password.PasswordResetPresenter;
import app.account.password.PasswordResetView;
import app.login.view.StoreSelectListener;

import app.main.core.util.KeyboardUtils;
import app.util.VerifyCodeTimer;
import app.util.ToastUtils;

import java.lang.ref.WeakReference;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

@SuppressLint("NonConstantResourceId")
public class ForgetPwdActivity extends BaseMVPActivity<PasswordResetPresenter> implements PasswordResetView, StoreSelectListener {
    @BindView(R.id.tv_send_verify)
    public TextView tvSendVerify;
    @BindView(R.id.bt_finish)
    public TextView btFinish;
    @BindView(R.id.et_enter_phone_num)
    public AutoEditTextView etEnterPhoneNum;
    @BindView(R.id.et_enter_verify_code)
    public AutoEditTextView etEnterVerifyCode;
    @BindView(R.id.et_enter_new_pwd)
    public AutoEditTextView etEnterNewPwd;
    /**
     * Counts every finish click, not only rejected ones, and is reset to 0 only when the lockout
     * message arrives. Above 5 it blocks both reset requests and field-driven enabling of the
     * button.
     */
    public int wrongPwdCount = 0;
    /**
     * Created in initView and used only to deliver the end-of-lockout message.
     */
    public WeakHandler handler;

    /**
     * Built in initView, started in onSendCodeSuccess and cancelled in onDestroy.
     */
    public VerifyCodeTimer verifyTimer;

    @Override
    public void onResetSuccess() {
        ToastUtils.showToast("重置成功,请重新登录");
        // Closing the screen after success means a later visit starts a new activity with the
        // click count back at 0.
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        // Binding must come before the timer and the touch listeners below, because both use the
        // bound views.
        ButterKnife.bind(this);
        handler = new WeakHandler(this);
        // Takes the send-code view together with 60000L and 1000L. It is only created here, not
        // started.
        verifyTimer = new VerifyCodeTimer(tvSendVerify, 60000L, 1000L);
        KeyboardUtils.showSoftInput(this, etEnterPhoneNum);
        initTitle(getString(R.string.find_password), true);
        setTouchListeners();
    }

    /**
     * Registers this activity as each field's StoreSelectListener, so every edit arrives in
     * onStoreSelected with that field's index.
     */
    public void setTouchListeners() {
        etEnterPhoneNum.setTouchListener(this);
        etEnterVerifyCode.setTouchListener(this);
        etEnterNewPwd.setTouchListener(this);
    }

    @Override
    public PasswordResetPresenter createPresenter() {
        return new PasswordResetPresenter();
    }

    @OnClick({R.id.tv_send_verify, R.id.bt_finish})
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // The count rises before the check, so clicks 1 to 5 go to the presenter and click
                // 6 (6 > 5) starts the lockout instead.
                wrongPwdCount++;
                if (wrongPwdCount > 5) {
                    ToastUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.too_many_wrong_passwords));
                    setFinishButtonEnabled(false);
                    // what 0 is the only code WeakHandler acts on. 5 * 60 * 1000 = 300000 ms,
                    // which is five minutes.
                    handler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
                } else {
                    presenter.resetPassword(etEnterPhoneNum.getEditTextContent(), etEnterVerifyCode.getEditTextContent(), etEnterNewPwd.getEditTextContent());
                }
                break;
            case R.id.tv_send_verify:
                // There is no empty check here, so the presenter receives the raw phone text.
                presenter.sendAuthCode(etEnterPhoneNum.getEditTextContent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks against a view whose screen is gone.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }

    public static class WeakHandler extends Handler {
        /**
         * The activity is held weakly, so the five-minute delayed message does not keep a finished
         * activity in memory. If the activity has already been collected, the message is ignored.
         */
        public final WeakReference<ForgetPwdActivity> activityRef;

        public WeakHandler(ForgetPwdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // Ends the lockout: resets the counter and re-enables the finish button if all fields are filled
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ForgetPwdActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                activity.wrongPwdCount = 0;
                activity.setFinishButtonEnabled(!TextUtils.isEmpty(activity.etEnterPhoneNum.getEditTextContent()) && !TextUtils.isEmpty(activity.etEnterVerifyCode.getEditTextContent()) && !TextUtils.isEmpty(activity.etEnterNewPwd.getEditTextContent()));
            }
        }
    }

    @Override
    public void onSendCodeSuccess() {
        // The countdown begins only once the presenter reports that the code was sent, not when
        // the user clicks.
        verifyTimer.start();
    }

    @Override
    public void onStoreSelected(String text, int num) {
        // num says which field changed: 0 phone, 1 code, 2 new password, and text is that field's
        // new content. The button is enabled only when all three are non-empty. Other values
        // change nothing, and nothing changes during the lockout.
        if (wrongPwdCount > 5) {
            return;
        }
        switch (num) {
            case 0:
                setFinishButtonEnabled(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(etEnterVerifyCode.getEditTextContent()) && !TextUtils.isEmpty(etEnterNewPwd.getEditTextContent()));
                break;
            case 1:
                setFinishButtonEnabled(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(etEnterPhoneNum.getEditTextContent()) && !TextUtils.isEmpty(etEnterNewPwd.getEditTextContent()));
                break;
            case 2:
                setFinishButtonEnabled(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(etEnterPhoneNum.getEditTextContent()) && !TextUtils.isEmpty(etEnterVerifyCode.getEditTextContent()));
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        LoadingUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hideLoading();
    }

    public void setFinishButtonEnabled(boolean enabled) {
        // Each keystroke may ask to enable the button again, so an already enabled button is left
        // alone. Disabling always reapplies the login_bt_shape background.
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
}
