/*
 * Checks the customer tab of the main screen. It covers which customers each status tab lists and
 * the counts on the tabs, the sort panel, and paging by twenty with a load on scroll and a reload
 * on pull. It also covers the follow-up note written from a row. Customers are created at the stub
 * first, and each expectation on screen is compared with what the stub reports through count,
 * detail or direct api calls.
 */
package com.teltevex.pandaassistant.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.widget.AutoDetailHorizontalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The customer tab: status tabs with their counts, sorting, paging, pull to refresh, and the
 * note written from a row.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest extends CustomerTestSupport {

    @Test
    public void statusTabsShowTheirCustomersWithTheFourCounts() throws IOException {
        String waiting = uniqueName("待客");
        String signed = uniqueName("签客");
        newCustomer(waiting, uniquePhone());
        String signedId = newCustomer(signed, uniquePhone());
        // Status 3 moves this customer out of the default 待跟进 tab and into 已签约.
        setStatus(signedId, signed, 3);

        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        waitFor(() -> row(list.customerList, waiting) != null);
        assertNull(row(list.customerList, signed));
        // Each tab label is the tab's name, a space and the stub's count for that status, e.g. 待跟进
        // 5 when followNum is 5.
        assertEquals("待跟进 " + count("followNum"), list.customerToFollowUp.textView.getText().toString());
        assertEquals("跟进中 " + count("followingNum"), list.customerInFollowUp.textView.getText().toString());
        assertEquals("已签约 " + count("signNum"), list.customerHasSigned.textView.getText().toString());
        assertEquals("已失败 " + count("loseNum"), list.customerHasFailure.textView.getText().toString());

        tap(list.customerHasSigned);
        waitFor(() -> row(list.customerList, signed) != null);
        assertNull(row(list.customerList, waiting));
        // The fragment keeps the selected tab's status, 3 for 已签约.
        assertEquals(3, list.status);
    }

    @Test
    public void sortPanelOrdersByUpdateTimeNewestOrOldestFirst() throws IOException {
        String older = uniqueName("早客");
        String newer = uniqueName("晚客");
        newCustomer(older, uniquePhone());
        newCustomer(newer, uniquePhone());

        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        // By default the newest update comes first, so the customer created second heads the list.
        waitFor(() -> names(list).size() > 1 && names(list).get(0).equals(newer));
        assertEquals(older, names(list).get(1));

        tap(list.getView().findViewById(R.id.top_screening));
        assertEquals(View.VISIBLE, list.rlSort.getVisibility());
        draw();
        // Position 1 of the sort list is the oldest-first order, and choosing it closes the panel.
        tap(list.rvBelowSort.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(View.GONE, list.rlSort.getVisibility());
        // The expected head is the stub's own first customer for status 1 with sortType 2, since
        // older customers from other tests may come before these two.
        String oldest = api("gx-belreria/v1/customer/findByPhoneOrName?pageNum=1&pageSize=20&status=1&sortType=2", null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("name").getAsString();
        waitFor(() -> !names(list).isEmpty() && names(list).get(0).equals(oldest));
        List<String> shown = names(list);
        // With more than twenty waiting customers the newer one may fall past the first page. The
        // order is therefore compared only when it is shown, and then the older one, earlier in
        // this order, is shown too.
        if (shown.contains(newer)) {
            assertTrue(shown.indexOf(older) < shown.indexOf(newer));
        }
    }

    @Test
    public void listPagesTwentyAtATimeAndReloadsOnPull() throws Exception {
        // At least 21 waiting customers are needed so that a second page exists.
        while (count("followNum") < 21) {
            newCustomer(uniqueName("页客"), uniquePhone());
        }
        int total = count("followNum");
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        assertEquals(20, list.customerAdapter.getData().size());

        list.customerList.scrollToPosition(list.customerAdapter.getItemCount() - 1);
        waitFor(() -> {
            draw();
            // Scrolling to the last row loads page 2, adding up to twenty more rows: with 25
            // customers the list holds 25, and with 60 it holds 40.
            return list.customerAdapter.getData().size() == Math.min(total, 40);
        });
        assertEquals(2, list.pageNum);

        String fresh = uniqueName("新客");
        newCustomer(fresh, uniquePhone());
        // mListener is SwipeRefreshLayout's private refresh listener. Calling it does what a pull
        // does, without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.customerListRefresh)).onRefresh();
        // The refresh goes back to page 1, so only twenty rows remain, headed by the customer
        // created just before.
        waitFor(() -> list.customerAdapter.getData().size() == 20 && list.customerAdapter.getData().get(0).getName().equals(fresh));
        assertEquals(1, list.pageNum);
    }

    @Test
    public void noteWrittenOnARowIsSavedAndShownAfterTheReload() throws IOException {
        String name = uniqueName("记客");
        String id = newCustomer(name, uniquePhone());
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        waitFor(() -> row(list.customerList, name) != null);

        tap(row(list.customerList, name).findViewById(R.id.tv_write_follow_up));
        assertTrue(list.followRecordDialog.isShowing());
        list.followRecordDialog.marksEdit.setText("周六上门面谈");
        // The counter shows the note's length against a limit of 200, and this note has six
        // characters.
        assertEquals("6/200", list.followRecordDialog.marksLeftNum.getText().toString());
        tap(list.followRecordDialog.sureButton);
        waitFor(() -> row(list.customerList, name) != null
                && ((AutoDetailHorizontalView) row(list.customerList, name).findViewById(R.id.tv_follow_up))
                .getContent().equals("周六上门面谈"));
        JsonObject record = detail(id).getAsJsonObject("data").getAsJsonArray("customerFollowRecordListDtos").get(0).getAsJsonObject();
        assertEquals("周六上门面谈", record.get("mark").getAsString());
        // The record keeps the status the customer had when the note was written, 1 for 待跟进.
        assertEquals(1, record.get("currentStatus").getAsInt());
    }

    @Test
    public void emptyNoteIsRefusedWithAToastAndNothingSaved() throws IOException {
        String name = uniqueName("空记");
        String id = newCustomer(name, uniquePhone());
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        waitFor(() -> row(list.customerList, name) != null);

        tap(row(list.customerList, name).findViewById(R.id.tv_write_follow_up));
        tap(list.followRecordDialog.sureButton);
        assertEquals("没有输入跟进信息", ShadowToast.getTextOfLatestToast());
        // The customer has no follow record after the refused save.
        assertEquals(0, detail(id).getAsJsonObject("data").getAsJsonArray("customerFollowRecordListDtos").size());
    }
}
