/*
 * Binds the add-contract form by resolving each view id within source and storing the view in a
 * field of AddContractActivity. Every tappable view also gets a debounced listener that forwards
 * the view to target.onClicked. Plain inputs such as phone, name, fees, salary and remarks are
 * only looked up, so they are reached through their fields alone. The pickers, accommodation
 * choices and initiate button also route their clicks. All binding happens in the constructor in a
 * fixed order, and a missing or wrongly typed view stops it with an exception.
 */
package com.teltevex.pandaassistant.module.contract.add;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

public class AddContractActivity_ViewBinding implements Unbinder {

  public AddContractActivity_ViewBinding(final AddContractActivity target, View source) {
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.mContractInputTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_input_time, "field 'mContractInputTimeTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", AutoEditInputHorizontalView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", AutoEditInputHorizontalView.class);
    View view;
    // Views with a handler are found first with findRequiredView, so the same View can be cast
    // into the field and also given the listener. The description string names both the field and
    // the method, for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_add_contract_type, "field 'mTypeTv' and method 'onClicked'");
    target.mTypeTv = Utils.castView(view, R.id.tv_add_contract_type, "field 'mTypeTv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven clickable views call the same onClicked, which receives only the tapped view
        // and so can tell them apart only by its id or identity.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_contract_house_keeper, "field 'mHouseKeeperTv' and method 'onClicked'");
    target.mHouseKeeperTv = Utils.castView(view, R.id.tv_add_contract_house_keeper, "field 'mHouseKeeperTv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mEtCustomerFee = Utils.findRequiredViewAsType(source, R.id.tv_add_contract_customer_fee, "field 'mEtCustomerFee'", AutoEditInputHorizontalView.class);
    // Salary is bound as a plain EditText, unlike the fee and payment inputs, which are
    // AutoEditInputHorizontalView.
    target.mSalaryEt = Utils.findRequiredViewAsType(source, R.id.ev_content_salary, "field 'mSalaryEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_work_days, "field 'mWorkDaysTv' and method 'onClicked'");
    target.mWorkDaysTv = Utils.castView(view, R.id.tv_work_days, "field 'mWorkDaysTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The start and end dates are TextViews bound to clicks rather than editable inputs.
    view = Utils.findRequiredView(source, R.id.tv_contract_start_date, "field 'mContractStartDate' and method 'onClicked'");
    target.mContractStartDate = Utils.castView(view, R.id.tv_contract_start_date, "field 'mContractStartDate'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mContractEndDate' and method 'onClicked'");
    target.mContractEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mContractEndDate'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The contents list is only bound here; no layout manager or adapter is set on it.
    target.mAddContractContentsRv = Utils.findRequiredViewAsType(source, R.id.rv_add_contract_contents, "field 'mAddContractContentsRv'", RecyclerView.class);
    target.mAETDeposit = Utils.findRequiredViewAsType(source, R.id.aet_deposit, "field 'mAETDeposit'", AutoEditInputHorizontalView.class);
    target.mAETFinalPayment = Utils.findRequiredViewAsType(source, R.id.aet_final_payment, "field 'mAETFinalPayment'", AutoEditInputHorizontalView.class);
    // The remark container, its EditText and the remaining-count TextView are bound as three
    // separate fields, and no listener here links the text to the counter.
    target.mContractRemarkLl = Utils.findRequiredViewAsType(source, R.id.ll_contract_remark, "field 'mContractRemarkLl'", LinearLayout.class);
    target.mReMarksEt = Utils.findRequiredViewAsType(source, R.id.ev_marks_contract, "field 'mReMarksEt'", EditText.class);
    target.marksLeftNum = Utils.findRequiredViewAsType(source, R.id.marks_contract_left_num, "field 'marksLeftNum'", TextView.class);
    // The accommodation row is bound as a container, and each of its three option TextViews gets
    // its own click route.
    target.mAccommodationRl = Utils.findRequiredViewAsType(source, R.id.rl_accommodation, "field 'mAccommodationRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_can, "field 'mAccommodationCanTv' and method 'onClicked'");
    target.mAccommodationCanTv = Utils.castView(view, R.id.tv_can, "field 'mAccommodationCanTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_provide_accommodation, "field 'mAccommodationNoProvideTv' and method 'onClicked'");
    target.mAccommodationNoProvideTv = Utils.castView(view, R.id.tv_no_provide_accommodation, "field 'mAccommodationNoProvideTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provide_accommodation, "field 'mAccommodationProvideTv' and method 'onClicked'");
    target.mAccommodationProvideTv = Utils.castView(view, R.id.tv_provide_accommodation, "field 'mAccommodationProvideTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Pay date and due date are AutoAddCustomerItemView items that route taps to onClicked, with
    // the house keeper fee input bound between them.
    view = Utils.findRequiredView(source, R.id.aiv_pay_date, "field 'mAivPayDate' and method 'onClicked'");
    target.mAivPayDate = Utils.castView(view, R.id.aiv_pay_date, "field 'mAivPayDate'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mAetHouseKeeperFee = Utils.findRequiredViewAsType(source, R.id.aet_house_keeper_fee, "field 'mAetHouseKeeperFee'", AutoEditInputHorizontalView.class);
    view = Utils.findRequiredView(source, R.id.aiv_due_date, "field 'mAivDueDate' and method 'onClicked'");
    target.mAivDueDate = Utils.castView(view, R.id.aiv_due_date, "field 'mAivDueDate'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Custom terms and custom content are bound without click handling.
    target.mAetCustomTerms = Utils.findRequiredViewAsType(source, R.id.aet_custom_terms, "field 'mAetCustomTerms'", AutoEditInputHorizontalView.class);
    target.mAetCustomContent = Utils.findRequiredViewAsType(source, R.id.aet_custom_content, "field 'mAetCustomContent'", AutoEditInputHorizontalView.class);
    view = Utils.findRequiredView(source, R.id.tv_contract_initiate, "field 'tvContractInitiate' and method 'onClicked'");
    target.tvContractInitiate = Utils.castView(view, R.id.tv_contract_initiate, "field 'tvContractInitiate'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * Fields and listeners stay set after unbind, as nothing is cleared.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }

}
