/*
 * Shows a web page in a bridge webview, using the address, title and contract id that start() puts
 * into the intent and initData() reads back under the same keys. Page scripts get an object named
 * SignJSBright, and its back() call opens the contract detail screen. When the title equals the
 * legal-person authorization string, back() first shows a success toast. File-chooser results
 * return through onActivityResult to the upload chrome client, which initData must have created
 * before any result arrives.
 */
package com.teltevex.pandaassistant.module.contract.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

import app.web.client.UploadChromeClient;
import app.util.ToastUtils;

import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseAppCompatActivity;

public class BasePhotoWebviewActivity extends BaseAppCompatActivity {

    @BindView(R.id.main_webview)
    BridgeWebview mainWebview;

    UploadChromeClient chromeClient;

    //标题
    private String title;
    private String url;
    //合同id
    private String contractId;

    /**
     * Set once in initData by comparing the title with the legal-person authorization string; it
     * only decides whether back() shows the success toast.
     */
    private boolean isAuthorization;

    /**
     * The extra keys written here must match those read in initData; the contract id is what the
     * script's back() later hands on.
     */
    public static void start(Context context, String url, String title, String contractId) {
        Intent intent = new Intent(context, BasePhotoWebviewActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("webUTitle", title);
        intent.putExtra("contract_id",contractId);
        context.startActivity(intent);
    }


    @Override
    public Object getLayoutId() {
        return R.layout.activity_web_main;
    }

    @Override
    public void initData(Intent intent) {

        StatusBarUtils.setColor(this, false, true, R.color.white);
        title = getIntent().getStringExtra("webUTitle");
        isAuthorization = title.equals(getString(R.string.legal_person_authorization));
        url = getIntent().getStringExtra("webUrl");
        contractId = getIntent().getStringExtra("contract_id");

        setTitleBar(title, true);

        chromeClient = new UploadChromeClient(this);

        // Added before loadUrl so the first page can already reach back() as SignJSBright.back.
        mainWebview.addJavascriptInterface(new SignJsInterface(), "SignJSBright");
        mainWebview.setWebChromeClient(chromeClient);
        mainWebview.loadUrl(url);

        // The title-bar back button walks the webview history first and closes the activity only
        // when no earlier page remains.
        setBackButtonClickListener(view -> {
            if (mainWebview.canGoBack()) {
                mainWebview.goBack();
            } else {
                finish();
            }
        });
    }


    class SignJsInterface {

        @JavascriptInterface
        public void back(String s) {
            if (isAuthorization){
                ToastUtils.show(getString(R.string.legal_person_authorization)+"成功");
            }

            // Opens contract detail through the new-task starter with the id taken from the
            // intent; this activity is left open.
            ContractDetailActivity.startContractDetailNewTask(BasePhotoWebviewActivity.this,contractId);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results reach the chrome client before the base class, so a pending file chooser gets
        // its answer.
        chromeClient.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
