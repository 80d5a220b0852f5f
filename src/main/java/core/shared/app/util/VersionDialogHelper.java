package core.shared.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.versioncomponent.bean.VersionBean;

import app.util.JsonParser;
import app.util.ToastUtils;
import core.shared.storage.SpKeys;
import core.shared.storage.helper.SpHelper;

/**
 * App update check. A newer version found on the backend is kept (as JSON under
 * SpKeys.APP_VERSION) until the installed app has caught up, and offered in a dialog whose
 * confirm hands the download address to the system (browser or store).
 */
public class VersionDialogHelper {

    public static final String LATEST_VERSION_PATH = "usercenter/v1/appVersion/getLatestVersion";

    /**
     * Asks the backend for the latest version. When it is newer than the installed one it is
     * stored and, with showDialog, offered (forced when isForce is not 0); otherwise a stored
     * record is dropped. Failed requests change nothing.
     */
    public static void checkVersion(final Activity activity, final boolean showDialog) {
        HttpClient.get(LATEST_VERSION_PATH, null, new ResponseCallback<BaseBean<VersionBean>>() {
            @Override
            public void onSuccess(BaseBean<VersionBean> result) {
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    return;
                }
                VersionBean bean = result.getData();
                SpHelper spHelper = SpHelper.getInstance(activity);
                if (bean.getVersionCode() > getInstalledVersionCode(activity)) {
                    spHelper.put(SpKeys.APP_VERSION, JsonParser.getInstance().toJson(bean));
                    if (showDialog && !activity.isFinishing()) {
                        showUpdateDialog(bean.getIsForce() != 0, activity, bean);
                    }
                } else {
                    spHelper.remove(SpKeys.APP_VERSION);
                }
            }
        });
    }

    /**
     * 版本更新 dialog. A forced one cannot be closed: it has no cancel button and stays up after
     * the download is handed over. A record no newer than the installed app is dropped instead of
     * shown.
     */
    public static void showUpdateDialog(boolean force, final Activity activity, final VersionBean bean) {
        if (bean.getVersionCode() <= getInstalledVersionCode(activity)) {
            SpHelper.getInstance(activity).remove(SpKeys.APP_VERSION);
            return;
        }
        String title = "发现新版本" + (TextUtils.isEmpty(bean.getVersionName()) ? "" : " " + bean.getVersionName());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(bean.getContent()) ? "有新版本可以更新" : bean.getContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            openDownload(activity, bean.getDownloadUrl());
            if (!force) {
                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    private static void openDownload(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("下载地址为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开下载地址的应用");
        }
    }

    private static long getInstalledVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
