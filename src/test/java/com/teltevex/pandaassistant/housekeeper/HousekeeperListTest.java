/*
 * Robolectric tests of the housekeeper tab on the main screen: the counts in the three filter
 * labels, the order of the rows, the work-type filter, the collected and own-entry filters,
 * paging, the empty view and the call and share buttons on a row. Tests seed records through the
 * support helpers and direct api calls, sometimes switching accounts or the organisation held in
 * SharedPrefs. They then compare the tab against counts() and the stored data. After each change
 * they tap or pull the tab so that it reloads.
 */
package com.teltevex.pandaassistant.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.data.SharedPrefs;

/**
 * The housekeeper tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperListTest extends HousekeeperTestSupport {

    @Test
    public void tabsCountSortAndFilterTheStubsHousekeepers() throws Exception {
        // Seeding order matters: older first, then a driver, then a record saved under the second
        // account, then a switch back to the first account and a direct collect of older.
        String older = uniqueName("列表甲");
        String olderId = newHousekeeper(older);
        JsonObject driver = record(uniqueName("列表乙"), uniquePhone());
        // The work type is given as the code 8, which the filter below lists as 司机.
        driver.addProperty("workType", "8");
        String newer = driver.get("name").getAsString();
        save(driver);
        String byStaff = uniqueName("列表丙");
        loginAs("13800000002", "a12345678");
        save(record(byStaff, uniquePhone()));
        loginAs("13800000001", "a12345678");
        api("gx-belreria/v1/collectInfo/save?beCollectedId=" + olderId, null);
        JsonObject counts = counts();

        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);
        // Each label is its name, a space and the count, for example 全部 12, using counts taken
        // after seeding.
        assertEquals("全部 " + counts.get("allNum").getAsInt(), tab.staffAll.textView.getText().toString());
        assertEquals("我收藏的 " + counts.get("collectNum").getAsInt(), tab.staffCollection.textView.getText().toString());
        assertEquals("我录入的 " + counts.get("createNum").getAsInt(), tab.staffEntry.textView.getText().toString());
        // Latest update first; a status change moves the older one up after a pull.
        assertEquals(byStaff, names(tab).get(0));
        // Rows are ordered by update time, so the record saved last leads and the driver comes
        // before older.
        assertTrue(names(tab).indexOf(newer) < names(tab).indexOf(older));
        // A direct status update to 4 both touches older's update time and gives it the status
        // shown as 休假, so after the pull it leads the list.
        api("gx-belreria/v1/belreriaInfo/updateBelreriaInfo", new com.google.gson.Gson().fromJson(
                "{updateWorkStatusDtos:[{id:" + olderId + ",workStatus:4}]}", JsonObject.class));
        pull(tab.houseKeeperListRefresh);
        waitFor(() -> names(tab).get(0).equals(older));
        assertFalse(tab.houseKeeperListRefresh.isRefreshing());
        assertTrue(texts(row(tab.houseKeeperListView, older)).contains("休假"));
        // By entry time the older one goes back behind.
        tap(tab.tvTimeRecord);
        waitFor(() -> names(tab).get(0).equals(byStaff));
        assertTrue(names(tab).indexOf(newer) < names(tab).indexOf(older));

        // The work-type panel: 司机 keeps only drivers.
        tap(main.findViewById(R.id.ll_all_type));
        assertEquals(View.VISIBLE, tab.filterListContainer.getVisibility());
        assertEquals("全部类型", tab.filterAdapter.getData().get(0).getName());
        tap(row(tab.filterListView, "司机"));
        waitFor(() -> !names(tab).contains(older));
        assertEquals(View.GONE, tab.filterListContainer.getVisibility());
        assertEquals("司机", tab.tvAllType.getText().toString());
        assertTrue(names(tab).contains(newer));
        for (HouseKeeperListItemBean item : tab.listAdapter.getData()) {
            // workType is a comma-separated list; wrapping it in commas makes ",8," match only the
            // code 8, so "1,18" becomes ",1,18," and does not match.
            assertTrue(item.getWorkType(), ("," + item.getWorkType() + ",").contains(",8,"));
        }
        tap(main.findViewById(R.id.ll_all_type));
        tap(row(tab.filterListView, "全部类型"));
        waitFor(() -> names(tab).contains(older));

        // 我收藏的: only collected ones, 我录入的: only the account's own.
        tap(tab.staffCollection);
        waitFor(() -> !names(tab).contains(newer));
        assertTrue(names(tab).contains(older));
        for (HouseKeeperListItemBean item : tab.listAdapter.getData()) {
            assertEquals(1, item.getIsCollect());
        }
        tap(tab.staffEntry);
        waitFor(() -> !names(tab).contains(byStaff) && names(tab).contains(newer));
        for (HouseKeeperListItemBean item : tab.listAdapter.getData()) {
            // The check holds whether the creator id prints as 1001 or as 1001.0.
            assertEquals("1001", String.valueOf(item.getCreateUserId()).replace(".0", ""));
        }
    }

    @Test
    public void pagesOfTwentyLoadMoreAndAnEmptyCompanyShowsTheEmptyView() throws Exception {
        int all = counts().get("allNum").getAsInt();
        // Tops the company up to at least 23 records so that page one is full at 20 and page two
        // has at least 3; if there are already 23 or more, nothing is added.
        for (int i = all; i < 23; i++) {
            newHousekeeper(uniqueName("分页"));
        }
        int total = counts().get("allNum").getAsInt();
        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);
        assertEquals(20, tab.listAdapter.getData().size());
        // The list checks for a full page 50 ms after it is filled; the end of the list then asks
        // for page 2.
        draw();
        tab.houseKeeperListView.scrollToPosition(tab.listAdapter.getItemCount() - 1);
        draw();
        // The second page adds up to 20 more, so 23 records give 23 rows and 57 give 40.
        waitFor(() -> tab.listAdapter.getData().size() == Math.min(total, 40));
        assertEquals(2, tab.pageNum);

        // JZ0002 with no housekeepers: zero counts and the empty view.
        SharedPrefs.getInstance().putString("organ", "JZ0002");
        SharedPrefs.getInstance().putString("organ_branch", "201");
        for (HouseKeeperListItemBean item : new com.google.gson.Gson().fromJson(api(
                "gx-belreria/v1/belreriaInfo/QueryListByCondition?pageNum=1&pageSize=100", null).getAsJsonObject("data")
                .get("list"), HouseKeeperListItemBean[].class)) {
            api("gx-belreria/v1/belreriaInfo/deleteBelreriaInfo?id=" + item.getId() + "&userId=" + item.getId(), null);
        }
        // A new main screen is started so that the tab loads against the switched company, where
        // zero counts hide the list behind the empty view.
        MainActivity other = startMain();
        DomesticFragment empty = showTab(other, R.id.ll_bottom_view_domestic, "domestic");
        waitFor(() -> empty.listEmptyView != null && empty.listEmptyView.getVisibility() == View.VISIBLE
                && "全部 0".equals(empty.staffAll.textView.getText().toString()));
        assertEquals(View.GONE, empty.houseKeeperListView.getVisibility());
    }

    @Test
    public void rowButtonsHandTheNumberToTheDialerAndTheRowToWeChat() throws Exception {
        String name = uniqueName("按钮");
        JsonObject record = record(name, uniquePhone());
        // An empty head image still lets the row be shared.
        record.addProperty("headImg", "");
        String id = save(record);
        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);

        tap(row(tab.houseKeeperListView, name).findViewById(R.id.tv_phone_call));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + record.get("phone").getAsString(), dial.getData().toString());

        List<BaseReq> sent = new ArrayList<>();
        // The adapter's share helper gets the recording api before the share button is tapped, so
        // the request is captured instead of sent.
        tab.listAdapter.shareHelper.wxApi = recordingWxApi(sent);
        tap(row(tab.houseKeeperListView, name).findViewById(R.id.tv_share));
        assertTrue(tab.listAdapter.shareHelper.isShowing());
        tap(tab.listAdapter.shareHelper.findViewById(R.id.ll_wechat));
        waitFor(() -> sent.size() == 1);
        SendMessageToWX.Req request = (SendMessageToWX.Req) sent.get(0);
        // The row share goes to a WeChat chat, WXSceneSession, and carries the same link, title
        // and description as the share from the detail screen.
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
        assertEquals("https://share.example/belreriaInfo?id=" + id, ((WXWebpageObject) request.message.mediaObject).webpageUrl);
        assertEquals("【" + name + "】育儿嫂|月嫂", request.message.title);
        assertEquals("你好，我叫" + name + ",江苏人,3-5年工作经验,育儿嫂,月嫂", request.message.description);
    }
}
