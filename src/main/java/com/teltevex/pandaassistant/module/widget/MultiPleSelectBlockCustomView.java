/*
 * A LinearLayout that shows a title and a GridLayout of toggleable option tiles built from a list
 * of WorkTypeItemBean. setItems rebuilds the grid and sizes each tile to one third of the width
 * left after fixed horizontal margins. Each tile gets a click handler that flips the bean's select
 * flag, restyles the tile, and reports the clicked bean, its index and SelectUtils' summary of the
 * whole list. The selection state lives in the beans, so the caller's list is modified in place.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import app.base.common.utils.SelectUtils;
import app.util.DensityUtils;

import java.util.List;

public class MultiPleSelectBlockCustomView extends LinearLayout {
    public View rootView;//插入的布局文件
    public TextView titleView;//标题
    public GridLayout gridLayout;
    public Context context;//上下文
    public LayoutInflater inflater;
    public MultiPleSelectBlockCustomView(Context context) {
        super(context);
        initViews();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public MultiPleSelectBlockCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public MultiPleSelectBlockCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    /**
     * Inflates custom_view_single_block into this view and caches the grid and title references.
     * Every constructor calls it.
     */
    public void initViews() {
        //使用inflate方法将布局文件填充至该布局组件自身
        rootView = inflate(getContext(), R.layout.custom_view_single_block, this);
        //获取子视图的引用以方便进行参数设置
        gridLayout = rootView.findViewById(R.id.gl_block);
        TextView iv_star = rootView.findViewById(R.id.iv_star);
        titleView=rootView.findViewById(R.id.tv_title);
    }

    public void setItems(List<WorkTypeItemBean> items,  Context context,ItemSelectListener itemSelectListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // If the grid reference is missing, the layout is inflated again before the grid is
        // cleared and refilled.
        if (gridLayout == null) {
            initViews();
        }
        // Old tiles are removed first, so repeated calls replace the options rather than append to
        // them.
        gridLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View itemView = inflater.inflate(R.layout.adapter_item_choose_block, gridLayout, false);
            TextView tv_option = itemView.findViewById(R.id.tv_option);
            // Tile width is (screen width − 100dp − 2×16dp − 2×5dp) / 3. For example, on a 1080px
            // screen at density 3 that is (1080 − 300 − 96 − 30) / 3 = 218px.
            int width = (ScreenUtils.getScreenWidth(this.context) - DensityUtils.dip2px(this.context,100) - DensityUtils.dip2px(this.context,16) * 2 - DensityUtils.dip2px(this.context,5)*2) / 3;
            ViewGroup.LayoutParams lp = tv_option.getLayoutParams();
            lp.width = width;
            ViewGroup.MarginLayoutParams marginLayoutParams;
            // A MarginLayoutParams is ensured before setLayoutParams by wrapping the existing
            // params when they are another type. The width set above is carried into that copy.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            }else{
                marginLayoutParams = new ViewGroup.MarginLayoutParams(lp);
            }
            tv_option.setLayoutParams(marginLayoutParams);
            tv_option.setText(items.get(i).getName());
            // Copied into an effectively final local so the click lambda can capture the position.
            int index = i;
            tv_option.setOnClickListener(v ->{
                        // The style is chosen from the state before flipping. An unselected item
                        // turns blue-outlined with blue text, and a selected one turns grey with
                        // dark text. The flag is flipped after the restyle, so the listener sees
                        // the new state.
                        boolean isSelect = items.get(index).isSelect();
                        tv_option.setBackgroundResource(!isSelect?R.drawable.shape_blue_has_storke:R.drawable.shape_grey_solid);
                        tv_option.setTextColor(getResources().getColor(!isSelect?R.color.color_0089ff:R.color.color_333333));
                        items.get(index).setSelect(!isSelect);
                        if(itemSelectListener != null){
                            itemSelectListener.onItemSelected(items.get(index) ,index,SelectUtils.getSelectedResult(items));
                        }
                    }
            );
            gridLayout.addView(itemView);
        }
    }


    /**
     * position is the index in the list passed to setItems. result is whatever
     * SelectUtils.getSelectedResult builds from that list after the change.
     */
    public interface ItemSelectListener{
        void onItemSelected(WorkTypeItemBean itemBean,int position,String result);
    }

    public void setTitle(String title){
        this.titleView.setText(title);
    }
}
