/*
 * Opens a web page that previews a contract. launch puts a value in the intent, and initPage
 * appends that value as the id query parameter of a fixed contract-review address, then loads the
 * result into the bound bridge web view.
 */
package com.teltevex.pandaassistant.module.contract.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

import uniform.custom.utils.StatusBarUtils;
import uniform.custom.activity.BaseAppCompatActivity;

@SuppressLint("NonConstantResourceId")
public class ContractPreviewActivity extends BaseAppCompatActivity {
    @BindView(R.id.schedule_webview)
    public BridgeWebview scheduleWeb;

    public static void launch(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("webUrl", url);
        intent.setClass(context, ContractPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_schedule_web;
    }

    @Override
    public void initPage(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar(getResources().getString(R.string.contract_preview), true);
        // The "webUrl" extra is used as the id value, not as a full address. A missing extra puts
        // the text "null" into the query.
        String url = "https://service.example/contractReview?type=1&id=" + getIntent().getStringExtra("webUrl");
        scheduleWeb.loadUrl(url);
    }
}
