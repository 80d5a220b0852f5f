/*
 * Creates a housekeeper and a current contract at the stub as the admin, then opens the schedule
 * web page from the contract list. It checks that the page loads with the login token in a
 * userInfo cookie. It then drives the script bridge's three calls and checks that each one starts
 * the right screen with the id it was given.
 */
package com.teltevex.pandaassistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.add.AddContractActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.contract.scheduletable.view.ScheduleH5TableActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.SharedPrefs;

/**
 * The schedule web page, from the contract list, and the screens its script opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleH5Test extends ServicesTestSupport {

    @Test
    public void loadsTheSchedulePageWithTheUserCookieAndItsBridgeOpensTheScreens() throws Exception {
        loginAdmin();
        int housekeeperId = newHousekeeper("冯阿姨");
        // The span runs from five days ago to thirty days ahead, so the contract is current today.
        // Its id is passed to the bridge as a string below.
        int contractId = newContract("排班客户", housekeeperId, "冯阿姨", day(-5), day(30));
        ContractListActivity list = openContractList();
        tap(list, R.id.tv_schedule);
        // openNext returns the activity that the tap on the list's schedule control started.
        ScheduleH5TableActivity schedule = openNext(list, ScheduleH5TableActivity.class);

        String url = "https://app.example/schedule";
        assertEquals(url, shadowOf(schedule.scheduleWeb).getLastLoadedUrl());
        // As the page starts loading, the WebView client gives it the login as the userInfo cookie.
        schedule.scheduleWeb.webViewClient.onPageStarted(schedule.scheduleWeb, url, null);
        // CookieManager is process-wide, so a cookie set by the client during onPageStarted can be
        // read back here by URL.
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie.startsWith("userInfo="));
        // The token is the one loginAdmin stored in SharedPrefs, so the cookie carries the same
        // login the app uses.
        assertTrue(cookie, cookie.contains(SharedPrefs.getInstance().getString("token")));

        // The bridge is looked up under the name the page's script uses. Calling its methods here
        // acts as the script would.
        ScheduleH5TableActivity.ScheduleJsBridge bridge = (ScheduleH5TableActivity.ScheduleJsBridge)
                shadowOf(schedule.scheduleWeb).getJavascriptInterface("SignJSBright");
        bridge.contractDetail("" + contractId);
        // openDetailFrom waits until the detail has loaded its contract, so the id check below
        // sees real data.
        ContractDetailActivity detail = openDetailFrom(schedule);
        assertEquals(contractId, detail.contractDetail.getId());

        // Only the target of the started intent is checked. The add screen itself is not opened.
        bridge.addcontract();
        assertEquals(AddContractActivity.class.getName(), nextIntent(schedule).getComponent().getClassName());
        bridge.checkhomekeeper("" + housekeeperId);
        Intent housekeeper = nextIntent(schedule);
        assertEquals(HouseKeeperDetailActivity.class.getName(), housekeeper.getComponent().getClassName());
        assertEquals("" + housekeeperId, housekeeper.getStringExtra("id"));
    }
}
