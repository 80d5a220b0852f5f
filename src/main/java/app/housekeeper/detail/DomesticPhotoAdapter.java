/*
 * Binds a list of photo URL strings to square image cells laid out three per row. The constructor
 * derives one cell size from the screen width. Then convert applies that size and a bottom margin
 * to each cell before loading a resized image into it.
 */
package app.housekeeper.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import app.util.DensityUtils;
import app.util.ImageUtils;
import lib.image.ImageLoader;

import java.util.List;

public class DomesticPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public int imageSize;
    public int imageMargin;

    public DomesticPhotoAdapter(Context context, List<String> list) {
        super(R.layout.adapter_item_domestic_photo, list);
        int mImagePadding = DensityUtils.dpToPx(context, 16.0F);
        // The cell size is the screen width minus 16dp of padding on each side and one 10dp gap,
        // split across three columns with integer division; for example, a 1080px screen at
        // density 3 gives (1080 - 96 - 30) / 3 = 318px.
        imageSize = (ScreenUtils.getScreenWidth(context) - mImagePadding * 2 - DensityUtils.dpToPx(context, 10.0F)) / 3;
        imageMargin = DensityUtils.dpToPx(context, 10.0F);
        DensityUtils.dpToPx(context, 10.0F);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void convert(BaseViewHolder helper, String item) {
        RoundImageView ivPhoto = (RoundImageView) helper.findView(R.id.iv_photo);
        ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
        layoutParams.height = layoutParams.width = imageSize;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            // Layout params without margin support are copied into MarginLayoutParams so that the
            // bottom margin can still be set.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.setMargins(0, 0, 0, imageMargin);
        ivPhoto.setLayoutParams(marginLayoutParams);
        item = ImageUtils.resize(item, imageSize, imageSize);
        ImageLoader.getInstance().loadImage(getContext(), item, ivPhoto, 8, R.drawable.img_photo_head_default);
    }


}
