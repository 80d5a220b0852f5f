/*
 * Renders each housekeeper record as a list row and handles the share and phone-call buttons
 * inside those rows. The library calls convert for every visible row. It fills the avatar, name,
 * age, experience, native place, summary, update time, favourite marker, status badge and up to
 * five work-type tags, using applyStatusStyle for the badge and getWorkTypeNames for the tags. The
 * constructor registers the two button ids so their taps reach onItemChildClick, which reads the
 * tapped record from the adapter data and either opens the share dialog or starts the dialer.
 */
package belreria.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.bean.WorkStatusEnum;
import com.teltevex.pandaassistant.bean.WorkTypeListBean;
import com.teltevex.pandaassistant.module.widget.AutoTextLineBreakLayout;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import app.ui.popup.ShareDialog;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.ToastUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import lib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 家政员列表适配器
 *
 */
public class HouseKeeperListAdapter extends BaseQuickAdapter<HouseKeeperListItemBean, BaseViewHolder> implements OnItemChildClickListener, LoadMoreModule {

    /**
     * Context given by the owner; onItemChildClick uses it to start the dial activity, so it must
     * be able to launch activities.
     */
    public Context mContext;

    /**
     * One share dialog is built per adapter and reused for every row's share tap.
     */
    public ShareDialog shareHelper;

