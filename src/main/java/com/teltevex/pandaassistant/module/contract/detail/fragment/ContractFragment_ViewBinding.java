/*
 * Wires ContractFragment's fields to views in its inflated layout. The constructor looks up each
 * id in source, checks the view against the field's type and assigns it, so the fragment's view
 * fields are set once this object is built. ButterKnife's Utils throws when a required view is
 * missing or has the wrong type, and the quoted description names the field in the message. The
 * explanation row also gets a click listener that forwards to onButtonClick, and unbind leaves
 * every field as it is.
 */
package com.teltevex.pandaassistant.module.contract.detail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoDetailHorizontalView;

/**
 * Holds no state of its own; all the work happens in the constructor.
 */
public class ContractFragment_ViewBinding implements Unbinder {
  public ContractFragment_ViewBinding(final ContractFragment target, View source) {
    target.llPersonnelInfo = Utils.findRequiredViewAsType(source, R.id.ll_personnel_info, "field 'llPersonnelInfo'", LinearLayout.class);
    target.mPhotoImgRv = Utils.findRequiredViewAsType(source, R.id.add_photo_img_list, "field 'mPhotoImgRv'", RecyclerView.class);
    target.createNameTime = Utils.findRequiredViewAsType(source, R.id.create_name_time, "field 'createNameTime'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", AutoDetailHorizontalView.class);
    target.tvCustomerTel = Utils.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'tvCustomerTel'", AutoDetailHorizontalView.class);
    target.tvContractStyle = Utils.findRequiredViewAsType(source, R.id.tv_contract_style, "field 'tvContractStyle'", AutoDetailHorizontalView.class);
    target.tvContractDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'tvContractDate'", AutoDetailHorizontalView.class);
    target.tvHouseKeeperPay = Utils.findRequiredViewAsType(source, R.id.tv_house_keeper_pay, "field 'tvHouseKeeperPay'", AutoDetailHorizontalView.class);
    target.tvCustomerPay = Utils.findRequiredViewAsType(source, R.id.tv_customer_pay, "field 'tvCustomerPay'", AutoDetailHorizontalView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", AutoDetailHorizontalView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", AutoDetailHorizontalView.class);
    target.tvScheduledBalance = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_balance, "field 'tvScheduledBalance'", AutoDetailHorizontalView.class);
    target.tvAccommodation = Utils.findRequiredViewAsType(source, R.id.tv_accommodation, "field 'tvAccommodation'", AutoDetailHorizontalView.class);
    target.tvPayrollDate = Utils.findRequiredViewAsType(source, R.id.tv_payroll_date, "field 'tvPayrollDate'", AutoDetailHorizontalView.class);
    target.tvHousekeepingServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_housekeeping_service_fee, "field 'tvHousekeepingServiceFee'", AutoDetailHorizontalView.class);
    target.tvHouseKeeperWorksDays = Utils.findRequiredViewAsType(source, R.id.tv_house_keeper_works_days, "field 'tvHouseKeeperWorksDays'", AutoDetailHorizontalView.class);
    target.tvExpectedDateChildbirth = Utils.findRequiredViewAsType(source, R.id.tv_expected_date_childbirth, "field 'tvExpectedDateChildbirth'", AutoDetailHorizontalView.class);
    target.tvCustomTerms = Utils.findRequiredViewAsType(source, R.id.tv_custom_terms, "field 'tvCustomTerms'", AutoDetailHorizontalView.class);
    target.contractBasicInfoLl = Utils.findRequiredViewAsType(source, R.id.contract_basic_info_ll, "field 'contractBasicInfoLl'", LinearLayout.class);
    View view;
    // The explanation row is first fetched as a plain View because it serves both as a field and
    // as the click source for onButtonClick.
    view = Utils.findRequiredView(source, R.id.ll_contract_info_explain, "field 'llContractInfoExplain' and method 'onButtonClick'");
    // castView checks that the view found is a LinearLayout before it is stored.
    target.llContractInfoExplain = Utils.castView(view, R.id.ll_contract_info_explain, "field 'llContractInfoExplain'", LinearLayout.class);
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap opens the explanation screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.addSignContractList = Utils.findRequiredViewAsType(source, R.id.add_sign_contract_list, "field 'addSignContractList'", RecyclerView.class);
  }

  /**
   * Nothing is cleared here, so the target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
