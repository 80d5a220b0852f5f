/*
 * Binds each contract list item to one row: a rounded head-image thumbnail, labelled texts for
 * housekeeper, customer, both pay amounts and the contract period, an optional creator line, and a
 * status icon. Amounts are cut to whole numbers by formatAmount. The adapter registers itself as
 * its own item-child-click listener in the constructor.
 */
package app.contract.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractListBean;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.ui.contract.status.ContractStatusIcons;
import lib.image.ImageLoader;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.ContractListItemBean, BaseViewHolder>
        implements OnItemChildClickListener, LoadMoreModule {
    public ContractListAdapter(Context context, List<ContractListBean.ContractListItemBean> list) {
        super(R.layout.adapter_item_contract_list, list);
        setOnItemChildClickListener(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, ContractListBean.ContractListItemBean item) {
        RoundImageView ivHeader = helper.findView(R.id.iv_header);
        ImageLoader imageLoader = ImageLoader.getInstance();
        Context context = getContext();
        String headImg = item.getHeadImg();
        // The head URL is rewritten to a 72x72 thumbnail before loading, so each row fetches a
        // small image; the default head drawable is passed to the loader along with it.
        headImg = ImageUtils.getThumbnailUrl(headImg, 72, 72);
        imageLoader
                .loadRoundImage(context,
                        headImg,
                        ivHeader,
                        8,
                        R.drawable.img_photo_head_default);
        helper.setText(R.id.tv_work_type, item.getTypeStr());
        helper.setText(R.id.tv_house_keeper_name, "家政员：" + item.getBelreriaName());
        helper.setText(R.id.tv_customer_name, "客户：" + item.getCustomerName());
        helper.setText(R.id.house_keeper_pay, "家政员工资 ¥" + formatAmount(item.getBelreriaSalary()));
        helper.setText(R.id.customer_service_pay, "客户服务费 ¥" + formatAmount(item.getCustomerServiceCharge()));
        // Both contract dates go through DateUtils.formatDate and are joined with 至, giving
        // 合同期：start至end.
        helper.setText(R.id.tv_contract_time, "合同期：" + DateUtils.formatDate(item.getStartTime()) + "至" + DateUtils.formatDate(item.getEndTime()));
        // Text is set only when a creator name exists; the next line hides the view otherwise, so
        // stale text left in a recycled row never shows.
        if (!TextUtils.isEmpty(item.getCreateUserName())) {
            helper.setText(R.id.tv_record_name, item.getCreateUserName() + "录入");
        }
        helper.setVisible(R.id.tv_record_name, !TextUtils.isEmpty(item.getCreateUserName()));
        // A null status removes the status view; a non-null status has to show it again, because
        // this holder may have hidden it for an earlier item.
        if (item.getStatus() == null) {
            helper.setGone(R.id.service_state, true);
        } else {
            helper.setGone(R.id.service_state, false);
            ContractStatusIcons.setStatusIcon(item.getStatus(), helper.findView(R.id.service_state));
        }

    }


    // Keeps only the integer part of the amount's text form
    public final String formatAmount(float amount) {
        // Works on the float's string form, so no rounding happens: 3500.0f becomes "3500.0" and
        // then "3500", and 1234.56f gives "1234".
        return ("" + amount).split("\\.")[0];
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
