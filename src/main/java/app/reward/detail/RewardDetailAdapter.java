/*
 * Binds each image URL string to a rounded photo view in the reward and punishment detail list.
 * The URL is resized to 82 by 82 first, then passed with 8 and a default head drawable to the
 * shared ImageLoader.
 */
package app.reward.detail;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import app.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Description   奖惩详情  适配器
 */
public class RewardDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RewardDetailAdapter(List<String> data){
        super(R.layout.adapter_item_reward_punishement_detail,data);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, String item) {

        RoundImageView riv_photo = (RoundImageView) helper.findView(R.id.iv_photo);

        // The item itself is the image URL, so the loader fetches the resized variant that
        // ImageUtils builds, not the raw item.
        String url = ImageUtils.resizeImageUrl(item, 82, 82);
        lib.image.ImageLoader.getInstance().loadRoundImage(getContext(), url, riv_photo, 8, R.drawable.img_photo_head_default);
    }
}
