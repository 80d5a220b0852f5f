/*
 * Binds PersonalSettingActivity's head image and nickname views from the layout and sends clicks
 * on three views to its onClicked method, which switches on the view id.
 */
package com.teltevex.pandaassistant.module.mine.personalsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.domestic.evaluate.widget.CircularImage;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
    public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
        // Fails with an exception naming the field when the id is missing or the view has another
        // type.
        target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.iv_setting_head, "field 'mHeadImgIv'", CircularImage.class);
        target.mExternalAddress = Utils.findRequiredViewAsType(source, R.id.tv_external_address, "field 'mExternalAddress'", TextView.class);
        View view;
        // The three click targets have no fields; each gets a debouncing listener so a fast double
        // tap is handled once.
        view = Utils.findRequiredView(source, R.id.tv_setting_name, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_external_address, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_pwd, "method 'onClicked'");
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
