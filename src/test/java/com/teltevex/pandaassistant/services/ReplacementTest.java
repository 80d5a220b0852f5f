/*
 * Replaces a contract's housekeeper through the replacement screen. Before each test two
 * housekeepers are made, along with a contract for the first that runs from ten days ago to sixty
 * days ahead. One test picks the second housekeeper, fills in the terms and checks the reloaded
 * detail. The other checks the date rules and the missing-field refusal. openReplacement reaches
 * the screen from the detail's second tab.
 */
package com.teltevex.pandaassistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.housekeepersearch.SearchHouseKeeperActivity;
import com.teltevex.pandaassistant.module.contract.replacement.ReplacementActivity;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Replacing the housekeeper of a contract from the detail's second tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementTest extends ServicesTestSupport {

    int oldId;
    int newId;
    int contractId;

    @Before
    public void contractWithHousekeeper() throws Exception {
        loginAdmin();
        oldId = newHousekeeper("周阿姨");
        newId = newHousekeeper("吴阿姨");
        // The contract runs from day -10 to day 60, which the date checks below go outside of with
        // day -20 and day 61.
        contractId = newContract("换人客户", oldId, "周阿姨", day(-10), day(60));
    }

    @Test
    public void replacedHousekeeperShowsOnTheDetailAndInItsRecords() {
        ContractDetailActivity detail = openDetail(contractId);
        ReplacementActivity replacement = openReplacement(detail);

        // The picker lists the company's housekeepers; its select button hands one back.
        tap(replacement, R.id.select_house_keeper);
        // The intent is peeked, not consumed, so openNext still finds it; it is kept to deliver
        // the picker's result back later.
        Intent pickIntent = shadowOf(replacement).peekNextStartedActivityForResult().intent;
        SearchHouseKeeperActivity search = openNext(replacement, SearchHouseKeeperActivity.class);
        RecyclerView rows = search.findViewById(R.id.house_keeper_search_list);
        // Laying out after the rows arrive creates the view holders;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        layout(search);
        // Scans for the second housekeeper's row; the data is untyped, hence the cast, and the
        // loop overruns the list if the id is missing.
        int position = 0;
        while (((com.teltevex.pandaassistant.bean.HouseKeeperListItemBean) search.adapter2.getData().get(position)).getId() != newId) {
            position++;
        }
        tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_selected));
        assertTrue(search.isFinishing());
        // Robolectric does not pass results back by itself, so the picker's result intent is
        // handed to the replacement screen here.
        shadowOf(replacement).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(visibleTexts(replacement).contains("吴阿姨"));

        ((EditText) replacement.findViewById(R.id.ev_content_salary)).setText("6500");
        ((AutoEditInputHorizontalView) replacement.findViewById(R.id.tv_credit_code)).editText.setText("300");
        tap(replacement, R.id.tv_work_days);
        // Work days are picked by the wheel row's text.
        pick("26");
        tap(replacement, R.id.tv_time_start);
        pickDate(day(1));
        tap(replacement, R.id.tv_time_end);
        pickDate(day(40));
        tap(replacement, R.id.sure_action);
        waitFor(replacement::isFinishing);

        // The detail reloads: the top view names the new housekeeper, and the records list both
        // housekeepers, the new one with its 上下户时间.
        waitFor(() -> "吴阿姨".equals(detail.contractDetail.getBelreriaName()));
        // Three blocks are expected: the customer, the old housekeeper and the new one.
        waitFor(() -> detail.replacementFragment.payRecordAdapter.getData().size() == 3);
        showSecondTab(detail);
        String texts = visibleTexts(detail);
        assertTrue(texts, texts.contains("家政员：周阿姨"));
        assertTrue(texts, texts.contains("家政员：吴阿姨"));
        // The new housekeeper's record shows the chosen start and end days in the same form day()
        // produces.
        assertTrue(texts, texts.contains("上下户时间：" + day(1) + " 至 " + day(40)));
        assertEquals("吴阿姨", ((TextView) detail.replacementFragment.llPersonnelInfo
                .findViewById(R.id.tv_house_keeper_name)).getText().toString());
        // The salary typed on the replacement screen becomes the contract's housekeeper salary.
        assertEquals(6500.0, detail.contractDetail.getBelreriaSalary(), 0.001);
    }

    @Test
    public void datesMustLieInTheContractPeriodWithTheStartNotAfterTheEnd() {
        ReplacementActivity replacement = openReplacement(openDetail(contractId));
        TextView start = replacement.findViewById(R.id.tv_time_start);
        TextView end = replacement.findViewById(R.id.tv_time_end);

        tap(start);
        // Day -20 is before the contract starts at day -10, so it is refused and the start stays
        // empty.
        pickDate(day(-20));
        assertEquals("上户时间必须在合同期限内", ShadowToast.getTextOfLatestToast());
        assertEquals("", start.getText().toString());

        // With the end at day 5, a start at day 6 is refused.
        tap(end);
        pickDate(day(5));
        tap(start);
        pickDate(day(6));
        assertEquals("上户时间不能晚于下户时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", start.getText().toString());

        // A start before the end is taken.
        tap(start);
        // Start day 2 is accepted; the end at day 1 is then refused and keeps day 5, and day 61
        // falls after the contract end at day 60.
        pickDate(day(2));
        assertEquals(day(2), start.getText().toString());
        tap(end);
        pickDate(day(1));
        assertEquals("下户时间不能早于上户时间", ShadowToast.getTextOfLatestToast());
        assertEquals(day(5), end.getText().toString());
        tap(end);
        pickDate(day(61));
        assertEquals("下户时间必须在合同期限内", ShadowToast.getTextOfLatestToast());

        // Nothing is sent while a field is missing; the first missing one is named.
        tap(replacement, R.id.sure_action);
        // No housekeeper was chosen in this test, and that toast comes before any about the salary
        // or work days, which are also empty.
        assertEquals("请选择家政员", ShadowToast.getTextOfLatestToast());
        assertFalse(replacement.isFinishing());
    }

    /**
     * The button's id names another action, so its label is checked to be the replacement string
     * before tapping.
     */
    static ReplacementActivity openReplacement(ContractDetailActivity detail) {
        showSecondTab(detail);
        TextView button = detail.findViewById(R.id.sign_electronic_contract);
        assertEquals(detail.getString(R.string.replacement), button.getText().toString());
        tap(button);
        return openNext(detail, ReplacementActivity.class);
    }
}
