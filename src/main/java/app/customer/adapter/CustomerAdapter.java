/*
 * Renders each customer row from a `CustomerItemBean`, and pages through load-more via
 * `LoadMoreModule`. `convert` builds the region text, remarks, a follow-up line, the update-time
 * line, a source label and work-type tags. It hides each part when its data is missing. The three
 * lookup methods resolve codes and ids against enum and work-type lists held by `AppData`, so
 * those lists must be loaded before rows bind. Taps on the follow-up and phone buttons reach the
 * adapter's child-click listener.
 */
package app.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.CustomerItemBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.module.widget.AutoDetailHorizontalView;
import com.teltevex.pandaassistant.module.widget.AutoTextLineBreakLayout;

import app.data.AppData;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerItemBean, BaseViewHolder> implements LoadMoreModule {
    public CustomerAdapter(Context context, List<CustomerItemBean> data) {
        super(R.layout.adapter_item_customer, data);
        // Clicks on these two views go to the child-click listener rather than the row's item
        // click.
        addChildClickViewIds(R.id.tv_write_follow_up, R.id.tv_phone_call);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder baseViewHolder, CustomerItemBean workParent) {
        baseViewHolder.setText(R.id.tv_customer_title, workParent.getName());
        AutoDetailHorizontalView tvEmploymentArea = baseViewHolder.findView(R.id.tv_employment_area);
        StringBuilder areaNameBuilder = new StringBuilder();
        // Region text needs both province and city; area is appended only when present.
        if (workParent.getAddressChinese() != null && workParent.getAddressChinese().getProvinceName() != null && workParent.getAddressChinese().getCityName() != null) {
            // Equal province and city names are written once. Province A, city A and area X give
            // "AX"; province A, city B and area X give "ABX".
            if (workParent.getAddressChinese().getProvinceName().equals(workParent.getAddressChinese().getCityName())) {
                areaNameBuilder.append(workParent.getAddressChinese().getProvinceName());
            } else {
                areaNameBuilder.append(workParent.getAddressChinese().getProvinceName()).append(workParent.getAddressChinese().getCityName());
            }
            if (workParent.getAddressChinese().getAreaName() != null) {
                areaNameBuilder.append(workParent.getAddressChinese().getAreaName());
            }
            tvEmploymentArea.setContent(areaNameBuilder.toString());
            tvEmploymentArea.setVisibility(View.VISIBLE);
        } else {
            tvEmploymentArea.setVisibility(View.GONE);
        }
        AutoDetailHorizontalView tvRemarks = baseViewHolder.findView(R.id.tv_remarks);
        if (TextUtils.isEmpty(workParent.getMark())) {
            tvRemarks.setVisibility(View.GONE);
        } else {
            tvRemarks.setContent(workParent.getMark());
            tvRemarks.setVisibility(View.VISIBLE);
        }
        AutoDetailHorizontalView tvFollowUp = baseViewHolder.findView(R.id.tv_follow_up);
        //跟进信息是空的时候，走显示状态变更逻辑
        if (!TextUtils.isEmpty(workParent.getFollowMark())) {
            tvFollowUp.setVisibility(View.VISIBLE);
            tvFollowUp.setContent(workParent.getFollowMark());
        } else {
            StringBuilder titleFollowUp = new StringBuilder();
             // Both lookups return "" for a null or unknown code, which drives the branches below.
             String statusName = getStatusName(workParent.getPreStatus());
            String statusName1 = getStatusName(workParent.getCurrentStatus());
            if (!TextUtils.isEmpty(statusName)) {
                titleFollowUp.append("由").append(statusName);
            }
            if (!TextUtils.isEmpty(statusName1)) {
                titleFollowUp.append("变为").append(statusName1);
            }
            // Both statuses resolved gives "由P变为C", and only the current one gives "变为C". When
            // neither resolves the text is empty and the view is hidden.
            if (titleFollowUp.toString().length() <= 0) {
                tvFollowUp.setVisibility(View.GONE);
            } else {
                tvFollowUp.setVisibility(View.VISIBLE);
                tvFollowUp.setContent(titleFollowUp.toString());
            }
        }

        StringBuilder updatTimeBuilder = new StringBuilder();
        if (workParent.getUpdateTime() != null) {
            // Drops the last three characters of the time string. A value shorter than three
            // characters makes `substring` throw.
            updatTimeBuilder.append(workParent.getUpdateTime().substring(0, workParent.getUpdateTime().length() - 3));
        }
        if (workParent.getUpdateUserPassName() != null) {
            updatTimeBuilder.append(" ").append(workParent.getUpdateUserPassName()).append("更新");
        }
        baseViewHolder.setText(R.id.tv_time_record_update, updatTimeBuilder.toString());
        String sourceName = getSourceName(workParent.getSource());
        if (!TextUtils.isEmpty(sourceName)) {
            baseViewHolder.setText(R.id.tv_work_label, sourceName);
        }
        // Text is only set when a name resolved. An empty name hides the label, so a recycled
        // row's old text is not shown.
        baseViewHolder.setVisible(R.id.tv_work_label, !TextUtils.isEmpty(sourceName));
        AutoTextLineBreakLayout autoTextLineBreakLayout = baseViewHolder.findView(R.id.line_tags);
        // The tag layout may be absent from the row, so a missing view skips tags entirely.
        if (autoTextLineBreakLayout != null ) {
            String workType = workParent.getWorkType();
            if (TextUtils.isEmpty(workType)){
                autoTextLineBreakLayout.setVisibility(View.GONE);
            }else {
                autoTextLineBreakLayout.setVisibility(View.VISIBLE);
                autoTextLineBreakLayout.setLables(getWorkTypeNames(workType));
            }
        }
    }
    /**
     * Scans the status enum for a matching code and returns its name. A null code returns ""
     * without touching `AppData`.
     */
    public String getStatusName(Integer wid) {
        if (wid == null) {
            return "";
        }
        List<BasicItemInfoEnumsBean> statusEnum = AppData.getAppData().getAddBaseInfoEnums().getStatusEnum();
        for (int i = 0; i < statusEnum.size(); i++) {
            if (wid == statusEnum.get(i).getCode())
                return statusEnum.get(i).getName();
        }
        return "";
    }

    /**
     * Linear scan of the origin enum; an unmatched code yields "".
     */
    public String getSourceName(int wid) {
        List<BasicItemInfoEnumsBean> originEnum = AppData.getAppData().getAddBaseInfoEnums().getOriginEnum();
        for (int i = 0; i < originEnum.size(); i++) {
            if (wid == originEnum.get(i).getCode())
                return originEnum.get(i).getName();
        }
        return "";
    }

    /**
     * Splits a comma-separated id list and maps each id to the first work type whose id, as text,
     * equals it. Unmatched ids are dropped, and order and repeats follow the input. For example,
     * "3,9" with only id 3 known ("A") yields ["A"].
     */
    public  List<String> getWorkTypeNames(String workType){
        List<String>  workTypeStr = new ArrayList<>();
        String[] wids = workType.split(",");
        List<WorkTypeItemBean> workTypeList = AppData.getAppData().getWorkTypes();
        for (int j = 0; j < wids.length; j++) {
            for (int i = 0; i < workTypeList.size(); i++) {
                // String comparison, so an id with surrounding spaces such as " 3" does not match
                // 3.
                if (wids[j].equals(workTypeList.get(i).getId()+"")){
                    workTypeStr.add(workTypeList.get(i).getName());
                    break;
                }
            }
        }
        return workTypeStr;
    }
}
