/*
 * Attaches the payment screen's views to their fields and routes clicks to onClick. The four
 * amount views and the buy button are both stored and given listeners, the amount text is only
 * stored, and the back button only gets a listener.
 */
package com.teltevex.pandaassistant.module.contract.template.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.template.widget.ContractPayPriceView;

public class ContractPayActivity_ViewBinding implements Unbinder {
  public ContractPayActivity_ViewBinding(ContractPayActivity target, View source) {
    // Reused for each lookup: a view is found once, cast to the field's type, then given its
    // listener, so the field and the listener refer to the same view.
    View view;
    view = Utils.findRequiredView(source, R.id.fifty_pay_price, "field 'fiftyPayPrice' and method 'onClick'");
    // Fails if the view with this id is not a ContractPayPriceView, and the error names the field.
    target.fiftyPayPrice = Utils.castView(view, R.id.fifty_pay_price, "field 'fiftyPayPrice'", ContractPayPriceView.class);
    // Each listener passes the clicked view so that onClick can tell the source apart by its id.
    // Debouncing drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hundred_pay_price, "field 'hundredPayPrice' and method 'onClick'");
    target.hundredPayPrice = Utils.castView(view, R.id.hundred_pay_price, "field 'hundredPayPrice'", ContractPayPriceView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_hundred_pay_price, "field 'twoHundredPayPrice' and method 'onClick'");
    target.twoHundredPayPrice = Utils.castView(view, R.id.two_hundred_pay_price, "field 'twoHundredPayPrice'", ContractPayPriceView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_hundred_pay_price, "field 'fiveHundredPayPrice' and method 'onClick'");
    target.fiveHundredPayPrice = Utils.castView(view, R.id.five_hundred_pay_price, "field 'fiveHundredPayPrice'", ContractPayPriceView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Stored but given no listener, since no click handler is attached to it.
    target.tvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tvMoneyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Has no field in the activity, so only the listener is attached; onClick finishes the screen
    // for this id.
    view = Utils.findRequiredView(source, R.id.top_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nothing is released, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
