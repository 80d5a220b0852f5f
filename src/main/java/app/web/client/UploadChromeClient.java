/*
 * Answers a web page's file input by showing a photo-source picker. Option code 0 starts the
 * camera, 1 opens the gallery, and any other code answers the pending callback with null. Camera
 * and gallery run through startActivityForResult, so the host activity must pass its
 * onActivityResult to handleActivityResult. That method hands the picked or captured Uri to the
 * stored callback and clears it. The client also asks the user before granting a page's permission
 * request.
 */
package app.web.client;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.teltevex.jiafuassistant.R;

import app.options.OptionLists;
import app.selector.picker.SingleFilterDialog;
import app.util.DateUtils;
import com.example.assistant.util.FileUtils;

import java.io.File;

public class UploadChromeClient extends WebChromeClient {

    public Activity activity;

    // 弹框对象
    public SingleFilterDialog pickerDialog;

    /**
     * Set by openCamera and kept after use; handleActivityResult falls back to it whenever an OK
     * result carries no data Uri.
     */
    public Uri cameraUri;

    public File cameraFile;

    public ValueCallback<Uri> uriCallback;

    /**
     * Stored by onShowFileChooser. A callback left unanswered stops the page's file input from
     * working again, so each path here answers it once and then sets it to null.
     */
    public ValueCallback<Uri[]> uriArrayCallback;

    public UploadChromeClient(Activity activity) {
        this.activity = activity;
        initPicker();
    }

    public final void openCamera() {
        // 获取时间
        String time = DateUtils.getTimeStamp();
        // 获取要上传的文件名，或者自定义
        String fileName = time + ".jpg";
        // 创建文件
        cameraFile = FileUtils.createFile(FileUtils.FileDirectory.imageDirectory, fileName);

        // android 7.0 适配
        // 创建 intent
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // android 7.0 需要临时授予 URI 写入权限
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            capture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // 将拍取的照片保存到指定 URI
            cameraUri = FileProvider.getUriForFile(activity, "com.teltevex.jiafuassistant.fileProvider", cameraFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        // 0x2222 and the gallery's 0x9001 are the only request codes handleActivityResult accepts.
        activity.startActivityForResult(Intent.createChooser(capture, "拍照"), 0x2222);
    }

    public final void initPicker() {
        // picker 弹出框
        pickerDialog = new SingleFilterDialog(activity, OptionLists.getPhotoSourceOptions(), R.style.bottomDialog1);
        pickerDialog.setPopWindowOnItemSelectListener((index, option) -> {
            if (option.getCode() == 0) {
                // 打开相机拍照
                openCamera();
            } else if (option.getCode() == 1) {
                // 打开图库选择
                openGallery();
            } else {
                // 重置
                if (uriCallback != null) {
                    // Choosing neither camera nor gallery still resolves the request, with null.
                    uriCallback.onReceiveValue(null);
                    uriCallback = null;
                }
                if (uriArrayCallback != null) {
                    uriArrayCallback.onReceiveValue(null);
                    uriArrayCallback = null;
                }
            }
        });
    }

    // 打开图库，选择文件
    public final void openGallery() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "Choose"), 0x9001);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        final String[] resources = request.getResources();
        // The dialog names the requesting origin and lists the resources. OK grants all of them,
        // while Cancel or dismissing with back denies, so every path resolves the request.
        new AlertDialog.Builder(activity)
                .setTitle(String.valueOf(request.getOrigin()))
                .setMessage(TextUtils.join("\n", resources))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request.grant(resources))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> request.deny())
                .setOnCancelListener(dialog -> request.deny())
                .show();
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uriArrayCallback = filePathCallback;
        pickerDialog.toggleWithTitle(0, "请选择");
        // Returning true tells the WebView that the app owns this request and will call
        // filePathCallback later.
        return true;
    }

    // 处理响应结果
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x9001 || requestCode == 0x2222) {
            // A result with no callback pending, such as a second delivery after one was already
            // answered, is dropped.
            if (uriCallback == null && uriArrayCallback == null) {
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                if (uriCallback != null) {
                    uriCallback.onReceiveValue(null);
                    uriCallback = null;
                }
                if (uriArrayCallback != null) {
                    uriArrayCallback.onReceiveValue(null);
                    uriArrayCallback = null;
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // A gallery pick comes back as data.getData(). A camera capture written to
                // EXTRA_OUTPUT usually returns no data, so the result falls back to cameraUri.
                Uri result = data == null || data.getData() == null ? null : data.getData();
                // if result is null and cameraUri is not null
                // it is camera capture
                if (result == null && null != cameraUri) {
                    result = cameraUri;
                }
                Uri[] returnUri = new Uri[]{result};
                if (uriCallback != null) {
                    uriCallback.onReceiveValue(result);
                    uriCallback = null;
                }
                if (uriArrayCallback != null) {
                    uriArrayCallback.onReceiveValue(returnUri);
                    uriArrayCallback = null;
                }
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
