package support.kit.app.component.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.teltevex.pandaassistant.application.MyApplication;

import app.util.ToastUtils;

/**
 * Window setup of the main screen and the WeChat hand-overs: mini program launch and shares of
 * images and web pages. scene 0 shares to a chat (会话), 1 to Moments (朋友圈).
 */
public class ImmersiveHelper {

    /** Edge of the share thumbnail in px; WeChat refuses thumbnails over 64 KB. */
    private static final int THUMB_SIZE = 150;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The system bars keep their own background colours and the page content stays below the
     * status bar.
     */
    public static void setImmersive(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
    }

    /**
     * Opens the mini program userName at path. type: 0 release, 1 test, 2 preview.
     */
    public static void launchMiniProgram(IWXAPI api, String userName, String path, int type) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }

    /**
     * Shares the picture at imageUrl. The picture is downloaded first; if that fails a toast says
     * so and nothing is sent.
     */
    public static void shareImage(final IWXAPI api, final int scene, String imageUrl) {
        loadBitmap(imageUrl, bitmap -> {
            if (bitmap == null) {
                ToastUtils.show("图片加载失败");
                return;
            }
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
            message.setThumbImage(thumb(bitmap));
            send(api, scene, message, "img");
        });
    }

    /**
     * Shares a web page link with title, description and thumbnail (thumb may be null).
     */
    public static void shareWebPage(IWXAPI api, int scene, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb(thumb));
        }
        send(api, scene, message, "webpage");
    }

    public static void shareWebPageWithBitmap(IWXAPI api, int scene, String url, String title, String description, Bitmap thumb) {
        shareWebPage(api, scene, url, title, description, thumb);
    }

    /**
     * Shares a web page link whose thumbnail is downloaded from imageUrl; without it the link is
     * shared without a thumbnail.
     */
    public static void shareWebPageWithImageUrl(final IWXAPI api, final int scene, final String url, final String title,
                                                final String description, String imageUrl) {
        loadBitmap(imageUrl, bitmap -> shareWebPage(api, scene, url, title, description, bitmap));
    }

    private static void send(IWXAPI api, int scene, WXMediaMessage message, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static Bitmap thumb(Bitmap source) {
        return Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
    }

    private interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }

    /**
     * Downloads a picture off the main thread and hands it (or null on failure) to the callback on
     * the main thread.
     */
    private static void loadBitmap(final String imageUrl, final BitmapCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = null;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                try {
                    bitmap = Glide.with(MyApplication.getContext()).asBitmap().load(imageUrl).submit().get();
                } catch (Exception e) {
                    bitmap = null;
                }
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> callback.onLoaded(result));
        }).start();
    }
}
