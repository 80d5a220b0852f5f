/*
 * Renders reward and punishment list rows and supports paging through LoadMoreModule. Each row
 * gets an icon chosen by the item's type, plus its name and its details text. Taps on the detail
 * text are reported through the adapter's child click listener.
 */
package app.reward.list;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.RewardPunishmentListItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Description   奖惩信息
 */
public class RewardListAdapter extends BaseQuickAdapter<RewardPunishmentListItemBean, BaseViewHolder> implements LoadMoreModule {

    public RewardListAdapter(Context context,  List<RewardPunishmentListItemBean> data) {
        super(R.layout.adapter_item_reward_punishment_list, data);
        // Registering tv_detail is what lets its clicks reach the item child click listener rather
        // than the row click.
        addChildClickViewIds(R.id.tv_detail);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, RewardPunishmentListItemBean
            item) {

        // Type 1 shows the reward icon and type 2 the punishment icon. Any other value sets
        // nothing, so a recycled row keeps the icon it showed last.
        int type = item.getType();
        if(type == 1){
            helper.findView(R.id.iv_reward_punishment_icon).setBackgroundResource(R.mipmap.ic_reward);
        }else if(type==2){
            helper.findView(R.id.iv_reward_punishment_icon).setBackgroundResource(R.mipmap.ic_punishment);
        }
        helper.setText(R.id.tv_reward_punishment_name,item.getRewardPunishmentName());
        helper.setText(R.id.tv_reward_punishment_info,item.getRewardPunishmentDetails());
    }
}
