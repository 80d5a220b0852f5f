/*
 * Binds MineFragment's view fields from the inflated layout and sends clicks on five views to its
 * onClicked method, which switches on the view id.
 */
package com.teltevex.pandaassistant.module.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.domestic.evaluate.widget.CircularImage;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // findRequiredViewAsType fails with an exception naming the given field when the id is
        // missing or the view has another type.
        target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.iv_setting_head, "field 'mHeadImgIv'", CircularImage.class);
        target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_store_name, "field 'mStoreNameTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'mNameTv'", TextView.class);
        target.mStoreStaffManagerAreaLl = Utils.findRequiredViewAsType(source, R.id.ll_store_staff_manager_area, "field 'mStoreStaffManagerAreaLl'", LinearLayout.class);
        View view;
        // The staff row is both a field and a click target, so it is looked up once, cast for the
        // field, then given the listener.
        view = Utils.findRequiredView(source, R.id.rl_staff_manager, "field 'mStaffManagerLl' and method 'onClicked'");
        target.mStaffManagerLl = Utils.castView(view, R.id.rl_staff_manager, "field 'mStaffManagerLl'", RelativeLayout.class);
        // The debouncing listener drops clicks that come in before the previous one is reset, so a
        // fast double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The remaining four views only take clicks and have no field.
        view = Utils.findRequiredView(source, R.id.rl_setting_head_area, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_store_manager, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_switch_store, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    /**
     * Leaves the bound fields and listeners in place.
     */
    @Override
    public void unbind() {
    }
}
