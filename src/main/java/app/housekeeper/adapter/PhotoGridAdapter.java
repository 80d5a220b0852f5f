/*
 * Shows picked media as square rounded thumbnails with a delete button, plus an add-photo
 * placeholder. Cell size and margins are computed once in the constructor and applied on every
 * bind. An item whose file name contains "R.id" is treated as the placeholder: it shows the add
 * image and hides the delete button. Every other item shows the delete button and loads its real
 * path through Glide with rounded corners.
 */
package app.housekeeper.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import lib.image.ImageLoader;
import app.util.DensityUtils;

import java.util.List;

public class PhotoGridAdapter extends BaseQuickAdapter<LocalMedia,BaseViewHolder> {
    public Context context;
    public int itemWidth;
    public int bottomMargin;
    public int topMargin;

    public PhotoGridAdapter(Context context, int columnNum, List<LocalMedia> datas) {
        super(R.layout.add_img_item_selector, datas);
        this.context = context;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int marginWidth = DensityUtils.dp2px(context, 16);
        int marginWidthItem = DensityUtils.dp2px(context, 5);
        // Screen width minus two 16dp outer margins and three 5dp gaps, divided by 4 with integer
        // division. For example, 1080px with 48 and 15 gives 234px.
        itemWidth = (screenWidth - marginWidth * 2 - (marginWidthItem * 3)) / 4;
        bottomMargin = DensityUtils.dp2px(context, 10);
        topMargin = DensityUtils.dp2px(context, 5);
        // Registers the delete icon so taps on it reach the adapter's child-click listener,
        // separately from a tap on the whole item.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        RoundImageView imageView = helper.getView(R.id.addimage);
        String path = item.getFileName();
        String imgurl = item.getRealPath();

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = itemWidth;
        // Height equals width, keeping every cell square.
        lp.height = itemWidth;

        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(lp);
        }
        marginLayoutParams.setMargins(0, topMargin, 0, bottomMargin);
        imageView.setLayoutParams(marginLayoutParams);

        // getFileName must be non-null because contains is called on it; the marker is matched
        // anywhere in the name.
        if (path.contains("R.id")) {
            ImageLoader.getInstance().loadRoundedImage(getContext(), "", imageView, 8, R.mipmap.img_photo_add);
            helper.setGone(R.id.iv_delete,true);
        } else {
            helper.setVisible(R.id.iv_delete,true);
            if (path.contains("R.id")) {
                ImageLoader.getInstance().loadImage(context, R.mipmap.img_photo_add, imageView, 0);
                helper.setGone(R.id.iv_delete,true);
            } else {
                helper.setVisible(R.id.iv_delete,true);
                Glide.with(context).load(imgurl).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imageView);
            }
        }
    }
}
