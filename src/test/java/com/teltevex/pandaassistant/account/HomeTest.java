/*
 * Logs in through the stub, starts the main screen and reads the HomeFragment tagged "home" once
 * its latestData has arrived. One test seeds a message and two customers in the stub, compares the
 * figures and message rows with the stub's own reply, then fires a refresh and expects the
 * customer count to rise by one. Another taps every tile and checks the intent it starts, plus the
 * login cookie a web page receives. The last test checks that a new company's restricted tiles
 * only show a note.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.alvetix.list.ApplyAlveTixListActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.contract.scheduletable.view.ScheduleH5TableActivity;
import com.teltevex.pandaassistant.module.contract.webview.BaseWebviewActivity;
import com.teltevex.pandaassistant.module.contract.webview.InsuranceWebActivity;
import com.teltevex.pandaassistant.module.home.view.HomeFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.interview.view.RemoteInterviewActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.rewardpunishment.list.RewardPunishmentListActivity;
import com.teltevex.pandaassistant.module.web.BridgeWebview;
import com.teltevex.pandaassistant.module.widget.AutoTopNumberTextView;
import com.teltevex.pandaassistant.module.widget.CustomHomeMenuOneView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.data.SharedPrefs;

/**
 * 首页: the store's figures and latest messages from the stub, and where each tile leads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AccountTestSupport {

    /**
     * Every test reaches the fragment through here, so no figure is read before latestData is
     * non-null.
     */
    private static HomeFragment home(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        waitFor(() -> home.latestData != null);
        return home;
    }

    /**
     * The figure shown to the user sits in the child view with id top_num.
     */
    private static String number(AutoTopNumberTextView view) {
        return ((TextView) view.findViewById(R.id.top_num)).getText().toString();
    }

    private static String menu(CustomHomeMenuOneView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Fails the test unless the stub reports success; each call uses a new random phone.
     */
    private static void addCustomer(String name) throws Exception {
        assertTrue(api("gx-belreria/v1/customer/save", new String[]{"name", name, "phone", newPhone(),
                "workType", "1", "source", "1", "addressCode", "110105"}).get("success").getAsBoolean());
    }

    @Test
    public void theStoresFiguresAndMessagesShowAndAPullCountsANewCustomer() throws Exception {
        loginAs("13800000001", "a12345678");
        String todo = "回访客户" + newPhone();
        // The content is made unique by a random phone, so the wait below can only succeed on this
        // message.
        stub("stub/msg/send", "organ", "JZ0001", "branch", "101", "type", "1", "msgContent", todo);
        // Fetched after the send, so the expected counts and latest message include it.
        JsonObject messages = api("gx-belreria/v1/msg/findLatestMsg", null).getAsJsonObject("data");
        MainActivity main = startMain();
        HomeFragment home = home(main);

        assertEquals("安家家政总店", home.mHomeTitleTv.getText().toString());
        // Waited for rather than asserted, because latestData being set does not by itself show
        // that the message rows are filled.
        waitFor(() -> todo.equals(menu(home.mUpComingView, R.id.tv_custom_home_menu_one_view_content)));
        assertEquals(messages.get("unReadTodoMsgCount").getAsString(), menu(home.mUpComingView, R.id.tv_custom_home_menu_one_view_number));
        assertEquals(messages.get("unReadMsgCount").getAsString(), menu(home.mMessageView, R.id.tv_custom_home_menu_one_view_number));
        assertEquals(messages.getAsJsonObject("latestMsg").get("msgContent").getAsString(),
                menu(home.mMessageView, R.id.tv_custom_home_menu_one_view_content));
        assertEquals(View.VISIBLE, home.mMessageRedIv.getVisibility());

        // Read before the customers are added, so after the refresh a total of 12 must become 13.
        int total = home.latestData.getCustomerCount();
        int today = home.latestData.getDayData().getCustomerCount();
        assertEquals(String.valueOf(total), number(home.mCustomerNumberTv));
        addCustomer("新客户");
        // A customer of the other store does not count here.
        SharedPrefs.getInstance().putString("organ_branch", "102");
        addCustomer("朝阳店客户");
        // The store is switched back to 101 before the refresh, so only the first customer should
        // count.
        SharedPrefs.getInstance().putString("organ_branch", "101");

        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
        // directly runs the reload a pull would trigger, without simulating the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.mRefreshSrl)).onRefresh();
        // The result is total + 1, not total + 2, since the customer added while the store was 102
        // is left out.
        waitFor(() -> home.latestData.getCustomerCount() == total + 1);
        assertEquals(String.valueOf(total + 1), number(home.mCustomerNumberTv));
        // The today tab switches the figure to the day's data, which also gained one customer; the
        // month tab then shows the month's contract count.
        tap(home.mTodayTv);
        assertEquals(String.valueOf(today + 1), number(home.mCustomerNumberTv));
        tap(home.mThisMonthTv);
        assertEquals(String.valueOf(home.latestData.getMonthData().getContractCount()), number(home.mContractNumberTv));
    }

    /**
     * Returns null when the tap started nothing; reading the intent also clears it, so each tile
     * is checked on its own intent.
     */
    private static Intent opened(MainActivity main, View tile) {
        tap(tile);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensTheScreenOrPageTheCodeNames() throws Exception {
        loginAs("13800000001", "a12345678");
        MainActivity main = startMain();
        View page = home(main).getView();
        waitFor(() -> home(main).alveTixStatus != null);

        // Each row holds a view id, the expected webUrl prefix and the expected webType extra;
        // only the prefix is compared, so whatever follows statusBarHeight= is left unchecked.
        Object[][] pages = {{R.id.ll_resource_mall, "https://portal.example/re-mall?statusBarHeight=", 1},
                {R.id.ll_home_revenue_management, "https://portal.example/earnings-manage", 2},
                {R.id.ll_home_report_punishment, "https://portal.example/applyGoods/list?statusBarHeight=", 3},
                {R.id.ll_home_settled_in_ministry, "https://portal.example/business?statusBarHeight=", 4},
                {R.id.ll_invitation_to_fill_in_resume, "https://portal.example/resume?statusBarHeight=", 6},
                {R.id.ll_find_house_keeper, "https://portal.example/auntieList?statusBarHeight=", 7},
                {R.id.iv_message, "https://portal.example/message?statusBarHeight=", 8},
                {R.id.custom_home_menu_one_upcoming, "https://portal.example/remind/list?statusBarHeight=", 9}};
        for (Object[] tile : pages) {
            Intent intent = opened(main, page.findViewById((Integer) tile[0]));
            assertEquals(BaseWebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("webUrl"), intent.getStringExtra("webUrl").startsWith((String) tile[1]));
            // A missing extra reads as 0, which no row expects, so it fails the check.
            assertEquals(tile[2], intent.getIntExtra("webType", 0));
        }

        // The page gets the login as its userInfo cookie when it starts loading.
        tap(page.findViewById(R.id.ll_resource_mall));
        BaseWebviewActivity web = openNext(main, BaseWebviewActivity.class);
        BridgeWebview webview = web.findViewById(R.id.main_webview);
        String url = shadowOf(webview).getLastLoadedUrl();
        assertTrue(url.startsWith("https://portal.example/re-mall?statusBarHeight="));
        // Robolectric's WebView loads nothing, so onPageStarted is called by hand with the last
        // loaded URL, which sets the cookie.
        webview.getWebViewClient().onPageStarted(webview, url, null);
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie.contains("userInfo=") && cookie.contains(SharedPrefs.getInstance().getString("token")));

        // For native tiles only the target activity's class name is compared.
        Object[][] screens = {{R.id.tv_resume, AddHouseKeeperActivity.class}, {R.id.ll_schedule, ScheduleH5TableActivity.class},
                {R.id.ll_home_video_interview, RemoteInterviewActivity.class}, {R.id.ll_home_resume_manager, ContractListActivity.class},
                {R.id.ll_home_door_pass, ApplyAlveTixListActivity.class}, {R.id.ll_home_reward_punishment, RewardPunishmentListActivity.class},
                {R.id.ll_home_insurance_management, InsuranceWebActivity.class}};
        for (Object[] tile : screens) {
            Intent intent = opened(main, page.findViewById((Integer) tile[0]));
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
        }
        // Tapped again because the loop already consumed its intent; this time the URL's partner
        // prefix and its isWeiXin=false ending are checked.
        Intent insurance = opened(main, page.findViewById(R.id.ll_home_insurance_management));
        assertTrue(insurance.getStringExtra("webUrl").startsWith("https://partner.example/insurance?statusBarHeight="));
        assertTrue(insurance.getStringExtra("webUrl").endsWith("&isWeiXin=false"));
    }

    @Test
    public void servicesTheCompanyLacksOnlyShowANote() throws Exception {
        // A fresh company account logs in with the default password.
        loginAs(newCompanyAccount(), DEFAULT_PASSWORD);
        MainActivity main = startMain();
        View page = home(main).getView();
        waitFor(() -> home(main).alveTixStatus != null);
        String note = main.getString(R.string.user_permissions_note);
        for (int tile : new int[]{R.id.ll_home_door_pass, R.id.ll_home_settled_in_ministry, R.id.ll_home_insurance_management}) {
            // The toast is reset before each tap, so the note checked comes from that tile.
            ShadowToast.reset();
            assertNull(opened(main, page.findViewById(tile)));
            assertEquals(note, ShadowToast.getTextOfLatestToast());
        }
        assertNull(opened(main, page.findViewById(R.id.ll_home_housekeeping_experience)));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        // A new company starts with no figures and no messages.
        waitForReplies();
        // A brand-new company shows zero housekeepers and the empty to-do text.
        assertEquals("0", number(home(main).mHouseKeeperNumberTv));
        assertEquals("暂无待办内容", menu(home(main).mUpComingView, R.id.tv_custom_home_menu_one_view_content));
    }
}
