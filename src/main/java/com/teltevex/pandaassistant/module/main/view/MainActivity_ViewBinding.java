/*
 * Binds MainActivity's four bottom-bar TextViews and mask view into its fields, and routes clicks
 * on the four bottom-bar containers to onButtonClick. Each lookup uses ButterKnife's required-view
 * helpers, which throw if the id is missing, and the quoted field or method name goes into that
 * error message. Clicks go through DebouncingOnClickListener, which drops repeated clicks that
 * come too close together.
 */
package com.teltevex.pandaassistant.module.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The first four lookups also check that each view is a TextView.
    target.mHome = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view_home, "field 'mHome'", TextView.class);
    target.mCustomer = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view_customer, "field 'mCustomer'", TextView.class);
    target.mDomestic = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view_domestic, "field 'mDomestic'", TextView.class);
    target.mMineTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view_mine, "field 'mMineTv'", TextView.class);
    target.bottomMaskView = Utils.findRequiredView(source, R.id.bottom_mask_view, "field 'bottomMaskView'");
    View view;
    // One local is reused for each container; all four listeners call the same onButtonClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_bottom_view_home, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view =Utils.findRequiredView(source, R.id.ll_bottom_view_customer, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view =Utils.findRequiredView(source, R.id.ll_bottom_view_domestic, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view =Utils.findRequiredView(source, R.id.ll_bottom_view_mine, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * Leaves the bound fields and click listeners in place.
   */
  public void unbind() {
  }
}
