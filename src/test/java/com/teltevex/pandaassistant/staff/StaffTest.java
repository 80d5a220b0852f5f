/*
 * Tests staff management reached from the mine tab as the admin. openStaffList logs in, checks
 * that the tab shows the staff entry, and waits for the list. The add and edit form picks stores
 * through a picker opened for result. confirmStores ticks rows, confirms and hands the result
 * back, and switchOf finds a permission's switch by its label. Other tests save a member through
 * the API and log in as that member to check the saved rights, and take the network offline for
 * one pull to check that the list recovers.
 */
package com.teltevex.pandaassistant.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.mine.MineFragment;
import com.teltevex.pandaassistant.module.mine.staff.AddStaffActivity;
import com.teltevex.pandaassistant.module.mine.staff.StaffManagerActivity;
import com.teltevex.pandaassistant.module.mine.staff.StoreSelectActivity;
import com.teltevex.pandaassistant.module.widget.CustomSwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.AppData;

/**
 * Staff management from the mine tab: the store's staff list, adding and editing a member with
 * its stores and rights, and what the saved member can do.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends StaffTestSupport {

    @Test
    public void staffListShowsTheCurrentStoresStaff() throws Exception {
        StaffManagerActivity staff = openStaffList();
        View admin = rowWith(staff, R.id.rl_staff_list, "王芳");
        // A row shows name, phone and status, each followed by a newline.
        assertEquals("王芳\n13800000001\n正常\n", texts(admin));
        // 李静 works only for 朝阳店, not for the current store (总店).
        assertNull(rowWith(staff, R.id.rl_staff_list, "李静"));
        assertEquals(View.GONE, staff.findViewById(R.id.list_empty_view).getVisibility());
    }

    @Test
    public void addedStaffIsListedAndItsDetailShowsAndEditsWhatWasSaved() throws Exception {
        StaffManagerActivity staff = openStaffList();
        // The row count is taken before adding, so the list after save must grow by exactly one.
        int before = rows(staff, R.id.rl_staff_list);
        tap(staff, R.id.btn_add);
        AddStaffActivity add = openNext(staff, AddStaffActivity.class);
        String name = uniqueName("员工");
        String phone = uniquePhone();
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, phone);
        tap(add, R.id.tv_status_normal);
        confirmStores(add, openStorePicker(add), "安家家政总店");
        assertEquals("安家家政总店", text(add, R.id.tv_own_store));
        // A new form starts with the staff-management right off; one click turns it on.
        assertFalse(switchOf(add, "员工管理").isChecked());
        switchOf(add, "员工管理").performClick();
        tap(add, R.id.tv_save);
        waitFor(add::isFinishing);
        // The list reloads once the form finishes, which adds one row.
        waitFor(() -> rows(staff, R.id.rl_staff_list) == before + 1);
        assertEquals(name + "\n" + phone + "\n正常\n", texts(rowWith(staff, R.id.rl_staff_list, name)));

        // The detail shows what was saved; the picker comes back with 总店 ticked, 朝阳店 is added.
        AddStaffActivity detail = openDetail(staff, name);
        // The detail opens as the same form, filled from the saved member.
        assertEquals(phone, text(detail, R.id.et_phone));
        assertEquals("安家家政总店", text(detail, R.id.tv_own_store));
        assertTrue(switchOf(detail, "员工管理").isChecked());
        assertFalse(switchOf(detail, "门店管理").isChecked());
        StoreSelectActivity select = openStorePicker(detail);
        // A ticked store's row carries a check mark; an unticked one shows only its name.
        assertEquals("安家家政总店\n✓\n", texts(rowWith(select, R.id.rl_store_list, "安家家政总店")));
        assertEquals("安家家政朝阳店\n", texts(rowWith(select, R.id.rl_store_list, "安家家政朝阳店")));
        // Ticking the second store keeps the first, so the field then lists both, one per line.
        confirmStores(detail, select, "安家家政朝阳店");
        assertEquals("安家家政总店\n安家家政朝阳店", text(detail, R.id.tv_own_store));
        tap(detail, R.id.tv_status_disable);
        tap(detail, R.id.tv_save);
        waitFor(detail::isFinishing);
        // The list reload is asynchronous, so the test waits until the row shows the disabled
        // status.
        waitFor(() -> texts(rowWith(staff, R.id.rl_staff_list, name)).contains("禁用"));
        // Reopening the detail shows that both stores were saved.
        assertEquals("安家家政总店\n安家家政朝阳店", text(openDetail(staff, name), R.id.tv_own_store));
    }

    @Test
    public void savedStaffLogsInWithTheDefaultPasswordAndTheSavedRights() throws Exception {
        loginAs("13800000001", "a12345678");
        String phone = uniquePhone();
        // JsonParser.parseString accepts unquoted keys and single quotes, so this short form
        // becomes the save body with the two permission values.
        JsonObject saved = api("gx-belreria/v1/storePerson/saveOrUpdate", JsonParser.parseString(
                "{name:'周' , phone:'" + phone + "', status:1, branchIds:[101],"
                        + " permissions:[{key:'ifPersonManagement',value:1},{key:'ifStoreManagement',value:0}]}"));
        assertTrue(saved.get("success").getAsBoolean());

        // Clears the admin's login so the next login is as the new member, with the password the
        // save did not set.
        resetAppState();
        loginAs(phone, "a12345678");
        MainActivity main = startMain();
        // The saved permissions come back on login: not an admin, with staff management granted.
        assertEquals(Integer.valueOf(0), AppData.getAppData().getUserPermissions().getIsAdmin());
        assertEquals(Integer.valueOf(1), AppData.getAppData().getUserPermissions().getIfPersonManagement());
        MineFragment mine = openTab(main, R.id.ll_bottom_view_mine, MineFragment.class);
        // Not an administrator: no staff entry. No store management right: the note.
        assertEquals(View.GONE, mine.mStaffManagerLl.getVisibility());
        // Without the store-management right, the store entry only shows the permissions note.
        mine.getView().findViewById(R.id.rl_store_manager).performClick();
        assertEquals(main.getString(R.string.user_permissions_note), toast());
    }

    @Test
    public void theFormRefusesMissingFieldsAndTheServerAPhoneAlreadyOnTheStaff() throws Exception {
        StaffManagerActivity staff = openStaffList();
        tap(staff, R.id.btn_add);
        AddStaffActivity add = openNext(staff, AddStaffActivity.class);
        // Each refusal is for the first field still missing or invalid: name, then phone, then the
        // phone's form (seven digits fail).
        assertSaveRefused(add, "请输入姓名");
        type(add, R.id.et_name, "郑");
        assertSaveRefused(add, "请输入手机号");
        type(add, R.id.et_phone, "1380000");
        assertSaveRefused(add, "请输入正确的手机号");
        type(add, R.id.et_phone, "13800000002");
        assertSaveRefused(add, "请选择所属门店");
        // Confirming the picker with nothing ticked still leaves no store.
        confirmStores(add, openStorePicker(add));
        assertSaveRefused(add, "请选择所属门店");
        confirmStores(add, openStorePicker(add), "安家家政朝阳店");
        assertSaveRefused(add, "请选择门店状态");

        tap(add, R.id.tv_status_normal);
        // This time the form passes, so the refusal comes from the server. Its reply is
        // asynchronous, so the test waits for the toast, and the form stays open.
        ShadowToast.reset();
        tap(add, R.id.tv_save);
        waitFor(() -> "该手机号已是本公司员工".equals(toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aFailedReloadKeepsThePullSoTheListComesBack() throws Exception {
        StaffManagerActivity staff = openStaffList();
        SwipeRefreshLayout refresh = staff.findViewById(R.id.srl_staff_list_refresh);
        // The failed reload shows the empty view but keeps the refresh layout visible, so another
        // pull is still possible.
        offline(() -> pull(refresh));
        assertEquals(View.VISIBLE, staff.findViewById(R.id.list_empty_view).getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // A second pull with the network back brings the list and its rows back.
        pull(refresh);
        waitFor(() -> staff.findViewById(R.id.rl_staff_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, staff.findViewById(R.id.list_empty_view).getVisibility());
        assertNotNull(rowWith(staff, R.id.rl_staff_list, "王芳"));
    }

    private static StaffManagerActivity openStaffList() throws Exception {
        loginAs("13800000001", "a12345678");
        MainActivity main = startMain();
        MineFragment mine = openTab(main, R.id.ll_bottom_view_mine, MineFragment.class);
        // Only an admin sees this entry, as the rights test checks from the other side.
        assertEquals(View.VISIBLE, mine.mStaffManagerLl.getVisibility());
        mine.mStaffManagerLl.performClick();
        StaffManagerActivity staff = openNext(main, StaffManagerActivity.class);
        waitFor(() -> rows(staff, R.id.rl_staff_list) > 0);
        return staff;
    }

    private static AddStaffActivity openDetail(StaffManagerActivity staff, String name) {
        rowWith(staff, R.id.rl_staff_list, name).performClick();
        AddStaffActivity detail = openNext(staff, AddStaffActivity.class);
        // The detail loads asynchronously, so the test waits until the name field holds the
        // member's name.
        waitFor(() -> name.equals(text(detail, R.id.et_name)));
        return detail;
    }

    private static StoreSelectActivity openStorePicker(AddStaffActivity form) {
        tap(form, R.id.tv_own_store);
        StoreSelectActivity select = openForResult(form, StoreSelectActivity.class);
        // The wait needs at least two stores, since the tests tick rows by name in both.
        waitFor(() -> rows(select, R.id.rl_store_list) >= 2);
        return select;
    }

    /** Ticks the stores in the picker, confirms, and hands the result back to the form. */
    private static void confirmStores(AddStaffActivity form, StoreSelectActivity select, String... stores) {
        for (String store : stores) {
            rowWith(select, R.id.rl_store_list, store).performClick();
        }
        tap(select, R.id.tv_confirm);
        // Passes the picker's result back to the form as the system would on its return.
        returnResult(form, select);
    }

    private static Switch switchOf(AddStaffActivity form, String permission) {
        View row = rowWith(form, R.id.rl_custom_switch_view_list, permission);
        // The permission row's custom view holds the actual Switch that tests click and read.
        return ((CustomSwitchView) row.findViewById(R.id.custom_switch_view)).switchView;
    }
}
