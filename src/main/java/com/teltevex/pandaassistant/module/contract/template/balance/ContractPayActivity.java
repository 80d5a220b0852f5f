/*
 * Lets the user pick one of four payment amounts for contracts. Each amount view, the buy button
 * and the back button route their clicks to onClick. An amount click calls selectPrice, which
 * resets all four views to the normal style and then highlights the chosen one, so at most one
 * amount looks selected at a time. The back button closes the screen.
 */
package com.teltevex.pandaassistant.module.contract.template.balance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.template.widget.ContractPayPriceView;

import e.i.a.b.c.l.penalty.ContractPresenter;
import e.i.a.b.c.l.penalty.ContractView;

import uniform.custom.activity.BaseMVPActivity;

public class ContractPayActivity extends BaseMVPActivity<ContractPresenter> implements ContractView {

    @BindView(R.id.fifty_pay_price)
    public ContractPayPriceView fiftyPayPrice;
    @BindView(R.id.hundred_pay_price)
    public ContractPayPriceView hundredPayPrice;
    @BindView(R.id.two_hundred_pay_price)
    public ContractPayPriceView twoHundredPayPrice;
    @BindView(R.id.five_hundred_pay_price)
    public ContractPayPriceView fiveHundredPayPrice;
    @BindView(R.id.tv_money_amount)
    public TextView tvMoneyAmount;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_pay;
    }

    @Override
    public void initPage(Intent intent) {
        // Only styles the status bar; no amount is selected until the user taps one.
        initStatusBar(this, false);
    }

    @Override
    public ContractPresenter createPresenter() {
        return new ContractPresenter(this);
    }

    /**
     * Resetting all four views first means the previously selected view need not be remembered.
     * payPriceView must be non-null.
     */
    public final void selectPrice(ContractPayPriceView payPriceView) {
        fiftyPayPrice.applyNormalStyle();
        hundredPayPrice.applyNormalStyle();
        twoHundredPayPrice.applyNormalStyle();
        fiveHundredPayPrice.applyNormalStyle();

        payPriceView.applySelectedStyle();
    }

    @OnClick({
            R.id.top_view_back,
            R.id.fifty_pay_price, R.id.hundred_pay_price, R.id.two_hundred_pay_price, R.id.five_hundred_pay_price,
            R.id.tv_buy
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_view_back:
                // Closes this screen and returns to whatever started it.
                finish();
                break;
            case R.id.fifty_pay_price:
                selectPrice(fiftyPayPrice);
                break;
            case R.id.hundred_pay_price:
                selectPrice(hundredPayPrice);
                break;
            case R.id.two_hundred_pay_price:
                selectPrice(twoHundredPayPrice);
                break;
            case R.id.five_hundred_pay_price:
                selectPrice(fiveHundredPayPrice);
                break;
        }
    }
}
