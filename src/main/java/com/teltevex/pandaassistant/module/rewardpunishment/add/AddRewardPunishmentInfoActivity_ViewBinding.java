/*
 * Binds AddRewardPunishmentInfoActivity's annotated fields to views in the inflated layout and
 * wires the save button and both type tabs to onClicked, which switches on the view id. Each
 * lookup fails if its id is missing or has another type, so the layout must contain all seven ids.
 */
package com.teltevex.pandaassistant.module.rewardpunishment.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class AddRewardPunishmentInfoActivity_ViewBinding implements Unbinder {

    public AddRewardPunishmentInfoActivity_ViewBinding(final AddRewardPunishmentInfoActivity target, View source) {
        target.mRewardPunishmentNameEt = Utils.findRequiredViewAsType(source, R.id.et_reward_punishment_name, "field 'mRewardPunishmentNameEt'", EditText.class);
        target.mRewardPunishmentDetailEt = Utils.findRequiredViewAsType(source, R.id.et_reward_punishment_detail, "field 'mRewardPunishmentDetailEt'", EditText.class);
        target.mDetailLeftNumTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_left_num, "field 'mDetailLeftNumTv'", TextView.class);
        // The type tabs are both fields and click sources, so each view is found once, cast for
        // its field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_type_reward, "field 'mRewardTypeTv' and method 'onClicked'");
        target.mRewardTypeTv = Utils.castView(view, R.id.tv_type_reward, "field 'mRewardTypeTv'", TextView.class);
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a double tap does not run onClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_punishment, "field 'mPunishmentTypeTv' and method 'onClicked'");
        target.mPunishmentTypeTv = Utils.castView(view, R.id.tv_type_punishment, "field 'mPunishmentTypeTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mRewardPunishmentImgRv = Utils.findRequiredViewAsType(source, R.id.add_reward_punishment_img_list, "field 'mRewardPunishmentImgRv'", RecyclerView.class);
        // Save has no field; its view only carries the listener, which calls onClicked like the
        // tabs, so submit runs through the same switch.
        Utils.findRequiredView(source, R.id.tv_save, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
