/*
 * Shows either the user agreement or the legal statement and privacy policy, fetched through
 * PrivacyPresenter. The "user_policy" extra, true when absent, picks both the title and which text
 * of the returned UserVerifyBean is displayed. A loading dialog covers the wait, and a failed load
 * shows a toast and closes the screen.
 */
package com.teltevex.pandaassistant.module.policy;

import android.content.Intent;

import app.privacy.PrivacyPresenter;
import app.privacy.PrivacyView;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.UserVerifyBean;
import com.teltevex.pandaassistant.module.widget.AutoSplitTextView;

import uniform.custom.activity.BaseMVPActivity;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

/**
 * 法律声明和隐私政策
 */
public class PrivacyPolicyActivity extends BaseMVPActivity<PrivacyPresenter> implements PrivacyView {

    @BindView(R.id.tv_private_profile)
    public AutoSplitTextView autoSplitTextView;

    /**
     * Set once in initView and read again in showAgreement when the reply arrives.
     */
    public boolean isUserPolicy;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initView(Intent intent) {
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        isUserPolicy = getIntent().getBooleanExtra("user_policy", true);
        String titleStr = getString(isUserPolicy ? R.string.user_agreement : R.string.legal_statement_privacy_policy);
        setTitleBar(titleStr, true);
        LoadingUtils.show(this);
        mPresenter.loadAgreement();
    }

    @Override
    public PrivacyPresenter createPresenter() {
        return new PrivacyPresenter();
    }

    @Override
    public void showAgreement(UserVerifyBean bean) {
        if (bean != null) {
            // The same flag that chose the title picks the text here, so the title and the content
            // always match.
            autoSplitTextView.setText(isUserPolicy ? bean.getUserAgreement() : bean.getPrivacyPolicy());
            LoadingUtils.hide();
        }
    }

    @Override
    public void showError(String error) {
        // On error the screen finishes and returns the user to the previous screen instead of
        // leaving an empty page.
        ToastUtils.show(error);
        LoadingUtils.hide();
        finish();
    }
}
