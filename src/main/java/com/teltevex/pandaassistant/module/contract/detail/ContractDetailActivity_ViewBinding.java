/*
 * Connects the detail activity to its layout: it finds each view by id in the source view, stores
 * it in the activity's public fields, and sends clicks from four of those views, plus the back
 * view, to onButtonClick. Each required lookup throws if its id is missing or has the wrong type,
 * and the description string names the field in that error.
 */
package com.teltevex.pandaassistant.module.contract.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.utils.topitemselector.MTopSelectorController;

public class ContractDetailActivity_ViewBinding implements Unbinder {
    public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
        // The selector and the pager are bound without click handlers, and each is cast in the
        // same call.
        target.topSelector = Utils.findRequiredViewAsType(source, R.id.layout_topSelector, "field 'topSelector'", MTopSelectorController.class);
        target.ContractInfoViewpager = Utils.findRequiredViewAsType(source, R.id.contract_info_viewpager, "field 'ContractInfoViewpager'", ViewPager.class);

        // One lookup serves both purposes: the view is cast into the field, and then it gets the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onButtonClick'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
        // Butter Knife's debouncing listener ignores clicks that arrive before the main thread has
        // finished handling the previous one, so a double tap does not start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_modify_state, "field 'tvModifyState' and method 'onButtonClick'");
        target.tvModifyState = Utils.castView(view, R.id.tv_modify_state, "field 'tvModifyState'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_modify_contract, "field 'tvModifyContract' and method 'onButtonClick'");
        target.tvModifyContract = Utils.castView(view, R.id.tv_modify_contract, "field 'tvModifyContract'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sign_electronic_contract, "field 'signElectronicContract' and method 'onButtonClick'");
        target.signElectronicContract = Utils.castView(view, R.id.sign_electronic_contract, "field 'signElectronicContract'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });

        // The back view is looked up only to attach the listener; it has no field in the activity.
        view = Utils.findRequiredView(source, R.id.top_view_back, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
