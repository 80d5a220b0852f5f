/*
 * A LinearLayout that inflates the same custom_view_single_block layout as the multiple-select
 * view and exposes only its title through setTitle. Each constructor calls initViews, which
 * inflates the layout into this view and caches rootView and titleView.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class SingleSelectBlockCustomView extends LinearLayout {
    public View rootView;//插入的布局文件
    public TextView titleView;//标题
    public SingleSelectBlockCustomView(Context context) {
        super(context);
        initViews();
        LayoutInflater inflater = LayoutInflater.from(context);
    }
    public SingleSelectBlockCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public SingleSelectBlockCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    /**
     * The layout is inflated with this view as root and attached, so its views become children of
     * this LinearLayout.
     */
    public void initViews() {
        //使用inflate方法将布局文件填充至该布局组件自身
        rootView = inflate(getContext(), R.layout.custom_view_single_block, this);
        //获取子视图的引用以方便进行参数设置
        GridLayout gridLayout = rootView.findViewById(R.id.gl_block);
        TextView iv_star = rootView.findViewById(R.id.iv_star);
        titleView=rootView.findViewById(R.id.tv_title);
    }

    /**
     * titleView is assigned by initViews, which every constructor runs, so it is set before this
     * can be called.
     */
    public void setTitle(String title){
        this.titleView.setText(title);
    }



}
