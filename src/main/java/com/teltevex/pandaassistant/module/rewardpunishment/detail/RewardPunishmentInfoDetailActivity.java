/*
 * Shows one reward or punishment record that was passed in its launch intent. start() stores the
 * bean as an extra, and initView reads it back and hands it to showDetail. showDetail fills in the
 * name, the type label and the detail text, and lays the photos out in a four-column grid. Tapping
 * a photo opens a full-screen preview that starts at the tapped photo and can page through the
 * whole photo list.
 */
package com.teltevex.pandaassistant.module.rewardpunishment.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.RewardPunishmentListItemBean;

import java.util.List;

import app.reward.detail.RewardDetailAdapter;
import app.reward.detail.RewardDetailPresenter;
import app.reward.detail.RewardDetailView;
import uniform.custom.activity.BaseMVPActivity;
import uniform.custom.utils.StatusBarUtils;

public class RewardPunishmentInfoDetailActivity extends BaseMVPActivity<RewardDetailPresenter> implements RewardDetailView {

    @BindView(R.id.tv_reward_punishment_name)
    public TextView mRewardPunishmentNameTv;
    @BindView(R.id.tv_type)
    public TextView mRewardPunishmentTypeTv;
    @BindView(R.id.tv_reward_punishment_detail)
    public TextView mRewardPunishmentDetailTv;
    @BindView(R.id.add_reward_punishment_img_list)
    public RecyclerView mRewardPunishmentImgRv;

    /**
     * The extra key must match the one initView reads back, or the screen opens with no data.
     */
    public static void start(Context context, RewardPunishmentListItemBean data) {
        Intent intent = new Intent();
        intent.putExtra("reward_punishment_detail_data", data);
        intent.setClass(context, RewardPunishmentInfoDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_reward_punishment_info_detail;
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar("查看奖惩信息", true);

        // A missing or wrong-type extra gives null here, so showDetail is skipped and the views
        // keep whatever text the layout gives them.
        RewardPunishmentListItemBean data = (RewardPunishmentListItemBean) intent.getSerializableExtra("reward_punishment_detail_data");
        if (data != null) {
            showDetail(data);
        }
    }

    /**
     * Each field is written only when it has a value: an empty name or detail, or a type other
     * than 1 or 2, leaves that view's current text unchanged. For example, type 2 shows the
     * punishment label, and type 3 shows nothing new.
     */
    public final void showDetail(RewardPunishmentListItemBean data) {
        String name = data.getRewardPunishmentName();
        if (!TextUtils.isEmpty(name)) {
            mRewardPunishmentNameTv.setText(name);
        }

        int type = data.getType();
        if (type == 1) {
            mRewardPunishmentTypeTv.setText("奖励");
        } else if (type == 2) {
            mRewardPunishmentTypeTv.setText("惩罚");
        }

        String detail = data.getRewardPunishmentDetails();
        if (!TextUtils.isEmpty(detail)) {
            mRewardPunishmentDetailTv.setText(detail);
        }

        // The same list object goes to the adapter and to the preview, so a grid position can be
        // used directly as a preview index.
        List<String> photoList = data.getPhotoList();

        // Four columns stacked vertically, so six photos form one row of four and a second row of
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        RewardDetailAdapter rewardDetailAdapter = new RewardDetailAdapter(photoList);
        mRewardPunishmentImgRv.setLayoutManager(gridLayoutManager);
        mRewardPunishmentImgRv.setAdapter(rewardDetailAdapter);

        rewardDetailAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The URL is read from the adapter's data at the tapped position, and an empty URL
            // opens no preview.
            String url = (String) adapter.getData().get(position);

            if (!TextUtils.isEmpty(url)) {
                // 预览点击的图片
                cc.shinichi.library.ImagePreview imagePreview = cc.shinichi.library.ImagePreview.getInstance();
                imagePreview.setContext(RewardPunishmentInfoDetailActivity.this);
                // The tapped position becomes the starting page, so tapping the third photo
                // (position 2) opens the preview on photoList entry 2.
                imagePreview.setIndex(position);
                imagePreview.setImageList(photoList);
                imagePreview.setDownIconResId(R.mipmap.ic_down_img);
                imagePreview.start();
            }
        });

    }

    @Override
    public RewardDetailPresenter createPresenter() {
        // The presenter is built with this activity as its view.
        return new RewardDetailPresenter(this);
    }

}
