/*
 * Connects the views of activity_check_contract_detail to the public fields of
 * CheckContractDetailActivity and routes clicks on six views to its onButtonClick. Each lookup
 * goes through ButterKnife's Utils, which throws an IllegalStateException naming the field when an
 * id is missing or has the wrong type. That means the layout and the activity's field list must
 * stay in step. Every click listener is a DebouncingOnClickListener, which drops a further click
 * that arrives before the previous one has been dispatched.
 */
package com.teltevex.pandaassistant.module.contract.checkpdf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.web.BridgeWebview;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

public class CheckContractDetailActivity_ViewBinding implements Unbinder {

  /**
   * source is the inflated root view. All fields and listeners are assigned here, so they are
   * ready as soon as the binding object exists.
   */
  public CheckContractDetailActivity_ViewBinding(final CheckContractDetailActivity target,
      View source) {
    View view;
    target.contractSignDoor = Utils.findRequiredViewAsType(source, R.id.contract_sign_door, "field 'contractSignDoor'", AutoTopScreeningView.class);
    target.contractSignCustomer = Utils.findRequiredViewAsType(source, R.id.contract_sign_customer, "field 'contractSignCustomer'", AutoTopScreeningView.class);
    target.contractSignHousekeeper = Utils.findRequiredViewAsType(source, R.id.contract_sign_housekeeper, "field 'contractSignHousekeeper'", AutoTopScreeningView.class);
    // The view is looked up untyped first, because the raw View is needed for the listener, and
    // then cast for the field. The description string names both the field and the method, for use
    // in error messages.
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'btnMore' and method 'onButtonClick'");
    target.btnMore = Utils.castView(view, R.id.more_iv, "field 'btnMore'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    target.tvSaveContract = Utils.findRequiredViewAsType(source, R.id.tv_modify_state, "field 'tvSaveContract'", TextView.class);
    target.tvShareContract = Utils.findRequiredViewAsType(source, R.id.tv_modify_contract, "field 'tvShareContract'", TextView.class);
    target.llBottomSigned = Utils.findRequiredViewAsType(source, R.id.ll_bottom_signed, "field 'llBottomSigned'", LinearLayout.class);
    target.llBottomSigning = Utils.findRequiredViewAsType(source, R.id.ll_bottom_signing, "field 'llBottomSigning'", LinearLayout.class);
    target.showHtmlWebview = Utils.findRequiredViewAsType(source, R.id.show_pdf_web, "field 'showHtmlWebview'", BridgeWebview.class);
    target.showPreviewWeb = Utils.findRequiredViewAsType(source, R.id.show_preview_web, "field 'showPreviewWeb'", BridgeWebview.class);
    target.titleContract = Utils.findRequiredViewAsType(source, R.id.title_contract, "field 'titleContract'", TextView.class);
    target.customerSignedStatus = Utils.findRequiredViewAsType(source, R.id.customer_signed_status, "field 'customerSignedStatus'", TextView.class);
    target.houseKeeperSignedStatus = Utils.findRequiredViewAsType(source, R.id.house_keeper_signed_status, "field 'houseKeeperSignedStatus'", TextView.class);
    target.contractSignStateLl = Utils.findRequiredViewAsType(source, R.id.contract_sign_state, "field 'contractSignStateLl'", LinearLayout.class);
    // The complete and share labels set by showContractDetail sit on these two views, and their
    // clicks reach the cancel_action and sure_action branches.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'finishSignContract' and method 'onButtonClick'");
    target.finishSignContract = Utils.castView(view, R.id.cancel_action, "field 'finishSignContract'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_action, "field 'shareDzContract' and method 'onButtonClick'");
    target.shareDzContract = Utils.castView(view, R.id.sure_action, "field 'shareDzContract'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    // back_tv and the two share-sign buttons are bound only for clicks. The activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_house_keeper_sign, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_customer_sign, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
  }

  /**
   * Leaves the bound fields and the click listeners in place on the activity.
   */
  @Override
  public void unbind() {
  }
}
