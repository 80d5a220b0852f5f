/*
 * Connects the detail activity to its layout by finding each required view by id and storing it in
 * the matching public field. Utils.findRequiredViewAsType fails with an exception that names the
 * field if a view is missing or has the wrong type. unbind does nothing, so the fields stay
 * assigned after it is called.
 */
package com.teltevex.pandaassistant.module.rewardpunishment.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class RewardPunishmentInfoDetailActivity_ViewBinding implements Unbinder {

    public RewardPunishmentInfoDetailActivity_ViewBinding(RewardPunishmentInfoDetailActivity target, View source) {
        // The field-name string is used only in the error message when the view cannot be found or
        // cast.
        target.mRewardPunishmentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_punishment_name, "field 'mRewardPunishmentNameTv'", TextView.class);
        target.mRewardPunishmentTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mRewardPunishmentTypeTv'", TextView.class);
        target.mRewardPunishmentDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_punishment_detail, "field 'mRewardPunishmentDetailTv'", TextView.class);
        target.mRewardPunishmentImgRv = Utils.findRequiredViewAsType(source, R.id.add_reward_punishment_img_list, "field 'mRewardPunishmentImgRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
