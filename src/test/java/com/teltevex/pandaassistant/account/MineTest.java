/*
 * Drives the main screen's mine tab for a headquarters account and for a staff account. The mine
 * helper selects the tab and blocks until the loaded user's name is rendered; each test then reads
 * the fragment's fields and opens the store-switch dialog to compare its list. The switch is
 * checked end to end: the chosen branch goes into SharedPrefs, the titles on both the mine and
 * home tabs change, and the permissions are fetched again. mine is package-visible so the other
 * account tests reuse it.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.home.view.HomeFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.AppData;
import app.data.SharedPrefs;

/**
 * 我的: the user and store shown, and switching to another store.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AccountTestSupport {

    /** The mine tab, once it shows the user. */
    static MineFragment mine(MainActivity main) {
        // The fragment is looked up by its "mine" tag only after the tap, because the tab has to
        // be shown before the lookup can find it.
        tap(main.findViewById(R.id.ll_bottom_view_mine));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        // The null check keeps the lambda from throwing while the user info is still loading.
        // Comparing against getName rather than a literal works for any logged-in account.
        waitFor(() -> AppData.getAppData().getUserInfo() != null
                && AppData.getAppData().getUserInfo().getName().equals(mine.mNameTv.getText().toString()));
        return mine;
    }

    @Test
    public void switchingStoreStoresItAndRefreshesTheOtherTabs() throws Exception {
        loginAs("13800000001", "a12345678");
        MainActivity main = startMain();
        MineFragment mine = mine(main);
        assertEquals("安家家政总店", mine.mStoreNameTv.getText().toString());
        assertEquals(View.VISIBLE, mine.mStaffManagerLl.getVisibility());
        // The headquarters flag is 1 for the starting store; the test ends by waiting for it to
        // become 0 after the switch.
        assertEquals(Integer.valueOf(1), AppData.getAppData().getUserPermissions().getIsHeadquarters());

        tap(mine.getView().findViewById(R.id.rl_switch_store));
        AlertDialog dialog = shownAlert();
        // Every store of both companies the account administers, the current one checked.
        List<Object> stores = new ArrayList<>();
        // The dialog's items are copied into a list so each store's position can be found by name.
        // containsAll is used instead of equals so that extra stores in the stub do not fail the
        // test.
        ListAdapter adapter = dialog.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            stores.add(adapter.getItem(i));
        }
        assertTrue(stores.toString(), stores.containsAll(Arrays.asList("安家家政总店", "安家家政朝阳店", "好帮手家政总店")));
        // The checked position must equal the current store's index in that same adapter order.
        assertEquals(stores.indexOf("安家家政总店"), dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog.getListView()).performItemClick(stores.indexOf("安家家政朝阳店"));

        // Clicking a store must write three keys at once: the branch id, the store name and the
        // organ code.
        SharedPrefs prefs = SharedPrefs.getInstance();
        assertEquals("102", prefs.getString("organ_branch"));
        assertEquals("安家家政朝阳店", prefs.getString("organ_name"));
        assertEquals("JZ0001", prefs.getString("organ"));
        assertEquals("安家家政朝阳店", mine.mStoreNameTv.getText().toString());
        // The home tab's title must also change, which shows the switch reaches other tabs without
        // reopening them.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        assertEquals("安家家政朝阳店", home.mHomeTitleTv.getText().toString());
        // The permissions are asked again for the new store, which is not the headquarters.
        waitFor(() -> Integer.valueOf(0).equals(AppData.getAppData().getUserPermissions().getIsHeadquarters()));
    }

    @Test
    public void aStaffMemberSeesOnlyTheirStoreAndNoManagement() throws Exception {
        loginAs("13800000002", "a12345678");
        MainActivity main = startMain();
        MineFragment mine = mine(main);
        assertEquals("李静", mine.mNameTv.getText().toString());
        // For the staff account the staff-management row is hidden entirely (GONE), not just
        // disabled.
        assertEquals(View.GONE, mine.mStaffManagerLl.getVisibility());

        tap(mine.getView().findViewById(R.id.rl_store_manager));
        // Tapping store management only shows the permissions note as a toast; the null next
        // activity proves nothing was started.
        assertEquals(main.getString(R.string.user_store_permissions_note), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(mine.getView().findViewById(R.id.rl_switch_store));
        AlertDialog dialog = shownAlert();
        // A staff member's switch dialog lists exactly one store, their own.
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        assertEquals("安家家政朝阳店", dialog.getListView().getAdapter().getItem(0));
    }
}
