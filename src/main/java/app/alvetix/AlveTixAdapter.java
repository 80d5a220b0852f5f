/*
 * Binds each door-pass applicant record to a list row. A row shows the header image, loaded only
 * when its URL differs from the one cached in the view tag, plus name, gender, age and masked ID
 * number, with a status area chosen by the certificate status code. Rows in status 0 or 4 show a
 * selection icon that reflects the item's select flag, while statuses 1, 2 and 3 hide the icon and
 * show a status label instead. toggleSelect flips a flag in the adapter's data list and redraws
 * the rows, and hasSelected scans that same list, so both agree with what the rows show.
 */
package app.alvetix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AlveTixItemBean;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import lib.image.ImageLoader;
import app.util.ImageUtils;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Implements LoadMoreModule so the host list can page in more items through the adapter's
 * load-more support.
 */
public class AlveTixAdapter extends BaseQuickAdapter<AlveTixItemBean, BaseViewHolder> implements LoadMoreModule {
    public Context context;

    public AlveTixAdapter(Context context, List<AlveTixItemBean> datas) {
        super(R.layout.adapter_item_apply_door_pass_list, datas);
        this.context = context;
        // Registering the selection icon as a child click view sends taps on it to the adapter's
        // child-click listener as well as the row click.
        addChildClickViewIds(R.id.iv_select_icon);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void convert(BaseViewHolder viewHolder, AlveTixItemBean item) {
        ImageView userImage = (RoundImageView) viewHolder.findView(R.id.iv_header);
        Object object = userImage.getTag();
        // The tag holds the URL this view last loaded, so a recycled row that already shows this
        // item's image skips the reload and the repeat request.
        if (object == null || !object.equals(item.getHeadImg())) {
            userImage.setTag(item.getHeadImg());
            ImageLoader imageLoader = ImageLoader.getInstance();
            Context viewContext = getContext();
            String headImg = item.getHeadImg();
            // Asks ImageUtils.resize for a 72 by 72 variant of the URL. The 8 and the default head
            // drawable are passed through to the loader unchanged.
            headImg = ImageUtils.resize(headImg, 72, 72);
            imageLoader.load(viewContext,
                    headImg,
                    userImage,
                    8,
                    R.drawable.img_photo_head_default);
        }
        viewHolder.setText(R.id.tv_name, item.getName());
        viewHolder.setText(R.id.tv_gender, item.getGender());
        // Age is shown with the 岁 suffix, so 30 is displayed as "30岁".
        viewHolder.setText(R.id.tv_age, item.getAge() + "岁");
        // The ID number goes through ImageUtils.maskIdCard before it is displayed.
        viewHolder.setText(R.id.tv_id_num, ImageUtils.maskIdCard(item.getIdCard()));
        // Each branch sets the visibility of every view it uses because rows are recycled, and a
        // row reused from another status would otherwise keep that item's icon or label. Codes
        // outside 0 to 4 match no case and leave those views as the recycled row last had them.
        switch (item.getCertificateStatus()) {
            case 0:
            case 4:
                viewHolder.setGone(R.id.door_pass_status, true);
                viewHolder.setVisible(R.id.iv_select_icon, true);
                viewHolder.setGone(R.id.tv_note, true);
                // The selected state is drawn as the icon's background, so the redraw in
                // toggleSelect swaps it to match the flag.
                if (item.isSelect()) {
                    viewHolder.getView(R.id.iv_select_icon).setBackgroundResource(R.mipmap.ic_sex_selected);
                } else {
                    viewHolder.getView(R.id.iv_select_icon).setBackgroundResource(R.mipmap.ic_sex_unselect);
                }
                break;
            case 1:
                viewHolder.setGone(R.id.iv_select_icon, true);
                viewHolder.setGone(R.id.door_pass_status, false);
                viewHolder.findView(R.id.door_pass_status).setBackground(context.getResources().getDrawable(R.drawable.shape_orange_storke));
                viewHolder.setText(R.id.door_pass_status, "申请中");
                viewHolder.setTextColor(R.id.door_pass_status, ContextCompat.getColor(getContext(), R.color.color_e77400));
                // The note is shown only when getElseCompaniesCertificate is exactly 1. A null
                // value or any other number hides it. The null check must come first, because
                // comparing a null Integer with == 1 would unbox it and throw.
                viewHolder.setGone(R.id.tv_note, !(item.getElseCompaniesCertificate() != null && item.getElseCompaniesCertificate() == 1));
                break;
            case 2:
                viewHolder.setGone(R.id.iv_select_icon, true);
                viewHolder.setGone(R.id.door_pass_status, false);
                viewHolder.findView(R.id.door_pass_status).setBackground(context.getResources().getDrawable(R.drawable.shape_blue_storke_radius_20));
                viewHolder.setText(R.id.door_pass_status, "已发证");
                viewHolder.setTextColor(R.id.door_pass_status, ContextCompat.getColor(getContext(), R.color.color_0089ff));
                viewHolder.setGone(R.id.tv_note, !(item.getElseCompaniesCertificate() != null && item.getElseCompaniesCertificate() == 1));
                break;
            case 3:
                viewHolder.setGone(R.id.iv_select_icon, true);
                viewHolder.setGone(R.id.door_pass_status, false);
                // Status 3 has no label of its own, so a reused row drops the one it showed.
                viewHolder.findView(R.id.door_pass_status).setBackground(null);
                viewHolder.setText(R.id.door_pass_status, "");
                viewHolder.setGone(R.id.tv_note, !(item.getElseCompaniesCertificate() != null && item.getElseCompaniesCertificate() == 1));
                break;
        }
    }


    // 是否选中其中之一
    public boolean hasSelected() {
        // Returns at the first selected item. An empty list gives false.
        List<AlveTixItemBean> existList = getData();
        for (int i = 0; i < existList.size(); i++) {
            if (existList.get(i).isSelect()) {
                return true;
            }
        }
        return false;
    }

    // 选中和不选中
    public void toggleSelect(int position) {
        List<AlveTixItemBean> existList = getData();
        // position indexes the data list directly, so it must be within the list's range.
        boolean isSelect = existList.get(position).isSelect();
        existList.get(position).setSelect(!isSelect);
        // notifyDataSetChanged rebinds every visible row, not only the one that changed.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id names a slot rather than a particular applicant and
        // changes when items shift.
        return position;
    }
}
