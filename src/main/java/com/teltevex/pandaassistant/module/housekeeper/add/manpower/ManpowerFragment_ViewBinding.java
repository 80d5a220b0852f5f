/*
 * Binds each of the fragment's annotated fields to its view by id. The five views that take clicks
 * also get a listener that routes to the fragment's onClicked, and the rest are only looked up and
 * cast. Every lookup uses a "required" helper, whose description string names the field and method
 * in the error raised when a view is missing. The constructor must therefore receive a root view
 * that holds the fragment's full layout. unbind does nothing, so the fields and listeners stay in
 * place after it is called.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.manpower;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

/**
 * 人力资料
 * @FileName:com.teltevex.pandaassistant.module.housekeeper.add.manpower.ManpowerFragment_ViewBinding
 */
public class ManpowerFragment_ViewBinding implements Unbinder {
  public ManpowerFragment_ViewBinding(final ManpowerFragment target, View source) {

    View view;
    // The description string names both the field and the click method, so a missing view reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.aiv_grade_salary, "field 'mGradSalaryAiv' and method 'onClicked'");
    target.mGradSalaryAiv = Utils.castView(view, R.id.aiv_grade_salary, "field 'mGradSalaryAiv'", AutoAddCustomerItemView.class);
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // which guards against double-opening pickers or activities; it then forwards the view to
    // onClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_expected_salary, "field 'mExpectedSalaryAiv' and method 'onClicked'");
    target.mExpectedSalaryAiv = Utils.castView(view, R.id.aiv_expected_salary, "field 'mExpectedSalaryAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mManpowerStatusRv = Utils.findRequiredViewAsType(source, R.id.rv_manpower_status, "field 'mManpowerStatusRv'", RecyclerView.class);
    target.mGradSalaryS = Utils.findRequiredViewAsType(source, R.id.s_grade_salary, "field 'mGradSalaryS'", Switch.class);
    target.mExpectedSalaryS = Utils.findRequiredViewAsType(source, R.id.s_expected_salary, "field 'mExpectedSalaryS'", Switch.class);
    target.mExpectedSalaryShowTv = Utils.findRequiredViewAsType(source, R.id.tv_expected_salary_show, "field 'mExpectedSalaryShowTv'", TextView.class);
    target.mGradeSalaryShowTv = Utils.findRequiredViewAsType(source, R.id.tv_grade_salary_show, "field 'mGradeSalaryShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_work_experience_add, "field 'mWorkExperienceAddTv' and method 'onClicked'");
    target.mWorkExperienceAddTv = Utils.castView(view, R.id.tv_work_experience_add, "field 'mWorkExperienceAddTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mWorkExperienceAreaLl = Utils.findRequiredViewAsType(source, R.id.ll_work_experience, "field 'mWorkExperienceAreaLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_training_experience_add, "field 'mTrainingExperienceAddTv' and method 'onClicked'");
    target.mTrainingExperienceAddTv = Utils.castView(view, R.id.tv_training_experience_add, "field 'mTrainingExperienceAddTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mTrainingExperienceLl = Utils.findRequiredViewAsType(source, R.id.ll_training_experience, "field 'mTrainingExperienceLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onClicked'");
    target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Leaves all bound fields and listeners in place; nothing is cleared when the fragment unbinds.
   */
  @Override
  public void unbind() {

  }
}
