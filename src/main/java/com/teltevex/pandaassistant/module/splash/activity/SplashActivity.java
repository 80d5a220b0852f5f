/*
 * Decides where the app goes at launch. initView switches to full screen and posts a delayed
 * message to its own handler. When that message arrives, the handler opens the main screen if a
 * stored token is non-empty and the login screen otherwise, then finishes the splash. The handler
 * also accepts progress and dismiss messages for a progress dialog. onDestroy clears any queued
 * messages, so routing cannot happen after the activity is gone.
 */
package com.teltevex.pandaassistant.module.splash.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.teltevex.jiafuassistant.R;
import app.data.SharedPrefs;
import com.teltevex.pandaassistant.module.login.LoginActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import mvp.base.BasePresenter;
import app.mvp.contract.TemplateView;

import java.lang.ref.WeakReference;

import uniform.custom.activity.BaseMVPActivity;

public class SplashActivity extends BaseMVPActivity<BasePresenter> implements TemplateView {

    public ProgressDialog mProgressDialog;
    public SplashHandler mHandler;

    public class SplashHandler extends Handler {

        /**
         * The weak reference means a queued message does not keep the activity alive. Messages
         * that arrive after it is collected are ignored.
         */
        public WeakReference<SplashActivity> mActivityRef;

        public SplashHandler(SplashActivity activity) {
            super();
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = (SplashActivity) mActivityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    //下载进度
                    case 16711922:
                        // The sender must put an Integer in msg.obj, or this cast throws.
                        int progress = (Integer) msg.obj;
                        mProgressDialog.setProgress(progress);
                        break;
                    //关闭弹框
                    case 16711921:
                        mProgressDialog.dismiss();
                        break;
                    //跳转到主页
                    case 16711923:
                        // A non-empty token goes to the main screen, and an empty or missing token
                        // goes to the login screen.
                        String token = SharedPrefs.getInstance().getString("token");
                        if(!TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            SplashActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            SplashActivity.this.startActivity(intent);
                        }

                        // Finishing removes the splash from the back stack, so pressing back on
                        // the next screen does not return here.
                        SplashActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }

        }

    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Intent intent) {
        setFullScreen(SplashActivity.this, true);

        mHandler = new SplashHandler(this);
        //跳转到主页
        mHandler.sendEmptyMessageDelayed(16711923, 100);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every callback and message for this handler, including a
            // routing message that has not yet arrived.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
