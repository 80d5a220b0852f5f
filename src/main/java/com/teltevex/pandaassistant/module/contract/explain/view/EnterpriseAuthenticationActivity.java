/*
 * Shows the enterprise real-name verification explanation page. Tapping the verify button opens
 * BasePhotoWebviewActivity with the webUrl from the launching intent, a fixed title and the
 * contract id. On API 23 and later it first checks the camera and external-storage read
 * permissions. If either one is missing, it requests both with request code 100.
 * onRequestPermissionsResult then opens the page only when every requested permission was granted,
 * and otherwise shows a toast.
 */
package com.teltevex.pandaassistant.module.contract.explain.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.webview.BasePhotoWebviewActivity;

import app.order.presenter.ServiceDetailPresenter;
import app.order.view.ServiceDetailView;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * <p>
 * 企业实名认证验证说明页
 * </p>
 */
@SuppressLint("NonConstantResourceId")
public class EnterpriseAuthenticationActivity extends BaseMVPActivity<ServiceDetailPresenter> implements ServiceDetailView {
    /**
     * Read from the contract_id extra in initData and forwarded to the photo web page.
     */
    public String contractId;

    /**
     * Stores the URL, title and contract id under the extra keys webUrl, webUTitle and
     * contract_id.
     */
    public static void start(Context context, String url, String title, String id) {
        Intent intent = new Intent();
        intent.putExtra("webUrl", url);
        intent.putExtra("webUTitle", title);
        intent.putExtra("contract_id", id);
        intent.setClass(context, EnterpriseAuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_enterprise_authentication;
    }

    @Override
    public void initData(Intent intent) {
        initStatusBar(this, false);
        // Stays null if the launcher omitted the extra, and is then passed on as null.
        contractId = getIntent().getStringExtra("contract_id");

    }

    @Override
    public ServiceDetailPresenter createPresenter() {
        return new ServiceDetailPresenter(this);
    }

    @OnClick({R.id.btn_back, R.id.tv_enterprise_authentication})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_enterprise_authentication:
                // Runtime permissions exist only from API 23. Below that level the install-time
                // grant applies, so the page opens at once.
                if (Build.VERSION.SDK_INT >= 23) {//6.0以上动态获取权限适配
                    boolean camearGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    boolean externalStorageGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    // Both permissions are requested together even when only one of them is
                    // missing.
                    if (!camearGranted || !externalStorageGranted) {
                        //先requestPermission  然后在回调中继续去打开摄像头和读取内存权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    } else {
                        // The webUrl extra is read from the launching intent at click time.
                        BasePhotoWebviewActivity.start(this, getIntent().getStringExtra("webUrl"), "企业实名认证", contractId);
                    }
                } else {//6.0以前直接打开
                    BasePhotoWebviewActivity.start(this, getIntent().getStringExtra("webUrl"), "企业实名认证", contractId);
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was interrupted, and in that case nothing
        // happens.
        if (requestCode == 100 && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            // permissions and grantResults are parallel arrays. For example, camera granted and
            // storage denied leaves one denied entry, so the toast is shown.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            if (deniedPermissions.isEmpty()) {
                // 权限均已授予，打开认证页
                BasePhotoWebviewActivity.start(this, getIntent().getStringExtra("webUrl"), "企业实名认证", contractId);
            } else {
                // 提示用户去设置界面打开这两个权限
                ToastUtils.show("请前往权限管理开启相机和相册相关权限");
            }
        }
        // Passed to the base class for every request code, after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
