/*
 * Checks that logging out ends the session, once from the mine tab's logout control and once from
 * the logout call on the schedule web page's bridge. Both tests log in the same fixture account,
 * open the main screen and finish with the shared assertLoggedOut check.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.scheduletable.view.ScheduleH5TableActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 退出登录 from the mine tab and from a web page's loseTokenJSBright.logout().
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AccountTestSupport {

    @Test
    public void theMineTabsLogoutClosesTheMainScreenAndOpensTheLogin() throws Exception {
        loginAs("13800000002", "a12345678");
        MainActivity main = startMain();
        // MineTest.mine returns only after the tab shows the loaded user, so the logout tap lands
        // on a bound view.
        tap(MineTest.mine(main).getView().findViewById(R.id.tv_logout));
        assertLoggedOut(main);
    }

    @Test
    public void aWebPageLogsOutThroughItsBridge() throws Exception {
        loginAs("13800000002", "a12345678");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_schedule));
        ScheduleH5TableActivity schedule = openNext(main, ScheduleH5TableActivity.class);
        BridgeWebview webview = schedule.findViewById(R.id.schedule_webview);
        // The schedule page must have loaded before its bridge is used, so a failure here points
        // at navigation rather than at logout.
        assertEquals("https://app.example/schedule", shadowOf(webview).getLastLoadedUrl());

        // What the page's script calls when the server says the login is gone.
        ((BridgeWebview.JsBridge) shadowOf(webview).getJavascriptInterface("loseTokenJSBright")).logout();
        assertLoggedOut(main);
    }
}
