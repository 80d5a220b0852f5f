/*
 * Bottom sheet that shares content to WeChat through ImmersiveHelper using an IWXAPI handle. The
 * show methods store a title, description, image and page link in fields, then toggle the sheet.
 * Tapping the friends or moments row sets shareMode to 0 or 1 and calls share, which reads those
 * fields and closes the sheet. The fields persist between shows, so any value a show method does
 * not set is left over from the previous call. The dismiss listener clears pageUrl and brings back
 * the moments row, so those two changes last for one showing only.
 */
package app.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teltevex.jiafuassistant.R;

import support.kit.app.component.wechat.ImmersiveHelper;

public class ShareDialog extends Dialog {

    public Context appContext;

    public TextView cancelView;

    public TextView titleView;

    public LinearLayout wechatLayout;

    public LinearLayout circleLayout;

    public View contentView;

    public IWXAPI wxApi;

    /**
     * Defaults to 0; each row's click handler sets it just before share runs.
     */
    public int shareMode = 0;

    public int imageResId;

    public String webUrl;

    public String imageUrl;

    public String shareTitle;

    public String shareDesc;

    public String pageUrl;

    public ShareDialog(Context context) {
        super(context, R.style.bottomDialog);
        initViews(context);
    }

    public void initViews(Context context) {
        appContext = context;
        // 获取api
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);

        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_share_bottom, null);
        wechatLayout = contentView.findViewById(R.id.ll_wechat);
        circleLayout = contentView.findViewById(R.id.ll_circle_friends);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        titleView = contentView.findViewById(R.id.share_title);

        setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet's content to the full screen width in pixels so the bottom sheet
        // spans edge to edge.
        layoutParams.width = appContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // 设置弹窗从底部弹出
        getWindow().setGravity(Gravity.BOTTOM);
        // 设置弹窗从底部弹出的动画
        getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        // 点击Dialog外部消失
        setCanceledOnTouchOutside(true);
        // 可以用"返回键"取消
        setCancelable(true);
        // An image share (page URL "imageShare") lasts until its sheet closes; the next share is a page.
        setOnDismissListener(dialog -> {
            pageUrl = null;
            // Undoes the GONE set by showResShareHideCircle.
            circleLayout.setVisibility(View.VISIBLE);
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMode = 0;
                share();
            }
        });

        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMode = 1;
                share();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消失
                dismiss();
            }
        });

    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void showImageShare(String imageUrl) {
        // 设置分享的图片
        if(imageUrl.startsWith("http")) {
            this.imageUrl = imageUrl;
        } else {
            this.imageUrl = "https://share.example/" + imageUrl;
        }
        // 显示
        if(isShowing()) {
            // If the sheet is already open this closes it instead, although the new image URL has
            // already been stored.
            dismiss();
        } else {
            show();
        }
    }


    /**
     * Shares to WeChat in shareMode (0 friends, 1 moments): the page with its drawable or web
     * image, or only the image when a page URL is set, then closes the sheet.
     */
    public void share() {
        // A non-empty pageUrl is the only thing that selects the image-only branch. showImageShare
        // does not set it, so callers must call setPageUrl first; otherwise share sends a page
        // using the webUrl, titles and imageResId left from earlier calls.
        if(TextUtils.isEmpty(getPageUrl())) {
            // A positive imageResId wins, decoding the drawable into a Bitmap for the page
            // thumbnail; with 0 or less the page uses imageUrl instead.
            if(imageResId > 0) {
                // 分享drawable图片
                Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), imageResId);
                ImmersiveHelper.shareWebPageWithBitmap(wxApi, shareMode, webUrl, shareTitle, shareDesc, bitmap);
            } else {
                // 分享网络图片
                ImmersiveHelper.shareWebPageWithImageUrl(wxApi, shareMode, webUrl, shareTitle, shareDesc, imageUrl);
            }
        } else {
            // 分享网络图片
            ImmersiveHelper.shareImage(wxApi, shareMode, imageUrl);
        }
        // 消失
        dismiss();
    }

    public void showResShare(String title, String desc, int imageResId, String appUrl) {
        // 设置分享标题
        this.shareTitle = title;
        // 设置分享长描述
        this.shareDesc = desc;
        // 设置分享的图片
        this.imageResId = imageResId;
        // 设置分享路径
        if(appUrl.startsWith("http")) {
            this.webUrl = appUrl;
        } else {
            this.webUrl = "https://share.example/" + appUrl;
        }
        // 显示
        if(isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public void showImageUrlShare(String title, String desc, String imageUrl, String appUrl) {
        // 设置分享标题
        this.shareTitle = title;
        // 设置分享长描述
        this.shareDesc = desc;
        // 设置分享的图片
        this.imageUrl = imageUrl;
        // Resetting matters because a resource id left by showResShare would otherwise take
        // priority over this image URL in share.
        this.imageResId = 0;
        // 设置分享路径
        if(appUrl.startsWith("http")) {
            this.webUrl = appUrl;
        } else {
            this.webUrl = "https://share.example/" + appUrl;
        }
        // 显示
        if(isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public void showShareWithTitle(String title, String appUrl) {
        // The header text is never reset, so it stays for later shows that do not set a title.
        titleView.setText(title);
        this.showImageShare(appUrl);
    }

    public void showResShareWithTitle(String title, String shareTitle, String desc, int imageResId, String appUrl) {
        titleView.setText(title);
        this.showResShare(shareTitle, desc, imageResId, appUrl);
    }

    public void showImageShareWithTitle(String title, String shareTitle, String desc, String imageUrl, String appUrl) {
        titleView.setText(title);
        this.showImageUrlShare(shareTitle, desc, imageUrl, appUrl);
    }

    public void showResShareHideCircle(String title, String desc, int imageResId, String appUrl) {
        // The moments row stays hidden until the sheet is dismissed, when the dismiss listener
        // shows it again; shareMode 1 cannot be chosen meanwhile.
        circleLayout.setVisibility(View.GONE);

        // 设置分享标题
        this.shareTitle = title;
        // 设置分享长描述
        this.shareDesc = desc;
        // 设置分享的图片
        this.imageResId = imageResId;
        // 设置分享路径
        if(appUrl.startsWith("http")) {
            this.webUrl = appUrl;
        } else {
            this.webUrl = "https://share.example/" + appUrl;
        }
        // 显示
        if(isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
