/*
 * Binds one chat record row: speaker and avatar, four rating bars, warning and remark texts, the
 * creation time and a nested four-column image grid. Visibility is chosen for each row from the
 * record: empty remark or warning texts hide their rows, type 2 marks the speaker as the customer,
 * and evaluateFlag 2 replaces the ratings with complaint info. The caller keeps totalCount in step
 * with the list through setTotalCount, so the last row drops its underline. A tapped image opens
 * ImagePreview over that row's photo list at the tapped index.
 */
package app.talk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.TalkListBean;
import com.teltevex.pandaassistant.module.domestic.evaluate.widget.CircularImage;

import uniform.custom.utils.LoadingUtils;
import lib.image.ImageLoader;

import java.util.List;

public class TalkListAdapter extends BaseQuickAdapter<TalkListBean.TalkListBeanItem, BaseViewHolder> {
    public Context context;
    /**
     * Until setTotalCount is called this stays 0, so the check against totalCount - 1, which is
     * -1, does not match an ordinary row position.
     */
    public int totalCount = 0;

    public TalkListAdapter(Context context, int dataLayoutId, List<TalkListBean.TalkListBeanItem> data) {
        super(dataLayoutId, data);
        this.context = context;
        addChildClickViewIds(R.id.tv_talk_delete);
    }

