/*
 * Attaches the template screen's sliding tab strip and view pager from the inflated layout to
 * their fields before initPage uses them. Each lookup fails if the layout lacks the view, and
 * unbind releases nothing.
 */
package com.teltevex.pandaassistant.module.contract.template;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltevex.jiafuassistant.R;

public class ContractTemplateActivity_ViewBinding implements Unbinder {
    public ContractTemplateActivity_ViewBinding(ContractTemplateActivity target, View source) {
        target.mHouseKeeperStl = Utils.findRequiredViewAsType(source, R.id.stl_fragment_tab, "field 'mHouseKeeperStl'", SlidingTabLayout.class);
        target.mContractTemplateVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_display, "field 'mContractTemplateVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
