/*
 * Binds AddStaffActivity's fields to views found in the source view, failing with the quoted field
 * name when a required view is missing or has the wrong type. Clicks on seven views are routed to
 * onClicked through debouncing listeners. These are the same ids listed in the activity's @OnClick
 * annotation, so each one reaches a case of its switch.
 */
package com.teltevex.pandaassistant.module.mine.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

public class AddStaffActivity_ViewBinding  implements Unbinder {
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
   // Views without a click handler are looked up and typed in one step.
   target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
   target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone,"field 'mPhoneEt'", EditText.class);
   // The view variable is reused: each lookup is cast into its field and then given the click
   // listener.
   View view = Utils.findRequiredView(source, R.id.iv_add_identity,"field 'mAddIdentity' and method 'onClicked'");
    target.mAddIdentity = Utils.castView(view,R.id.iv_add_identity, "field 'mAddIdentity'", ImageView.class);
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'mAddHeadImg' and method 'onClicked'");
    target.mAddHeadImg = Utils.castView(view, R.id.iv_head_img,"field 'mAddHeadImg'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_own_store, "field 'mOwnedStoreTv' and method 'onClicked'");
   target.mOwnedStoreTv = Utils.castView(view, R.id.tv_own_store, "field 'mOwnedStoreTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_home_address, "field 'mHomeAddress' and method 'onClicked'");
  target.mHomeAddress = Utils.castView(view, R.id.aiv_home_address, "field 'mHomeAddress'",  AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_normal, "field 'mStatusNormalTv' and method 'onClicked'");
   target.mStatusNormalTv = Utils.castView(view,R.id.tv_status_normal,"field 'mStatusNormalTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_disable, "field 'mStatusDisableTv' and method 'onClicked'");
  target.mStatusDisableTv = Utils.castView(view, R.id.tv_status_disable,"field 'mStatusDisableTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The switch list gets no click handler, since taps on rows are handled through the adapter's
    // listener.
    target.mCustomSwitchViewListRv = Utils.findRequiredViewAsType(source, R.id.rl_custom_switch_view_list, "field 'mCustomSwitchViewListRv'",RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onClicked'");
   target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * Empty, so the bound fields and click listeners stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