    @Override
    public void convert(final BaseViewHolder holder, final TalkListBean.TalkListBeanItem itemBean) {
        View talk_underline = holder.getView(R.id.talk_underline);
        // With totalCount 5, only the row at position 4 hides its underline, and every other row
        // shows it again in case it was recycled.
        if (holder.getAdapterPosition() == totalCount - 1) {
            talk_underline.setVisibility(View.GONE);
        } else {
            talk_underline.setVisibility(View.VISIBLE);
        }
        LoadingUtils loadingUtils = LoadingUtils.getInstance();
        CircularImage teacherHead = holder.getView(R.id.talker_head_img_teacher);
        CircularImage clientHead = holder.getView(R.id.talker_head_img_client);
        RatingBar workSkillRatingBar = holder.getView(R.id.work_skill_rating);
        RatingBar workStatusRatingBar = holder.getView(R.id.work_status_rating);
        RatingBar workHeartRatingBar = holder.getView(R.id.work_heart_rating);
        RatingBar personStatusRatingBar = holder.getView(R.id.person_status_rating);
        final RecyclerView recyclerView = holder.getView(R.id.rv_talk_img_list);
        TextView wanning_info = holder.getView(R.id.wanning_info);
        TextView tv_wanning_info = holder.getView(R.id.tv_wanning_info);
        TextView talk_info = holder.getView(R.id.talk_info);
        TextView tv_talk_info = holder.getView(R.id.tv_talk_info);
        // 获取备注内容和预警信息
        final String remarkContent = itemBean.getRemarkContent();
        final String warnInfo = itemBean.getWarnInfoNames();
        //判断预警信息与备注内容，如果为空，不展示
        if (remarkContent.equals("")) {
            loadingUtils.setVisibleFlag(talk_info, "false");
            loadingUtils.setVisibleFlag(tv_talk_info, "false");
        } else {
            loadingUtils.setVisibleFlag(talk_info, "true");
            loadingUtils.setVisibleFlag(tv_talk_info, "true");
        }
        if (warnInfo.equals("")) {
            loadingUtils.setVisibleFlag(wanning_info, "false");
            loadingUtils.setVisibleFlag(tv_wanning_info, "false");
        } else {
            loadingUtils.setVisibleFlag(wanning_info, "true");
            loadingUtils.setVisibleFlag(tv_wanning_info, "true");
        }
        // A new grid manager and ImageGridAdapter are created each time the row is bound.
        loadTalkImages(recyclerView, itemBean.getPhotoUrls());   //聊下图片
        // Type 2 labels the speaker as the customer and shows the client avatar. Any other type
        // shows the teacher avatar and sets the name and head image only when the record has them.
        if (itemBean.getType() == 2) {
            holder.setText(R.id.talker_name, "客户");
            teacherHead.setVisibility(View.GONE);
            clientHead.setVisibility(View.VISIBLE);
        } else {
            teacherHead.setVisibility(View.VISIBLE);
            clientHead.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(itemBean.getUserHead())) {
                ImageLoader.getInstance().loadUrl(teacherHead.getContext(),itemBean.getUserHead(),teacherHead);
            }
            if (!TextUtils.isEmpty(itemBean.getUserName())) {
                holder.setText(R.id.talker_name, itemBean.getUserName());
            }
        }
        // 家政员评分
        workSkillRatingBar.setRating(itemBean.getWorkSkill());
        workStatusRatingBar.setRating(itemBean.getWorkAttitude());
        workHeartRatingBar.setRating(itemBean.getResponsibility());
        personStatusRatingBar.setRating(itemBean.getMoralStanding());
        //预警信息
        holder.setText(R.id.tv_wanning_info, warnInfo.replaceAll(",", "丶"));
        //备注信息
        holder.setText(R.id.tv_talk_info, itemBean.getRemarkContent());
        // Drops the last three characters of the creation time, so a 19-character value shows its
        // first 16. The value needs at least three characters.
        holder.setText(R.id.talk_time, itemBean.getCreateTime().substring(0, (itemBean.getCreateTime().length() - 3)));
        Integer evaluateFlag = itemBean.getEvaluateFlag();
        // A null or 1 flag keeps the rating rows shown and the complaint rows hidden. Flag 2 hides
        // all eight rating views and shows complaint info when present. It also relabels and fills
        // the remark row when a remark exists.
        boolean complaint = evaluateFlag != null && evaluateFlag == 2;
        holder.setGone(R.id.work_skill_text, complaint);
        holder.setGone(R.id.work_skill_rating, complaint);
        holder.setGone(R.id.tv_work_status, complaint);
        holder.setGone(R.id.work_status_rating, complaint);
        holder.setGone(R.id.tv_work_heart, complaint);
        holder.setGone(R.id.work_heart_rating, complaint);
        holder.setGone(R.id.tv_person_status, complaint);
        holder.setGone(R.id.person_status_rating, complaint);
        // The complaint rows and the remark label are reset on every bind, so a recycled row that
        // showed a complaint returns to the default before the flag is checked.
        holder.setGone(R.id.tv_complaint, true);
        holder.setGone(R.id.tv_complaint_info, true);
        holder.setText(R.id.talk_info, R.string.talk_content);
        if (evaluateFlag != null) {
            switch(evaluateFlag){
                // Flag 1 keeps the defaults just set.
                case 1:
                  break;
                case 2:
                  // 投诉信息
                  String complainInfo = itemBean.getComplainInfoNames();
                  if (!TextUtils.isEmpty(complainInfo)) {
                    holder.setVisible(R.id.tv_complaint,true);
                    holder.setVisible(R.id.tv_complaint_info,true);
                    // Commas become 丶, matching how the warning names are shown.
                    holder.setText(R.id.tv_complaint_info,complainInfo.replaceAll(",","丶"));
                  }
                  if (!TextUtils.isEmpty(remarkContent)) {
                    holder.setText(R.id.talk_info, "备注内容：");
                    holder.setText(R.id.tv_talk_info,remarkContent);
                  }
                  break;
            }
        }
    }

    /**
     * Builds a fresh four-column grid for the row's photo URLs. A tap passes the whole list and
     * the tapped position to ImagePreview as the start index.
     */
    public final void loadTalkImages(final RecyclerView recyclerView, final List<String> photoUrls) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4, GridLayoutManager.VERTICAL, false);

        BaseQuickAdapter imgGridAdapter = new ImageGridAdapter(this.context, R.layout.talklist_imgitem, photoUrls);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imgGridAdapter);
        imgGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                ImagePreview imagePreview = ImagePreview.getInstance();
                imagePreview.setContext(recyclerView.getContext());
                imagePreview.setIndex(position);
                imagePreview.setImageList(photoUrls);
                imagePreview.setDownIconResId(R.mipmap.ic_down_img);
                imagePreview.start();
            }
        });
    }

    /**
     * Call this with the list size whenever the size changes and before rows are rebound, because
     * the last-row underline check reads it.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
