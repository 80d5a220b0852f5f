/*
 * Shows certificate photos in the same three-column square grid as the domestic photo list, with
 * each file name printed under its image. The constructor computes the cell size once from the
 * screen width. Then convert resizes each photo URL to that size, sizes the cell and sets its
 * bottom margin, loads the image into the RoundImageView and sets the title text.
 */
package app.housekeeper.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CertificationPhotoItem;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import app.util.DensityUtils;
import app.util.ImageUtils;
import lib.image.ImageLoader;

import java.util.List;

public class QualificationPhotoAdapter extends BaseQuickAdapter<CertificationPhotoItem, BaseViewHolder> {

    public int imageSize;
    public int imageMargin;

    public QualificationPhotoAdapter(Context context, List<CertificationPhotoItem> list) {
        super(R.layout.adapter_item_domestic_qualifications_photo, list);
        int mImagePadding = DensityUtils.dpToPx(context, 16.0F);
        // With 16dp of side padding and one 10dp gap, a 720px screen at density 2 gives (720 - 64
        // - 20) / 3 = 212px per cell.
        imageSize = (ScreenUtils.getScreenWidth(context) - mImagePadding * 2 - DensityUtils.dpToPx(context, 10.0F)) / 3;
        imageMargin = DensityUtils.dpToPx(context, 10.0F);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void convert(BaseViewHolder helper, CertificationPhotoItem item) {
        RoundImageView ivPhoto = (RoundImageView) helper.findView(R.id.iv_photo);
        String url = item.getPhotoUrl();
        // The URL asks for the image at the cell's pixel size in both dimensions, which matches
        // the square layout set below.
        url = ImageUtils.resize(url, imageSize, imageSize);

        ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
        layoutParams.height = layoutParams.width = imageSize;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.setMargins(0, 0, 0, imageMargin);
        ivPhoto.setLayoutParams(marginLayoutParams);
        ImageLoader.getInstance().loadImage(getContext(), url, ivPhoto, 8, R.drawable.img_photo_head_default);

        helper.setText(R.id.photo_title, item.getFileName());
    }

}
