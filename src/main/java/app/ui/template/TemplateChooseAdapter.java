/*
 * Grid adapter for WorkTypeItemBean options. It sizes each cell so that columnCount cells fit
 * across the screen, and styles each cell as selected or not from the item's own flag.
 * selectPosition keeps a single selection by clearing the item at the remembered index, marking
 * the new one and redrawing every row.
 */
package app.ui.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import app.util.DensityUtils;

import java.util.List;

public class TemplateChooseAdapter extends BaseQuickAdapter<WorkTypeItemBean, BaseViewHolder> {
    public Context context;

    /**
     * Defaults to 3; must be at least 1 because it divides the row width.
     */
    public int columnCount = 3;

    /**
     * -1 means nothing has been selected through selectPosition yet, so the first call clears
     * nothing.
     */
    public int selectedPosition = -1;

    public TemplateChooseAdapter(Context context, List<WorkTypeItemBean> dataList) {
        super(R.layout.adapter_item_choose_template, dataList);
        this.context = context;
    }

    public TemplateChooseAdapter(Context context, List<WorkTypeItemBean> dataList, int amount) {
        super(R.layout.adapter_item_choose_template, dataList);
        this.context = context;
        columnCount = amount;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder viewHolder, WorkTypeItemBean item) {
        TextView contentView = viewHolder.findView(R.id.tv_option);
        // Screen width minus 16 dp on each side, then minus one 5 dp gap between neighbouring
        // cells, split evenly. At 1080 px and density 3, realWidth is 1080 - 96 = 984, and three
        // columns give (984 - 30) / 3 = 318 px.
        int realWidth = ScreenUtils.getScreenWidth(context) - (2 * DensityUtils.dip2px(context, 16));
        int itemWidth = (realWidth - DensityUtils.dip2px(context, 5) * (columnCount-1)) / columnCount;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = itemWidth;
        // Keeps the existing params when they already carry margins; otherwise copies the width
        // and height into a MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(params);
        contentView.setLayoutParams(layoutParams);
        int position = viewHolder.getLayoutPosition();
        viewHolder.setText(R.id.tv_option, item.getName());
        if(item.isSelect()) {
            viewHolder.setBackgroundResource(R.id.tv_option, R.drawable.shape_blue_has_storke);
            viewHolder.setTextColor(R.id.tv_option, context.getResources().getColor(R.color.color_0089ff));
        } else {
            viewHolder.setBackgroundResource(R.id.tv_option, R.drawable.shape_grey_solid);
            viewHolder.setTextColor(R.id.tv_option, context.getResources().getColor(R.color.color_333333));
        }
    }

    public void selectPosition(int position) {
        if(this.selectedPosition >= 0) {
            this.getData().get(this.selectedPosition).setSelect(false);
        }
        this.selectedPosition = position;
        // position must be within getData(), or get throws IndexOutOfBoundsException.
        this.getData().get(this.selectedPosition).setSelect(true);
        notifyDataSetChanged();
    }
}
