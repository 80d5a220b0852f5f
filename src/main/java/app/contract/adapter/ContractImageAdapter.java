/*
 * Shows picked images as square rounded thumbnails sized so four fit across the screen. An item
 * whose file name contains "R.id" is treated as the add-image tile: it shows the add icon and
 * hides the delete button. Every other item loads its path through Glide and shows a delete
 * button, whose taps reach the item-child-click listener.
 */
package app.contract.adapter;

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

import app.util.DensityUtils;

import java.util.List;

public class ContractImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public int imageSize, topMargin, bottomMargin;
    public Context context;

    public ContractImageAdapter(Context context, int layoutResId, List<LocalMedia> data) {
        super(R.layout.adapter_contract_add_img_item_selector, data);
        this.context = context;
        // Worked example at 1080 px width and density 3: four 16 dp paddings are 192 px, three 5
        // dp gaps are 45 px, and (1080 - 192 - 45) / 4 = 210 px after integer division.
        imageSize = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 16.0F) * 4 - DensityUtils.dp2px(context, 5.0F) * 3) / 4;
        bottomMargin = DensityUtils.dp2px(context, 10.0F);
        topMargin = DensityUtils.dp2px(context, 5.0F);
        // Registering iv_delete sends taps on it to the child-click listener instead of the row's
        // item click.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder holder, LocalMedia item) {
        RoundImageView mImageView = holder.getView(R.id.addimage);
        String names = item.getFileName();
        String url = item.getPath();
        // The width and height are written into the existing params object. Margin params are
        // reused when the parent supplies them; otherwise they are wrapped in new
        // MarginLayoutParams so margins can be set.
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.width = lp.height = imageSize;
        ViewGroup.MarginLayoutParams params;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            params = ((ViewGroup.MarginLayoutParams) lp);
        } else {
            params = new ViewGroup.MarginLayoutParams(lp);
        }
        params.setMargins(0, topMargin, 0, bottomMargin);
        mImageView.setLayoutParams(params);
        // The add tile is recognised only by the "R.id" substring, so getFileName must not return
        // null for any item.
        if (names.contains("R.id")) {
            lib.image.ImageLoader.getInstance().loadRoundImage(getContext(), "", mImageView, 8, R.mipmap.icon_add_image);
            holder.setGone(R.id.iv_delete, true);
        } else {
            holder.setVisible(R.id.iv_delete, true);
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(mImageView);
        }
    }
}
