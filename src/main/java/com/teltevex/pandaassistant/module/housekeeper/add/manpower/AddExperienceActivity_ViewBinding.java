/*
 * Binds the views of AddExperienceActivity by id into the activity's fields. The six clickable
 * views also get a listener that forwards the click to onClicked. The binding runs once in the
 * constructor, against the activity instance and its root view.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.manpower;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

public class AddExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Uses each id once. Looking up a view whose id is absent makes the ButterKnife helper throw, so
   * the layout must contain every id listed.
   */
  public AddExperienceActivity_ViewBinding(final AddExperienceActivity target, View source) {
    View view;
    // For clickable views, the view is found once and stored in the local variable so the same
    // instance can be cast into the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_experience_cancel, "field 'mCancelTv' and method 'onClicked'");
    target.mCancelTv = Utils.castView(view, R.id.tv_add_experience_cancel, "field 'mCancelTv'", TextView.class);
    // The debouncing listener filters rapid repeat clicks and then calls onClicked with the tapped
    // view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The title, label and text field are bound without listeners, so taps on them never reach
    // onClicked.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_experience_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_experience_save, "field 'mSaveTv' and method 'onClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_add_experience_save, "field 'mSaveTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_start_time, "field 'mStartTimeAiv' and method 'onClicked'");
    target.mStartTimeAiv = Utils.castView(view, R.id.aiv_start_time, "field 'mStartTimeAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_end_time, "field 'mEndTimeAiv' and method 'onClicked'");
    target.mEndTimeAiv = Utils.castView(view, R.id.aiv_end_time, "field 'mEndTimeAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_monthly_salary, "field 'mMonthlySalaryAiv' and method 'onClicked'");
    target.mMonthlySalaryAiv = Utils.castView(view, R.id.aiv_monthly_salary, "field 'mMonthlySalaryAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mExperienceTv = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'mExperienceTv'", TextView.class);
    target.mExperienceEv = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'mExperienceEv'", EditText.class);
    // The delete row gets a listener even when initView hides it, so a click can reach onClicked
    // only while the row is visible.
    view = Utils.findRequiredView(source, R.id.ll_delete_experience, "field 'mDeleteExperienceLl' and method 'onClicked'");
    target.mDeleteExperienceLl = Utils.castView(view, R.id.ll_delete_experience, "field 'mDeleteExperienceLl'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * Leaves the target's fields and listeners as they are.
   */
  @Override
  public void unbind() {
  }
}
