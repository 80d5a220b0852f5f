/*
 * Records income and expenses for a contract on the charging screen, reached from the second tab
 * of the contract detail. Customer charges use the tab's button and housekeeper charges use the
 * state menu. Before each test an administrator logs in and a contract is made for a fresh
 * housekeeper, running from five days ago to ninety days ahead. customer and housekeeper read the
 * first and second blocks of the detail's record adapter.
 */
package com.teltevex.pandaassistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;
import com.teltevex.pandaassistant.module.contract.charging.ChargingActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Income and expense records of a contract, entered from the detail's second tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest extends ServicesTestSupport {

    int contractId;

    @Before
    public void contract() throws Exception {
        loginAdmin();
        int housekeeperId = newHousekeeper("郑阿姨");
        contractId = newContract("记账客户", housekeeperId, "郑阿姨", day(-5), day(90));
    }

    @Test
    public void customerChargeShowsInTheRecordsWithItsTotals() {
        ContractDetailActivity detail = openDetail(contractId);
        showSecondTab(detail);
        // This tab button opens the charging screen for the customer side, as the customer block
        // receiving the record shows.
        tap(detail, R.id.tv_modify_contract);
        ChargingActivity charging = openNext(detail, ChargingActivity.class);
        layout(charging);

        // The fee item is chosen by its visible text; tv_charge makes it income, which the detail
        // later shows as +500.
        clickText(charging.rvChargeList, "中介费");
        tap(charging, R.id.tv_charge);
        tap(charging, R.id.civ_account_type);
        pick("微信");
        ((AutoEditInputHorizontalView) charging.findViewById(R.id.et_money)).editText.setText("500");
        ((EditText) charging.findViewById(R.id.et_remarks)).setText("首月中介费");
        tap(charging, R.id.sure_action);
        // The screen finishes only after the record is accepted, so the wait also confirms the
        // save.
        waitFor(charging::isFinishing);

        // The detail reloads its records on its own, so the test waits for the customer block to
        // hold the one record before laying out and reading texts.
        waitFor(() -> customer(detail).getContractUserCostList().size() == 1);
        layout(detail);
        String texts = visibleTexts(detail);
        assertTrue(texts, texts.contains("客户：记账客户"));
        assertTrue(texts, texts.contains("中介费"));
        assertTrue(texts, texts.contains("微信(元)"));
        assertTrue(texts, texts.contains("+500"));
        assertTrue(texts, texts.contains("首月中介费"));
        // With 500 of income and no expense, the balance equals the income.
        assertEquals(500.0, customer(detail).getIncomeTotal(), 0.001);
        assertEquals(500.0, customer(detail).getBalanceTotal(), 0.001);
    }

    /**
     * The housekeeper route goes through the state menu, and its item list must include the wage
     * payment.
     */
    @Test
    public void housekeeperPaymentGoesToItsOwnRecordsAndAnIncompleteOneIsRefused() {
        ContractDetailActivity detail = openDetail(contractId);
        showSecondTab(detail);
        tap(detail, R.id.tv_modify_state);
        clickText(latestDialogView(), "家政员计费");
        ChargingActivity charging = openNext(detail, ChargingActivity.class);
        layout(charging);
        assertTrue(visibleTexts(charging).contains("发放工资"));

        // Nothing chosen: the server refuses and the screen stays.
        tap(charging, R.id.sure_action);
        // The refusal arrives as a reply, hence the wait, and the screen must stay open.
        waitFor(() -> "请选择收费项目".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(charging.isFinishing());

        clickText(charging.rvChargeList, "发放工资");
        // tv_expenditure makes the record an expense, which shows as -2000.
        tap(charging, R.id.tv_expenditure);
        tap(charging, R.id.civ_account_type);
        pick("现金");
        ((AutoEditInputHorizontalView) charging.findViewById(R.id.et_money)).editText.setText("2000");
        tap(charging, R.id.sure_action);
        waitFor(charging::isFinishing);

        waitFor(() -> housekeeper(detail).getContractUserCostList().size() == 1);
        assertEquals("发放工资", housekeeper(detail).getContractUserCostList().get(0).getOperateInfo());
        assertEquals(2000.0, housekeeper(detail).getExpensesTotal(), 0.001);
        // An expense of 2000 with no income gives a balance of -2000, and the empty customer block
        // shows the record went only to the housekeeper side.
        assertEquals(-2000.0, housekeeper(detail).getBalanceTotal(), 0.001);
        assertTrue(customer(detail).getContractUserCostList().isEmpty());
        layout(detail);
        assertTrue(visibleTexts(detail).contains("-2000"));
    }

    /**
     * Block 0 is the customer, block 1 the housekeeper; get throws if the adapter holds fewer
     * items.
     */
    static ContractUserCostBean customer(ContractDetailActivity detail) {
        return detail.replacementFragment.payRecordAdapter.getData().get(0);
    }

    static ContractUserCostBean housekeeper(ContractDetailActivity detail) {
        return detail.replacementFragment.payRecordAdapter.getData().get(1);
    }
}
