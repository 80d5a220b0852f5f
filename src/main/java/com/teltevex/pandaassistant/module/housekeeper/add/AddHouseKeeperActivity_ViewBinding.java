/*
 * Looks up the tab strip and the pager in the activity's root view by id and stores them in its
 * fields, stopping with an exception that names the field if an id is missing or has another view
 * type.
 */
package com.teltevex.pandaassistant.module.housekeeper.add;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltevex.jiafuassistant.R;

public class AddHouseKeeperActivity_ViewBinding implements Unbinder {

    public AddHouseKeeperActivity_ViewBinding(final AddHouseKeeperActivity target, final View view) {
        target.mHouseKeeperStl = Utils.findRequiredViewAsType(view, R.id.stl_fragment_tab, "field 'mHouseKeeperStl'", SlidingTabLayout.class);
        target.mHouseKeeperVp = Utils.findRequiredViewAsType(view, R.id.vp_house_keeper_fragment_display, "field 'mHouseKeeperVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
