/*
 * Renders option chips four to a row, sizing each to the usable screen width and styling it by the
 * bean's select flag. Selection is kept in two places that must agree: each bean's select flag and
 * selectedIndex. Binding records the position of the selected bean. selectItem then unmarks the
 * old bean, marks the new one and rebinds the list.
 */
package app.housekeeper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.stetho.common.LogUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ChooseItemBean;

import app.util.DensityUtils;

import java.util.List;

public class ChooseItemAdapter extends BaseQuickAdapter<ChooseItemBean, BaseViewHolder> {
    public int selectedIndex=-1;
    public Context context;

    public ChooseItemAdapter(List<ChooseItemBean> datas, Context context) {
        super(R.layout.adapter_item_choose, datas);
        this.context = context;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder baseViewHolder, ChooseItemBean bean) {
        TextView tvOption = baseViewHolder.findView(R.id.tv_option);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int marginWidth = DensityUtils.dp2px(context, 16);
        int marginWidthItem = DensityUtils.dp2px(context, 5);
        // If dp2px gives 48 and 15 on a 1080px screen, the width is (1080 - 96 - 45) / 4 = 234px,
        // with integer division dropping the remainder.
        int itemWidth = (screenWidth - marginWidth * 2 - (marginWidthItem * 3)) / 4;

        ViewGroup.LayoutParams layoutParams = tvOption.getLayoutParams();
        layoutParams.width = itemWidth;
        // The params are only cast or wrapped and no margins are set, so the chip keeps the
        // margins its layout gives it.
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        tvOption.setLayoutParams(marginLayoutParams);

        baseViewHolder.setText(R.id.tv_option,bean.getTitle());
        baseViewHolder.setBackgroundResource(R.id.tv_option,bean.isSelect()?R.drawable.shape_blue_has_storke:R.drawable.shape_grey_solid);
        baseViewHolder.setTextColor(R.id.tv_option,bean.isSelect()?getContext().getResources().getColor(R.color.color_0089ff):getContext().getResources().getColor(R.color.color_333333));
        if (bean.isSelect()){
            // This lets a bean that arrives already selected be unmarked by the next selectItem,
            // provided its row has been bound.
            selectedIndex=getItemPosition(bean);
            LogUtil.i("currentSelectedIndex===================="+selectedIndex);
        }
    }

    /**
     * position must be a valid index in getData(). notifyDataSetChanged rebinds every row, so both
     * the old and the new chip are restyled.
     */
    public void selectItem(int position){
        if (selectedIndex>=0){
            getData().get(selectedIndex).setSelect(false);
        }
        selectedIndex = position;
        getData().get(selectedIndex).setSelect(true);
        notifyDataSetChanged();
    }
}
