/*
 * Robolectric tests of the contract list and its search screen, run against the stub server.
 * Contracts are saved through the stub API under unique names. The tests then check the list's
 * rows, paging by twenty, reloads by pull and by the RefreshContractList event, and search by part
 * of a name. The names helper reads customer names in adapter order and is also used by the form
 * tests.
 */
package com.teltevex.pandaassistant.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractListBean;
import com.teltevex.pandaassistant.bean.event.RefreshContractList;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.search.ContractSearchActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * The contract list (home tab, 合同管理) and its search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractListTest extends ContractTestSupport {

    @Test
    public void listShowsTheStoresContractsTwentyAPageAndReloadsOnPullAndOnTheRefreshEvent() throws Exception {
        String name = uniqueName("列表客户");
        // Twenty-one contracts fill one page of twenty and spill one contract onto the second
        // page.
        for (int i = 0; i < 21; i++) {
            api("gx-belreria/v1/contract/save", contractBean(name + "-" + i, "列表阿姨"));
        }
        ContractListActivity list = openList();

        // Newest first, 20 a page: the first contract saved is on the second page.
        assertEquals(20, list.adapter.getData().size());
        // The contract saved last, -20, heads the list.
        assertEquals(name + "-20", list.adapter.getData().get(0).getCustomerName());
        // The row is found by its shown text, which puts 客户： before the name.
        View top = row(list.contractListView, R.id.tv_customer_name, "客户：" + name + "-20");
        assertEquals("月嫂", text(top, R.id.tv_work_type));
        assertEquals("家政员：列表阿姨", text(top, R.id.tv_house_keeper_name));
        // The row shows both amounts as whole numbers after ¥, and the contract period is joined
        // with 至.
        assertEquals("家政员工资 ¥8000", text(top, R.id.house_keeper_pay));
        assertEquals("客户服务费 ¥3000", text(top, R.id.customer_service_pay));
        assertEquals("合同期：2030-01-01至2030-12-31", text(top, R.id.tv_contract_time));
        assertEquals("王芳录入", text(top, R.id.tv_record_name));
        assertTrue(names(list).indexOf(name + "-0") < 0);

        // Scrolling to the last row loads the next page, which appends -0 and moves page to 2.
        list.contractListView.scrollToPosition(list.adapter.getItemCount() - 1);
        waitFor(() -> names(list).contains(name + "-0"));
        assertEquals(2, list.page);

        // A pull starts again from the first page, which now holds a contract saved meanwhile.
        api("gx-belreria/v1/contract/save", contractBean(name + "-pull", "列表阿姨"));
        pull(list.contractListRefresh);
        waitFor(() -> names(list).get(0).equals(name + "-pull"));
        // Twenty rows and page 1 after the pull show that the reload replaced the data instead of
        // appending to it.
        assertEquals(20, list.adapter.getData().size());
        assertEquals(1, list.page);

        api("gx-belreria/v1/contract/save", contractBean(name + "-event", "列表阿姨"));
        // Posting RefreshContractList on the default EventBus makes the open list reload, which
        // brings the newest save to the top.
        EventBus.getDefault().post(new RefreshContractList());
        waitFor(() -> names(list).get(0).equals(name + "-event"));
    }

    @Test
    public void searchFindsContractsByPartOfANameAndAnEmptySearchSendsNothing() throws IOException {
        String name = uniqueName("搜索客户");
        api("gx-belreria/v1/contract/save", contractBean(name + "甲", "搜索阿姨"));
        api("gx-belreria/v1/contract/save", contractBean(name + "乙", "搜索阿姨"));
        api("gx-belreria/v1/contract/save", contractBean(uniqueName("别的客户"), "别的阿姨"));
        ContractListActivity list = openList();
        list.findViewById(R.id.et_search).performClick();
        ContractSearchActivity search = openKept(list, ContractSearchActivity.class);

        // Every search shows the loading dialog before it asks the stub: none shows here.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Resetting the dialog record means that any dialog found below came after the empty
        // search. None does, so nothing was asked of the stub.
        ShadowDialog.reset();
        search.findViewById(R.id.search_domestic).performClick();
        draw();
        assertEquals("请先输入姓名或者号码", toast());
        assertNull(ShadowDialog.getLatestDialog());

        // substring(2) drops the first two characters, so the two contracts match by part of their
        // name and the other customer does not match.
        search.etSearch.setText(name.substring(2));
        search.findViewById(R.id.search_domestic).performClick();
        waitFor(() -> search.adapter.getData().size() == 2);
        // 乙 was saved after 甲, so it comes first.
        assertEquals(name + "乙", ((ContractListBean.ContractListItemBean) search.adapter.getData().get(0)).getCustomerName());
        assertEquals(name + "甲", ((ContractListBean.ContractListItemBean) search.adapter.getData().get(1)).getCustomerName());

        // A name that no contract has shows the empty view.
        search.etSearch.setText(name + "丙");
        search.findViewById(R.id.search_domestic).performClick();
        waitFor(() -> search.listEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.searchListView.getVisibility());

        search.etSearch.setText(name);
        search.findViewById(R.id.search_domestic).performClick();
        waitFor(() -> search.searchListView.getVisibility() == View.VISIBLE);
        // Tapping 甲, which sits at adapter index 1, starts the detail with that contract's id as a
        // string extra named contract_id.
        row(search.searchListView, R.id.tv_customer_name, "客户：" + name + "甲").performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((ContractListBean.ContractListItemBean) search.adapter.getData().get(1)).getId() + "",
                detail.getStringExtra("contract_id"));
    }

    static String text(View row, int id) {
        // Reads the text of one TextView inside a list row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static java.util.List<String> names(ContractListActivity list) {
        // Names are collected in adapter order, so index 0 is the top of the list.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (ContractListBean.ContractListItemBean item : list.adapter.getData()) {
            names.add(item.getCustomerName());
        }
        return names;
    }
}
