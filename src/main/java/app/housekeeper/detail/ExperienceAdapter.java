/*
 * Renders work-experience entries as a date-range title above the experience text, formatting the
 * start and end times through DateUtils.
 */
package app.housekeeper.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HomeWorkExperienceListBean;

import app.util.DateUtils;

import java.util.List;

public class ExperienceAdapter extends BaseQuickAdapter<HomeWorkExperienceListBean, BaseViewHolder> {

    public ExperienceAdapter(List<HomeWorkExperienceListBean> servicePriceBeans) {
        super(R.layout.auto_domestic_detail_experience, servicePriceBeans);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void convert(BaseViewHolder helper, HomeWorkExperienceListBean item) {
        // A null entry is skipped without touching any of the cell's views.
        if(item==null)return;
        String endTime=item.getEndTime();
        // One fixed end-time string marks an ongoing job, so the title shows the start date
        // followed by "-至今" instead of a second formatted date; any other value, including an
        // empty one, is formatted as an end date.
        if(!TextUtils.isEmpty(endTime)&&"2121-01-01 00:00:00".equals(endTime)){
            helper.setText(R.id.tv_title,DateUtils.formatDate(item.getStartTime())+"-至今");
        }else{
            helper.setText(R.id.tv_title,DateUtils.formatDate(item.getStartTime())+"-"+DateUtils.formatDate(item.getEndTime()));
        }

        helper.setText(R.id.tv_content,item.getExperienceContent());
    }

}
