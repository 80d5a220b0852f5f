/*
 * Binds SelectorNationActivity's cancel TextView from the given root, failing in
 * findRequiredViewAsType if tv_select_nation_cancel is missing; unbind leaves the field set.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.nation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class SelectorNationActivity_ViewBinding implements Unbinder {
    public SelectorNationActivity_ViewBinding(SelectorNationActivity selectorNationActivity, View view) {
        selectorNationActivity.mCancelTv = Utils.findRequiredViewAsType(view, R.id.tv_select_nation_cancel, "field 'mCancelTv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
