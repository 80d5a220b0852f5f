/*
 * Shows a read-only summary of a company's registration and its review history. The constructor
 * does all the work: it looks up the views under rootView, and then, if a bean is given, fills in
 * the review status, the basic fields, the store address and one inflated row per review record.
 * Nothing is kept after construction apart from the view references, so showing new data means
 * building a new instance.
 */
package app.register.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CompanyDetailBean;
import com.teltevex.pandaassistant.bean.DtoListBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

import app.util.DateUtils;

import java.util.List;

/**
 * 企业审核详情界面
 */
public class CompanyDetailView {

    private View rootView;
    private ImageView statusIcon;
    private TextView statusText;
    private LinearLayout refuseReasonLayout;
    private AutoAddCustomerItemView companyNameItem, administratorNameItem, phoneItem, passwordItem, storeLocationItem, houseNumberItem;

    public CompanyDetailView(Context context, View rootView, CompanyDetailBean companyDetailBean) {
        this.rootView = rootView;
        this.statusIcon = this.rootView.findViewById(R.id.iv_examine);
        this.statusText = this.rootView.findViewById(R.id.tv_examine);
        this.refuseReasonLayout = this.rootView.findViewById(R.id.ll_refuse_reason);
        companyNameItem = this.rootView.findViewById(R.id.finish_company_name);
        companyNameItem = this.rootView.findViewById(R.id.finish_company_name);
        administratorNameItem = this.rootView.findViewById(R.id.finish_administrators_name);
        phoneItem = this.rootView.findViewById(R.id.finish_phone_num);
        passwordItem = this.rootView.findViewById(R.id.finish_password);
        storeLocationItem = this.rootView.findViewById(R.id.finish_store_location);
        houseNumberItem = this.rootView.findViewById(R.id.finish_building_or_house_number);
        // With a null bean the views are still looked up, but they keep whatever the layout gives
        // them by default.
        if (companyDetailBean == null) return;
        //状态修改
        if (companyDetailBean.getStatus() == 0) {
            //审核中
            statusText.setText(R.string.under_review);
            statusIcon.setBackgroundResource(R.mipmap.icon_under_review);
        } else if (companyDetailBean.getStatus() == 1) {
            //已通过
            statusText.setText(R.string.passed);
            statusIcon.setBackgroundResource(R.mipmap.icon_adopt);
        } else {
            //已拒绝
            statusText.setText(R.string.rejected);
            statusIcon.setBackgroundResource(R.mipmap.icon_refuse);
        }
        //基本信息初始化
        companyNameItem.setTvContent(companyDetailBean.getCompanyName());
        administratorNameItem.setTvContent(companyDetailBean.getUserName());
        phoneItem.setTvContent(companyDetailBean.getPhone());
        // The password row always shows this fixed text; the bean is not read for it.
        passwordItem.setTvContent("DEFAULT_PASSWORD（登录后可修改）");
        // The bean is expected to carry a store address whose province name is not null, because
        // equals is called on it directly.
        CompanyDetailBean.StoreAddressDtoBean storeAddress = companyDetailBean.getStoreAddressDto();
        StringBuilder str = new StringBuilder();
        // When the province and city names are equal, the name is added only once. For example,
        // province "A", city "A" and area "B" give "AB", while province "A", city "C" and area "B"
        // give "ACB".
        if (storeAddress.getProvinceName().equals(storeAddress.getCityName())){
            str.append(storeAddress.getProvinceName());
        }else {
            str.append(storeAddress.getProvinceName());
            str.append(storeAddress.getCityName());
        }
        str.append(storeAddress.getAreaName());
        storeLocationItem.setTvContent(str.toString());
        // An empty or null house number hides the whole row instead of showing a blank value.
        if (!TextUtils.isEmpty(companyDetailBean.getHouseNumber())){
            houseNumberItem.setTvContent(companyDetailBean.getHouseNumber());
        }else {
            houseNumberItem.setVisibility(View.GONE);
        }
        // Records are appended to refuseReasonLayout without clearing it first, so the rows shown
        // come from this one bean only if the layout starts out empty.
        if (companyDetailBean.getDtoList() != null && companyDetailBean.getDtoList().size() > 0) {
            List<DtoListBean> dtoList = companyDetailBean.getDtoList();
            refuseReasonLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dtoList.size(); i++) {
                DtoListBean dtoListBean = dtoList.get(i);
                // Each row is inflated with no parent, so any layout params on the root of
                // include_audit_records are dropped when it is added with addView.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_audit_records, null);
                TextView refuseStatus = linearLayout.findViewById(R.id.tv_refuse_status);
                TextView refuseTime = linearLayout.findViewById(R.id.tv_refuse_time);
                TextView refuseDesc = linearLayout.findViewById(R.id.tv_refuse_desc);
                // Review in progress and passed share one colour; every other status gets the
                // second colour.
                if (dtoListBean.getStatus() == 0) {
                    //审核中
                    refuseStatus.setText(R.string.under_review);
                    refuseStatus.setTextColor(ContextCompat.getColor(context, R.color.color_0089ff));
                } else if (dtoListBean.getStatus() == 1) {
                    //已通过
                    refuseStatus.setText(R.string.passed);
                    refuseStatus.setTextColor(ContextCompat.getColor(context, R.color.color_0089ff));
                } else {
                    //已拒绝
                    refuseStatus.setText(R.string.rejected);
                    refuseStatus.setTextColor(ContextCompat.getColor(context, R.color.color_ff3737));
                }
                refuseTime.setText(DateUtils.formatTime(dtoListBean.getCreateTime()));
                refuseDesc.setText(dtoListBean.getMark());
                refuseReasonLayout.addView(linearLayout);
            }
        } else {
            refuseReasonLayout.setVisibility(View.GONE);
        }
    }

    public void setListener(RegisterStepListener listener) {
    }
}
