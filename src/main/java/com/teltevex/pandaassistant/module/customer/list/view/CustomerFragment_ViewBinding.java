/*
 * Connects a CustomerFragment to its inflated layout. Each required view is looked up by id in
 * source and cast to the type of the target field it fills. Click listeners on the eight clickable
 * ids all forward to the same onButtonClick, which tells the ids apart by view id. Views with an
 * id but no field get only a listener.
 */
package com.teltevex.pandaassistant.module.customer.list.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

public class CustomerFragment_ViewBinding implements Unbinder {
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    // findRequiredViewAsType fails with an error that names the quoted field when the id is absent
    // from the layout or the view has another type.
    target.rvCustomerType = Utils.findRequiredViewAsType(source, R.id.rv_customer_type, "field 'rvCustomerType'", RecyclerView.class);
    target.customerListRefresh = Utils.findRequiredViewAsType(source, R.id.customer_list_refresh, "field 'customerListRefresh'", SwipeRefreshLayout.class);
    target.customerList = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'customerList'", RecyclerView.class);
    // Reused for each clickable view, so that the same found view is cast into the field and also
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.customer_to_follow_up, "field 'customerToFollowUp' and method 'onButtonClick'");
    target.customerToFollowUp = Utils.castView(view, R.id.customer_to_follow_up, "field 'customerToFollowUp'", AutoTopScreeningView.class);
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled, which guards against double reloads from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_in_follow_up, "field 'customerInFollowUp' and method 'onButtonClick'");
    target.customerInFollowUp = Utils.castView(view, R.id.customer_in_follow_up, "field 'customerInFollowUp'", AutoTopScreeningView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_has_signed, "field 'customerHasSigned' and method 'onButtonClick'");
    target.customerHasSigned = Utils.castView(view, R.id.customer_has_signed, "field 'customerHasSigned'", AutoTopScreeningView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_has_the_failure, "field 'customerHasFailure' and method 'onButtonClick'");
    target.customerHasFailure = Utils.castView(view, R.id.customer_has_the_failure, "field 'customerHasFailure'", AutoTopScreeningView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
    // rlSort is both a field and a click target; clicking it closes the sort panel.
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onButtonClick'");
    target.rlSort = Utils.castView(view, R.id.rl_sort, "field 'rlSort'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
    target.rvBelowSort = Utils.findRequiredViewAsType(source, R.id.rv_below_sort, "field 'rvBelowSort'", RecyclerView.class);
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
    // top_screening, add and search have no fields, so only their click listeners are attached.
    view = Utils.findRequiredView(source, R.id.top_screening, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onButtonClick(clickView);
      }
    });
  }

  /**
   * The constructor keeps no references, so there is no field here to clear.
   */
  @Override
  public void unbind() {
  }
}
