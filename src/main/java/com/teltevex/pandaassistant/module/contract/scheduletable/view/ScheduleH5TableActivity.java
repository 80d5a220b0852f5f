/*
 * Shows the schedule table as a web page and lets that page open native screens. init registers a
 * ScheduleJsBridge on the web view under the name SignJSBright and then loads the page. Each
 * bridge method first checks scheduleWeb.isOwnPage() and returns without acting when it is false.
 * Otherwise it starts the contract detail, new contract or housekeeper detail screen.
 */
package com.teltevex.pandaassistant.module.contract.scheduletable.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.add.AddContractActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseAppCompatActivity;

/**
 * 排班表h5页面
 */
@SuppressLint("NonConstantResourceId")
public class ScheduleH5TableActivity extends BaseAppCompatActivity {

    @BindView(R.id.schedule_webview)
    public BridgeWebview scheduleWeb;

    public String currentUrl;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ScheduleH5TableActivity.class);

        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_schedule_web;
    }


    @Override
    public void init(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar(getResources().getString(R.string.schedule), true);

        //加载H5页面
        scheduleWeb.addJavascriptInterface(new ScheduleJsBridge(), "SignJSBright");

        // Set after the interface is added, so the bridge is in place before the page starts
        // loading.
        currentUrl = "https://app.example/schedule";
        scheduleWeb.loadUrl(currentUrl);
    }

    public class ScheduleJsBridge {
        @JavascriptInterface
        public void contractDetail(String contractId) {
            if (!scheduleWeb.isOwnPage()) return;
            ContractDetailActivity.startContractDetail(ScheduleH5TableActivity.this, contractId);
        }

        @JavascriptInterface
        public void addcontract() {
            if (!scheduleWeb.isOwnPage()) return;
            // Takes nothing from the page; AddContractActivity.start receives null as its second
            // argument.
            AddContractActivity.start(ScheduleH5TableActivity.this, null);
        }

        @JavascriptInterface
        public void checkhomekeeper(String homeKeeperId) {
            if (!scheduleWeb.isOwnPage()) return;
            HouseKeeperDetailActivity.start(ScheduleH5TableActivity.this,homeKeeperId);
        }


    }
}
