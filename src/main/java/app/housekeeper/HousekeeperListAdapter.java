/*
 * Binds each housekeeper search result to a row: a rounded 72x72 head thumbnail, the name, a
 * gender label, the age and a masked ID card number. The gender, age and ID card views are set in
 * every branch, so a recycled row never keeps the previous item's values. tv_selected is
 * registered as a child-click view, so taps on it reach the item-child-click listener that the
 * owning screen sets.
 */
package app.housekeeper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.ImageUtils;
import lib.image.ImageLoader;

import java.util.List;

public class HousekeeperListAdapter extends BaseQuickAdapter<HouseKeeperListItemBean, BaseViewHolder> implements LoadMoreModule {


    public HousekeeperListAdapter(Context context, List<HouseKeeperListItemBean> list) {
        super(R.layout.adapter_item_search_domestic_list, list);

        addChildClickViewIds(R.id.tv_selected);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, HouseKeeperListItemBean item) {
        RoundImageView ivHeader = (RoundImageView) helper.findView(R.id.iv_header);
        ImageLoader imageLoader = ImageLoader.getInstance();
        Context context = getContext();
        String headImg = item.getHeadImg();
        headImg = ImageUtils.getThumbnailUrl(headImg, 72, 72);
        imageLoader.loadRoundImage(context,
                headImg,
                ivHeader, 8,
                R.drawable.img_photo_head_default);

        helper.setText(R.id.tv_title, item.getName());
        // Gender 1 shows 男 and 2 shows 女; any other code hides both the label and the separate
        // sax_view.
        if (item.getGender() == 1) {
            helper.setText(R.id.tv_sax, "男");
            helper.setGone(R.id.tv_sax, false);
            helper.setGone(R.id.sax_view, false);
        } else if (item.getGender() == 2) {
            helper.setText(R.id.tv_sax, "女");
            helper.setGone(R.id.tv_sax, false);
            helper.setGone(R.id.sax_view, false);
        } else {
            helper.setGone(R.id.tv_sax, true);
            helper.setGone(R.id.sax_view, true);
        }
        // An age of 0 or below counts as unknown and hides the view; an age of 35 shows "35".
        if (item.getAge() > 0) {
            helper.setText(R.id.tv_age, item.getAge()+"");
            helper.setGone(R.id.tv_age, false);
        } else {
            helper.setGone(R.id.tv_age, true);
        }
        // The ID card text is written when the bean has a non-empty number, otherwise cleared.
        if (!TextUtils.isEmpty(item.getIdCard())) {
            // The raw number is never displayed and always goes through ImageUtils.maskIdCard
            // first.
            helper.setText(R.id.tv_id_num, "身份证号：" + ImageUtils.maskIdCard(item.getIdCard()));
        } else {
            helper.setText(R.id.tv_id_num, "");
        }
    }
}
