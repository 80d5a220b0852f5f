/*
 * Binds each ChooseItemBean to a fixed-width option cell in a grid three to a row, showing its
 * title with either a selected or an unselected look. The host calls toggleSelect with a tapped
 * position. That flips the flag on the bean in the adapter's data list and redraws every row, so
 * convert reads the new state on the next bind.
 */
package app.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ChooseItemBean;

import app.util.DensityUtils;

import java.util.List;

public class ChooseItemAdapter extends BaseQuickAdapter<ChooseItemBean, BaseViewHolder> {
    public Context context;
    
    public ChooseItemAdapter(List<ChooseItemBean> data,Context context) {
        super(R.layout.adapter_item_choose_contract_content, data);
        this.context = context;
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder holder, ChooseItemBean bean) {
        LinearLayout rlOptionContainer = (LinearLayout) holder.findView(R.id.rl_option_container);
        TextView tvOption = (TextView) holder.findView(R.id.tv_option);


        //item的单个宽度 = (屏幕宽度 - 左边距 - 右边距 - 间隔宽度 * 间隔数) / 3
        int width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context,16) * 2 -
                DensityUtils.dp2px(context,5) * 3) / 3;
        // The width computed above takes two 16dp side margins and three 5dp gaps off the screen
        // width and splits the rest into three. For example, on a 1080px screen where dp2px gives
        // 48 and 15, the result is (1080 - 96 - 45) / 3 = 313px.
        ViewGroup.LayoutParams layoutParams = rlOptionContainer.getLayoutParams();
        layoutParams.width = width;
        // Only params that lack margins are wrapped, and the copy keeps the width just set.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }

        rlOptionContainer.setLayoutParams(layoutParams);

        String title = bean.getTitle();
        // Titles longer than six characters drop to 10sp so they fit the fixed width. Null, empty
        // and shorter titles use 13sp.
        if (!TextUtils.isEmpty(title) && title.length() > 6) {
            ((TextView) holder.findView(R.id.tv_option)).setTextSize(10);
        } else {
            ((TextView) holder.findView(R.id.tv_option)).setTextSize(13);
        }

        holder.setText(R.id.tv_option, bean.getTitle());
        // The selected flag drives three things together: the border background, the add or delete
        // icon and the text colour. A toggled item therefore changes all three on its next bind.
        holder.setBackgroundResource(R.id.rl_option_container, bean.isSelect() ? R.drawable.shape_blue_has_storke : R.drawable.shape_fragment_personal_body_info_bg);
        holder.setBackgroundResource(R.id.tv_option_icon, bean.isSelect() ? R.mipmap.ic_personal_delete : R.mipmap.ic_personal_add);
        holder.setTextColor(R.id.tv_option, bean.isSelect() ? getContext().getResources().getColor(R.color.color_0089ff) : getContext().getResources().getColor(R.color.color_333333));
    }

    /**
     * Flips the flag in place on the bean at position, which must be within getData().
     * notifyDataSetChanged rebinds all rows, not only the changed one.
     */
    public void  toggleSelect(int position) {
        boolean isSelect = this.getData().get(position).isSelect();
        this.getData().get(position).setSelect(!isSelect);
        notifyDataSetChanged();
    }
}
