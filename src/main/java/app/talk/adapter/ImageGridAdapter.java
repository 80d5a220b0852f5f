/*
 * Lays out chat record images as square tiles for a four-column grid. The tile size is computed
 * once from the screen width in the constructor. Each bind applies that size and a bottom gap,
 * then loads the URL, resized for the tile, through ImageLoader with a default drawable.
 */
package app.talk.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;

import app.util.DensityUtils;
import app.util.ImageUtils;
import lib.image.ImageLoader;

import java.util.List;

/**
 * 聊天记录里的图片列表
 */
public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public int itemSize;
    public int spacing;

    public ImageGridAdapter(Context context, int layoutId, List<String> imgUrls) {
        super(layoutId, imgUrls);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Four tiles share the screen width minus four 16dp gaps and three 5dp gaps. For example,
        // on a 1080px screen at 3x density, (1080 - 192 - 45) / 4 = 210px per tile, with integer
        // division dropping the remainder.
        itemSize = (screenWidth - DensityUtils.dp2px(context, 16) * 4 - DensityUtils.dp2px(context, 5) * 3) / 4;
        spacing = DensityUtils.dp2px(context, 10);
    }

    @Override
    public void convert(BaseViewHolder holder, String imgUrl) {
        ImageView imageView = holder.getView(R.id.talklist_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;

        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            // Layout params without margins are wrapped, so the bottom spacing can still be
            // applied.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.setMargins(0, 0, 0, spacing);
        imageView.setLayoutParams(marginLayoutParams);
        ImageLoader imageLoader = ImageLoader.getInstance();
        Context context = getContext();
        // The URL is rewritten to ask for an image at tile size in both dimensions before loading.
        imgUrl = ImageUtils.getSizedUrl(imgUrl, itemSize, itemSize);
        imageLoader.loadRoundedUrl(context, imgUrl, imageView, 8, R.drawable.img_photo_head_default);
    }
}
