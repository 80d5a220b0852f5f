/*
 * Shows a static contract-information explanation page whose only interaction is a back button
 * that closes it. It is opened through start, uses a ServiceOrderPresenter as its presenter, and
 * relies on ContractInfoExplainActivity_ViewBinding to route the back click to onButtonClick.
 */
package com.teltevex.pandaassistant.module.contract.explain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;

import app.order.presenter.ServiceOrderPresenter;
import app.order.view.ServiceOrderView;

import uniform.custom.activity.BaseMVPActivity;

/**
 * <p>
 * 合同信息说明页
 * </p>
 */
@SuppressLint("NonConstantResourceId")
public class ContractInfoExplainActivity extends BaseMVPActivity<ServiceOrderPresenter> implements ServiceOrderView {

    /**
     * Launches with an explicit intent and no extras, so initData has nothing to read from it.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContractInfoExplainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_info_explain;
    }

    @Override
    public void initData(Intent intent) {
        initStatusBar(this,false);
    }

    @Override
    public ServiceOrderPresenter createPresenter() {
        return new ServiceOrderPresenter(this);
    }

    @OnClick({R.id.btn_back})
    public void onButtonClick(View view) {
        // Only btn_back is bound to this handler, so any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
