/*
 * Handles password login. Account and password come from two input widgets, and the activity
 * counts login button presses; above five it skips the presenter and starts a five-minute timer
 * whose finish resets the count. Presenter results arrive through onOrganListLoaded, which stores
 * actor and organ directly for a single organ or after a dialog choice and then asks for user
 * info. They also arrive through onLoginSuccess, which saves the first organ's details to
 * SharedPrefs and moves to MainActivity. The timer is created in initView and cancelled and
 * released in onDestroy.
 */
package com.teltevex.pandaassistant.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.OrganListData;
import com.teltevex.pandaassistant.module.forgetpwd.ForgetPwdActivity;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.policy.PrivacyPolicyActivity;
import com.teltevex.pandaassistant.module.register.RegisterActivity;

import app.data.SharedPrefs;
import lib.app.common.module.login.LoginInputListener;
import lib.app.common.module.login.LoginPresenter;
import app.login.view.StoreSelectListener;
import app.util.DialogUtil;
import app.main.core.util.KeyboardUtils;
import lib.app.common.util.LoginUtils;
import app.util.ToastUtils;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * 登录
 */
@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements StoreSelectListener, LoginInputListener {

    //用户名
    @BindView(R.id.et_pwd_login_account)
    public AutoEditTextView etPwdLoginAccount;
    //密码
    @BindView(R.id.et_pwd_login_code)
    public AutoEditTextView etPwdLoginCode;
    //登录
    @BindView(R.id.bt_login)
    public TextView btLogin;
    //定时器
    public CountDownTimer mCountDownTimer;


    /**
     * Counts login button presses, not confirmed failures; it rises before every attempt and
     * returns to 0 only when the lock timer finishes or LoginHandler handles message 0.
     */
    public int wrongPasswordCount = 0;


    @Override
    public Object getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Intent savedInstanceState) {
        LoginUtils.prepare();
        StatusBarUtils.setStatusBar(this, false, true,
                R.color.white);
        new LoginHandler(this);
        createCountDownTimer();
        bindTouchListeners();
    }


    /**
     * 绑定输入框触摸监听
     */
    public final void bindTouchListeners() {
        etPwdLoginAccount.setTouchListener(this);
        etPwdLoginCode.setTouchListener(this);
    }


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    //初始化定时器
    public final void createCountDownTimer() {
        // Five minutes counted down in one-second ticks; only onFinish changes state, while each
        // tick just logs the time left.
        mCountDownTimer = new CountDownTimer((300 * 1000), 1000) {//5分钟
            @Override
            public void onTick(long l) {
                // Logging stops once the activity is finishing.
                if (!LoginActivity.this.isFinishing()) {
                    // Splits the remaining milliseconds into parts; for example l = 185000 gives 0
                    // days, 0 hours, 3 minutes and 5 seconds, and with at most 300000 ms the day
                    // and hour always stay 0.
                    long day = l / (60 * 60 * 24 * 1000);//天数
                    long hour = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//小时
                    long minute = (l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);//分钟
                    long second = (l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000))
                            / 1000;//秒
                    LogUtil.i("mCountDownTimer========" + hour + "小时" + minute + "分钟" + second + "秒");
                }
            }

            @Override
            public void onFinish() {
                //锁定结束后把错误计数恢复为0
                setWrongPasswordCount(LoginActivity.this, 0);
            }
        };

    }

    /**
     * Returns early only when the button is already enabled and should stay so; in every other
     * case it sets the background and the enabled flag.
     */
    public void updateLoginButton(boolean enable) {
        if (btLogin.isEnabled() && enable) return;
        if (enable) btLogin.setBackgroundResource(R.drawable.shape_blue_box);
        else btLogin.setBackgroundResource(R.drawable.shape_blue_box);
        btLogin.setEnabled(enable);
    }

    /**
     * Holds the activity through a WeakReference, so a pending message does not keep a destroyed
     * activity alive.
     */
    public static class LoginHandler extends Handler {
        public final WeakReference<LoginActivity> mWrActivity;

        public LoginHandler(LoginActivity loginActivity) {
            super();
            mWrActivity = new WeakReference<LoginActivity>(loginActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {//超过密码错误超过五次被锁定，失效之后需要将禁用的状态改为可点击并把错误计数恢复为0
                    setWrongPasswordCount(mWrActivity.get(), 0);
                    mWrActivity.get().updateLoginButton(true);
                    break;
                }
            }

        }
    }

    @OnClick({R.id.tv_user_agreement, R.id.tv_law_agreement, R.id.bt_login, R.id.tv_company_register, R.id.tv_forget_pwd})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement://用户协议
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                // The user_policy extra selects which document PrivacyPolicyActivity shows: true
                // for the user agreement, false for the privacy policy.
                intent.putExtra("user_policy", true);
                startActivity(intent);
                break;
            case R.id.tv_law_agreement://隐私权政策
                Intent intent01 = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                intent01.putExtra("user_policy", false);
                startActivity(intent01);
                break;
            case R.id.bt_login:
                KeyboardUtils.hideKeyboard(btLogin);
                // The count rises before the check: presses one through five call the presenter,
                // and the sixth press and every one after it show the lock toast instead.
                wrongPasswordCount++;
                if (wrongPasswordCount <= 5) {//密码错误五次以内
                    presenter.login();
                } else {//密码错误超过五次被锁定
                    ToastUtils.showToast(this, getResources().getString(R.string.too_many_wrong_passwords));
                    // Cancelling before starting restarts the countdown from the full five
                    // minutes, so the lock ends five minutes after the latest blocked press.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mCountDownTimer.start();
                }
                break;
            case R.id.tv_company_register:
                // Passes the currently typed account to RegisterActivity.launch.
                RegisterActivity.launch(this, getAccount());
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    /**
     * Enables the login button only when both fields hold text; the name and type arguments are
     * ignored.
     */
    @Override
    public void onStoreSelected(String name, int type) {
        boolean enable = !TextUtils.isEmpty(etPwdLoginAccount.getEditTextContent())
                && !TextUtils.isEmpty(etPwdLoginCode.getEditTextContent());
        updateLoginButton(enable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消定时器
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

    }

    @Override
    public String getAccount() {
        return etPwdLoginAccount.getEditTextContent();
    }

    @Override
    public String getPassword() {
        return etPwdLoginCode.getEditTextContent();
    }

    @Override
    public void onLoginSuccess(List<OrganListData> list) {
        // Only the first organ is used; a null or empty list or a null first element shows the
        // same message and stays on this screen.
        if (list == null || list.size() <= 0) {
            ToastUtils.showMessage("租户下没有门店，不能登录");
            return;
        }
        OrganListData data = list.get(0);
        if (data == null) {
            ToastUtils.showMessage("租户下没有门店，不能登录");
            return;
        }
        SharedPrefs.getInstance().putString("actor", data.getActor());
        SharedPrefs.getInstance().putString("organ", data.getOrgan());
        //直接保存门店信息到本地
        SharedPrefs.getInstance().putStringPersisted("organ_name", data.getName());
        SharedPrefs.getInstance().putString("organ_branch", data.getBranch());
        SharedPrefs.getInstance().putString("organ_channel", data.getChannel());
        // finish() takes login off the back stack, so pressing back in MainActivity does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public void onOrganListLoaded(List<OrganListData> list) {
        if (list == null || list.size() <= 0) {
            ToastUtils.showMessage("租户列表为空");
            return;
        }
        // With exactly one organ no dialog is shown; its actor and organ are stored and user info
        // is loaded at once.
        if (list.size() == 1) {//只有一个的时候直接登录了
            SharedPrefs.getInstance().putString("actor", list.get(0).getActor());
            SharedPrefs.getInstance().putString("organ", list.get(0).getOrgan());
            presenter.loadUserInfo();
        } else {
            //多个的情况下需要显示选择门店
            hideLoading();
            DialogUtil.showOrganDialog(this, list, new DialogUtil.OrganSelectCallback() {
                @Override
                public void onOrganSelected(OrganListData data) {
                    if (data != null) {
                        SharedPrefs.getInstance().putString("actor", data.getActor());
                        SharedPrefs.getInstance().putString("organ", data.getOrgan());
                        showLoading();
                        presenter.loadUserInfo();
                    }
                }
            });

        }

    }

    /**
     * 获取手机验证码
     */
    @Override
    public void onCodeRequest() {
        presenter.getVerifyCode();
    }

    /**
     * 注册
     */
    @Override
    public void onCompanyRegister() {
        // Same route as the register click in onButtonClick.
        RegisterActivity.launch(this, getAccount());
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hide();
    }

    /**
     * Static setter used by the timer and the handler to reset the count; it returns the value it
     * set and throws NullPointerException for a null activity.
     */
    public static int setWrongPasswordCount(LoginActivity loginActivity, int count) {
        loginActivity.wrongPasswordCount = count;
        return count;
    }
}
