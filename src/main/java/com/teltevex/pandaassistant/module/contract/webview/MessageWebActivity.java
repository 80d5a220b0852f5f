/*
 * Reads the launch extras into fields it does not declare, then posts RefreshHomeData(2) to the
 * default EventBus and logs. It does not call the superclass initData.
 */
package com.teltevex.pandaassistant.module.contract.webview;

import android.content.Intent;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.pandaassistant.bean.event.RefreshHomeData;

/*
* 消息页面
* */
public class MessageWebActivity extends BaseWebviewActivity {

    @Override
    public void initData(Intent bundle) {
        isAllScreen = getIntent().getBooleanExtra("isAllScreen", false);
        title = getIntent().getStringExtra("webUTitle");
        url = getIntent().getStringExtra("webUrl"); // 链接
        webType = getIntent().getIntExtra("webType", 0);
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", false);

        // Posted on every initData call, so each opening of this page sends one event.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshHomeData(2));

        LogUtil.e("MessageWebActivity initViews");
    }
}
