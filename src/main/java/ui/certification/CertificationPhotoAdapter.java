/*
 * Binds certification photo items into a grid of square rounded tiles, four per row. The
 * constructor computes the tile size once from the screen width and fixed dp spacing. convert
 * reuses that size for both the view dimensions and the resized image URL. Items whose file name
 * contains add_img are drawn as an add placeholder with no title and a hidden edit button. Other
 * items show their image, name and edit button, and clicks on that button reach listeners through
 * the child click id registered in the constructor.
 */
package ui.certification;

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

/**
 * 添加认证图片
 */
public class CertificationPhotoAdapter extends BaseQuickAdapter<CertificationPhotoItem, BaseViewHolder> {

    public int itemSize;//图片大小
    public int bottomMargin;
    public int topMargin;

    public CertificationPhotoAdapter(Context context, List<CertificationPhotoItem> data) {
        super(R.layout.adapter_item_add_certification_img, data);

        // (屏幕宽度 - 左右边距 16dp * 2 - 图片间距 5dp * 3) / 每行 4 张
        itemSize = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 16.0F) * 2 - DensityUtils.dp2px(context, 5.0F) * 3) / 4;
        bottomMargin = DensityUtils.dp2px(context, 10.0F);
        topMargin = DensityUtils.dp2px(context, 5.0F);

        addChildClickViewIds(R.id.tv_edit);//针对 tv_edit 来设置点击事件
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder holder, CertificationPhotoItem item) {

        RoundImageView roundImageView = holder.findView(R.id.iv_photo);

        ViewGroup.LayoutParams lp = roundImageView.getLayoutParams();
        lp.width = lp.height = itemSize;

        ViewGroup.MarginLayoutParams marginLayoutParams;
        // Params that don't support margins are wrapped so the top and bottom spacing can still be
        // set; the resulting params then replace the view's original ones.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(lp);
        }
        marginLayoutParams.setMargins(0, topMargin, 0, bottomMargin);
        roundImageView.setLayoutParams(marginLayoutParams);

        String url = item.getPhotoUrl();

        url = ImageUtils.getResizedUrl(url, itemSize, itemSize);

        // The placeholder tile is chosen by a substring match on the file name, not by the URL,
        // and it loads an empty URL so only the add icon shows.
        if (item.getFileName().contains("add_img")) {
            ImageLoader.getInstance().loadRoundImageWithPlaceholder(getContext(), "", roundImageView, 8, R.mipmap.img_photo_add);
            holder.setText(R.id.photo_title, "");
            holder.setGone(R.id.tv_edit, true);

        } else {
            ImageLoader.getInstance().loadRoundImage(getContext(), url, roundImageView, 8);
            holder.setText(R.id.photo_title, item.getFileName());
            holder.setVisible(R.id.tv_edit, true);
        }
    }

}