    public HouseKeeperListAdapter(Context context, List<HouseKeeperListItemBean> list) {
        super(R.layout.adapter_item_domestic_list, list);
        mContext = context;
        // Registering these ids is what routes taps on the share and call buttons to
        // onItemChildClick.
        this.addChildClickViewIds(R.id.tv_share, R.id.tv_phone_call);
        this.setOnItemChildClickListener(this);
        if (shareHelper == null) {
            shareHelper = new ShareDialog(context);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, so the record is whatever sits
        // there at tap time.
        HouseKeeperListItemBean item = (HouseKeeperListItemBean) adapter.getData().get(position);
        if (view.getId() == R.id.tv_share) {

            String iconStr = item.getHeadImg();
            iconStr = ImageUtils.resizeImageUrl(iconStr, 72, 72);

            String nurseId = item.getId() + "";
            // The shared page carries the record id as a query parameter, so id 42 gives
            // belreriaInfo?id=42.
            String page = "belreriaInfo?id=" + nurseId;

            if (shareHelper != null) {
                shareHelper.showImageUrlShare(ImageUtils.getShareTitle(item), ImageUtils.getShareDesc(item), iconStr, page);
            }
        } else if (view.getId() == R.id.tv_phone_call) {
            // A null edit flag ends the tap with no toast at all. Only a value of 1 allows
            // dialing, and any other value shows the no-permission toast.
            Integer isNurse = item.getEditFlag();
            if (isNurse != null) {
                if (isNurse == 1) {
                    if (item != null && !TextUtils.isEmpty(item.getPhone())) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + item.getPhone()));
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.show("电话号码为空");
                    }
                } else {
                    ToastUtils.show("暂无权限联系该家政员");
                }
            }
        }
    }

    /**
     * Chooses the badge background and text colour by comparing the shown status text with the
     * enum status strings. The argument must be non-null, which convert ensures by checking it is
     * non-empty first. Vacation and profession change share the grey style, and text matching no
     * listed status falls through to the blue style.
     */
    public void applyStatusStyle(String nurse_status_des, TextView view) {
        if (nurse_status_des.equals(WorkStatusEnum.Job_Waiting.getStatus())) {
            view.setBackgroundResource(R.drawable.shape_orange_storke);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e77400));
        } else if (nurse_status_des.equals(WorkStatusEnum.BlackList.getStatus())) {
            view.setBackgroundResource(R.drawable.shape_333_storke);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        } else if (nurse_status_des.equals(WorkStatusEnum.Change_Profession.getStatus()) || nurse_status_des.equals(WorkStatusEnum.Vacation.getStatus())) {
            view.setBackgroundResource(R.drawable.shape_bbb_storke);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bbbbbb));
        } else {
            view.setBackgroundResource(R.drawable.shape_blue_storke_radius_20);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0089ff));
        }
    }


    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void convert(BaseViewHolder holder, HouseKeeperListItemBean item) {

        // 加载图片
        RoundImageView iconView = (RoundImageView) holder.findView(R.id.iv_header);
        ImageLoader imageLoader = ImageLoader.getInstance();
        String iconStr = item.getHeadImg();
        // The avatar URL goes through resizeImageUrl at 72 by 72, the same call the share
        // thumbnail uses. The loader then draws it with corner radius 8 and the default head
        // drawable as placeholder.
        iconStr = ImageUtils.resizeImageUrl(iconStr, 72, 72);
        imageLoader.loadRoundImage(getContext(), iconStr, iconView, 8, R.drawable.img_photo_head_default);

        // 姓名
        holder.setText(R.id.tv_title, item.getName());
        // 设置年龄
        if (item.getAge() > 0) {
            // An age of zero or below hides both the age text and its separator view, so no empty
            // slot is left.
            holder.setText(R.id.tv_age, item.getAge() + "");
            holder.setGone(R.id.tv_age, false);
            holder.setGone(R.id.age_view, false);
        } else {
            holder.setGone(R.id.tv_age, true);
            holder.setGone(R.id.age_view, true);
        }

        // 经验
        if (TextUtils.isEmpty(item.getExperienceChinese())) {
            holder.setGone(R.id.tv_experience, true);
        } else {
            holder.setText(R.id.tv_experience, item.getExperienceChinese() + "经验");
            holder.setGone(R.id.tv_experience, false);
        }

        // 籍贯
        if (item.getHouseholdRegisterDto() != null && !TextUtils.isEmpty(item.getHouseholdRegisterDto().getProvinceName())) {
            // Province names ending in 区 are used whole. Any other name drops its last character
            // before 人 is appended, so a three-character name keeps its first two. The non-empty
            // check above keeps the substring length at zero or more.
            if (item.getHouseholdRegisterDto().getProvinceName().endsWith("区")) {
                holder.setText(R.id.tv_native_place, item.getHouseholdRegisterDto().getProvinceName() + "人");
            } else {
                holder.setText(R.id.tv_native_place, item.getHouseholdRegisterDto().getProvinceName().substring(0, item.getHouseholdRegisterDto().getProvinceName().length() - 1) + "人");
            }
            holder.setGone(R.id.tv_native_place, false);
            // The native place and experience_view are always shown and hidden together.
            holder.setGone(R.id.experience_view, false);
        } else {
            holder.setGone(R.id.tv_native_place, true);
            holder.setGone(R.id.experience_view, true);
        }

        // 简述
        if (TextUtils.isEmpty(item.getBriefIntroduction())) {
            holder.setGone(R.id.tv_desc, true);
        } else {
            holder.setGone(R.id.tv_desc, false);
            holder.setText(R.id.tv_desc, item.getBriefIntroduction());
        }

        // 更新时间
        String timeStr = DateUtils.formatDate(item.getUpdateTime());
        holder.setText(R.id.tv_time_update, timeStr);

        // 是否加入了收藏
        boolean isCollect = item.getIsCollect() == 1;
        holder.setVisible(R.id.iv_collect, isCollect);

        TextView titleView = holder.findView(R.id.door_house_state);
        // The badge is styled only when its text is present, so applyStatusStyle never receives an
        // empty or null status.
        if (!TextUtils.isEmpty(item.getWorkStatusChinese())) {
            holder.setText(R.id.door_house_state, item.getWorkStatusChinese());
            holder.setVisible(R.id.door_house_state, true);
            applyStatusStyle(item.getWorkStatusChinese(), titleView);
        } else {
            holder.setVisible(R.id.door_house_state, false);
        }

        AutoTextLineBreakLayout lineTags = (AutoTextLineBreakLayout) holder.findView(R.id.line_tags);

        // The tag layout is null-checked, so a row layout without it simply skips the tags.
        if (lineTags != null) {
            List<WorkTypeListBean> workTypeListBeans = item.getWorkTypeList();
            if (workTypeListBeans != null && workTypeListBeans.size() > 0) {
                lineTags.setVisibility(View.VISIBLE);
                List<String> workTypes = getWorkTypeNames(workTypeListBeans);

                lineTags.setLables(workTypes);
            } else {
                lineTags.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Copies the names of at most the first five work types, in list order. A list of eight yields
     * five names, and an empty list yields an empty result.
     */
    public List<String> getWorkTypeNames(List<WorkTypeListBean> list) {
        List<String> user = new ArrayList<>();
        int count = Math.min(list.size(), 5);
        for (int i = 0; i < count; i++) {
            user.add(list.get(i).getName());
        }
        return user;
    }

}
