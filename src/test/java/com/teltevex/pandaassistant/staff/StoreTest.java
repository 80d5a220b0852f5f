/*
 * Robolectric tests of store management reached from the mine tab, checked against what the server
 * reports. Each test logs in with loginAs, often prepares data with direct api calls, then opens
 * the store list through openStoreList and compares rows, the header count and toasts with what
 * storeList and storeNamed read back. resetAppState followed by loginAs changes the signed-in
 * account mid-test. Names and phones come from uniqueName and uniquePhone, so stores and members
 * left over from earlier runs do not clash.
 */
package com.teltevex.pandaassistant.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.mine.MineFragment;
import com.teltevex.pandaassistant.module.mine.store.AddStoreActivity;
import com.teltevex.pandaassistant.module.mine.store.StoreManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.data.SharedPrefs;

/**
 * Store management from the mine tab: the company's store list, adding and editing a store, and
 * who may do it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends StaffTestSupport {

    @Test
    public void storeListShowsTheStoresWithTheirStaffCounts() throws Exception {
        loginAs("13800000001", "a12345678");
        String name = uniqueName("门店");
        // saveStore asserts that the server accepted the store, so a refused save fails here
        // rather than at a later row check.
        saveStore("null", name, "110105");
        JsonObject store = storeNamed(name);
        // store.get("id") is a JsonElement whose toString is spliced into the JSON text, so the
        // member is put in the new store.
        api("gx-belreria/v1/storePerson/saveOrUpdate", JsonParser.parseString("{name:'孙', phone:'" + uniquePhone()
                + "', status:1, branchIds:[" + store.get("id") + "], permissions:[]}"));

        StoreManagerActivity stores = openStoreList(startMain());
        // The header is compared with the server's own total, so stores added by other tests do
        // not break it.
        int total = storeList(1, 100).get("total").getAsInt();
        assertEquals("共" + total + "家门店", ((TextView) stores.findViewById(R.id.tv_store_number)).getText().toString());
        // Only the start of the head store's row is checked, because its staff count varies with
        // the members other tests add.
        assertTrue(texts(rowWith(stores, R.id.rl_store_list, "安家家政总店")).startsWith("安家家政总店\n总店\n员工数：\n"));
        // The new store: no flag; its creator and the new member work there.
        assertEquals(name + "\n员工数：\n2\n", texts(rowWith(stores, R.id.rl_store_list, name)));
    }

    @Test
    public void addedStoreIsListedCanBeSwitchedToAndItsDetailEdits() throws Exception {
        loginAs("13800000001", "a12345678");
        MainActivity main = startMain();
        StoreManagerActivity stores = openStoreList(main);
        // The mine tab keeps its own store list, which is checked further down to pick up the new
        // store as well.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        int before = storeList(1, 100).get("total").getAsInt();
        tap(stores, R.id.btn_add);
        AddStoreActivity add = openNext(stores, AddStoreActivity.class);
        // A new store has no creation time, so that area is hidden; an opened store shows it.
        assertEquals(View.GONE, add.findViewById(R.id.ll_add_store_time_area).getVisibility());
        String name = uniqueName("门店");
        String phone = uniquePhone();
        type(add, R.id.et_store_abbreviation, name);
        type(add, R.id.et_customer_phone, phone);
        // Row 3 of the area wheel under 北京市 北京市 gives 海淀区, which the detail screen shows and the
        // server stores as region code 110108.
        pickArea(add, 3);
        type(add, R.id.et_detail_address, "中关村大街1号");
        tap(add, R.id.tv_save);
        waitFor(add::isFinishing);

        waitFor(() -> rowWith(stores, R.id.rl_store_list, name) != null);
        assertEquals("共" + (before + 1) + "家门店", ((TextView) stores.findViewById(R.id.tv_store_number)).getText().toString());
        waitFor(() -> mine.storeList.stream().anyMatch(organ -> name.equals(organ.getName())));

        rowWith(stores, R.id.rl_store_list, name).performClick();
        AddStoreActivity detail = openNext(stores, AddStoreActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_add_store_time_area).getVisibility());
        assertTrue(text(detail, R.id.tv_add_store_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(phone, text(detail, R.id.et_customer_phone));
        assertEquals("中关村大街1号", text(detail, R.id.et_detail_address));
        assertTrue(visibleTexts(detail).contains("北京市 北京市 海淀区"));
        String renamed = uniqueName("门店");
        type(detail, R.id.et_store_abbreviation, renamed);
        tap(detail, R.id.tv_save);
        waitFor(detail::isFinishing);
        waitFor(() -> rowWith(stores, R.id.rl_store_list, renamed) != null);
        // Renaming keeps the count at before + 1: an edit does not add a store.
        assertEquals("共" + (before + 1) + "家门店", ((TextView) stores.findViewById(R.id.tv_store_number)).getText().toString());
        assertEquals("110108", storeNamed(renamed).get("regionCode").getAsString());
    }

    @Test
    public void storeListPagesTwentyAtATime() throws Exception {
        loginAs("13800000001", "a12345678");
        // The second company of the account, as the mine tab's switch stores it.
        SharedPrefs prefs = SharedPrefs.getInstance();
        // These three preferences pick the account's second company, so the paging test works on
        // that company's stores.
        prefs.putString("organ", "JZ0002");
        prefs.putString("actor", "7");
        prefs.putString("organ_branch", "201");
        // Tops the company up to 22 stores: with 5 already, 17 are added; with 22 or more, none. A
        // page of 20 then leaves at least 2 rows for the second page.
        for (int i = storeList(1, 100).get("total").getAsInt(); i < 22; i++) {
            saveStore("null", uniqueName("分店"), "310104");
        }
        int total = storeList(1, 100).get("total").getAsInt();
        StoreManagerActivity stores = openStoreList(startMain());
        assertEquals(20, rows(stores, R.id.rl_store_list));
        // Scrolling to the end asks for the next page, which is added below the first.
        RecyclerView list = stores.findViewById(R.id.rl_store_list);
        // Runs pending main-looper work before scrolling to the last row.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Each poll moves the main looper on by 50 ms so that delayed loading can finish; the wait
        // ends when the adapter holds all the stores the server counted.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return rows(stores, R.id.rl_store_list) == total;
        });
        assertEquals("共" + total + "家门店", ((TextView) stores.findViewById(R.id.tv_store_number)).getText().toString());
    }

    @Test
    public void theFormRefusesMissingFieldsAndShowsTheServersRefusal() throws Exception {
        loginAs("13800000001", "a12345678");
        // The administrator's session is kept for the api calls made after switching to the new
        // member.
        String[] admin = session();
        String phone = uniquePhone();
        api("gx-belreria/v1/storePerson/saveOrUpdate", JsonParser.parseString("{name:'吴', phone:'" + phone
                + "', status:1, branchIds:[101], permissions:[{key:'ifStoreManagement',value:1}]}"));
        resetAppState();
        loginAs(phone, "a12345678");
        StoreManagerActivity stores = openStoreList(startMain());
        tap(stores, R.id.btn_add);
        AddStoreActivity add = openNext(stores, AddStoreActivity.class);
        // Each refusal names the first field still missing, in the order the form checks them;
        // "0108888" is then refused by the phone format check.
        assertSaveRefused(add, add.getString(R.string.input_store_abbreviation));
        type(add, R.id.et_store_abbreviation, "新店");
        assertSaveRefused(add, add.getString(R.string.input_customer_phone));
        type(add, R.id.et_customer_phone, "0108888");
        assertSaveRefused(add, "请输入正确的客户电话");
        type(add, R.id.et_customer_phone, uniquePhone());
        assertSaveRefused(add, "请选择省市区");
        pickArea(add, 0);
        assertSaveRefused(add, add.getString(R.string.input_detail_address));
        type(add, R.id.et_detail_address, "东直门1号");

        // Meanwhile the administrator takes the right away: the server refuses and says so.
        JsonObject staff = null;
        // Finds the member's userId by phone in the administrator's employee list.
        for (com.google.gson.JsonElement row : api(admin, "gx-belreria/v1/storePerson/findEmployeesByBranchId", null).getAsJsonArray("data")) {
            if (phone.equals(row.getAsJsonObject().get("phone").getAsString())) {
                staff = row.getAsJsonObject();
            }
        }
        // Saving the member again with their userId and no permissions takes the right away while
        // the form is still open.
        api(admin, "gx-belreria/v1/storePerson/saveOrUpdate", JsonParser.parseString("{userId:" + staff.get("userId")
                + ", name:'吴', phone:'" + phone + "', status:1, branchIds:[101], permissions:[]}"));
        ShadowToast.reset();
        tap(add, R.id.tv_save);
        // The toast arrives once the server answers, and the form stays open.
        waitFor(() -> "暂无权限".equals(toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void onlyTheHeadquartersOpensStoreManagement() throws Exception {
        loginAs("13800000001", "a12345678");
        String phone = uniquePhone();
        // This member holds the store-management right but works at branch 102.
        api("gx-belreria/v1/storePerson/saveOrUpdate", JsonParser.parseString("{name:'冯', phone:'" + phone
                + "', status:1, branchIds:[102], permissions:[{key:'ifStoreManagement',value:1}]}"));
        resetAppState();
        loginAs(phone, "a12345678");
        MainActivity main = startMain();
        MineFragment mine = openTab(main, R.id.ll_bottom_view_mine, MineFragment.class);
        mine.getView().findViewById(R.id.rl_store_manager).performClick();
        // Tapping the entry shows the permissions note as a toast instead of opening the store
        // list.
        assertEquals(main.getString(R.string.user_store_permissions_note), toast());
    }

    private static StoreManagerActivity openStoreList(MainActivity main) {
        MineFragment mine = openTab(main, R.id.ll_bottom_view_mine, MineFragment.class);
        mine.getView().findViewById(R.id.rl_store_manager).performClick();
        StoreManagerActivity stores = openNext(main, StoreManagerActivity.class);
        // Waiting for more than one row means the list has loaded from the server, not just been
        // shown empty.
        waitFor(() -> rows(stores, R.id.rl_store_list) > 1);
        return stores;
    }

    /** Picks 北京市 北京市 and the area at the given row in the area picker's wheels. */
    private static void pickArea(AddStoreActivity form, int area) {
        // The wheels can be filled only after the area data has loaded.
        waitFor(() -> form.areaPicker.dataLoaded);
        tap(form, R.id.aiv_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Only the third wheel, the area, is moved; the first two stay on row 0.
        findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(2).setValue(area);
        picker.findViewById(R.id.tv_options2_sure).performClick();
    }

    private static void saveStore(String id, String name, String regionCode) throws Exception {
        JsonObject store = new JsonObject();
        store.addProperty("id", id);
        store.addProperty("name", name);
        store.addProperty("phone", uniquePhone());
        store.addProperty("regionCode", regionCode);
        store.addProperty("address", "1号");
        assertTrue(api("gx-belreria/v1/company/saveSubBranch", store).get("success").getAsBoolean());
    }

    private static JsonObject storeList(int pageNum, int pageSize) throws Exception {
        // The server pages the list by pageNum and pageSize; the object returned holds the total
        // and the rows under list.
        return api("usercenter/v1/branch/findJZBBranchList?pageNum=" + pageNum + "&pageSize=" + pageSize, null)
                .getAsJsonObject("data");
    }

    private static JsonObject storeNamed(String name) throws Exception {
        // A page of 1000 rows lets one request find the store; null is returned when no row has
        // that name.
        for (com.google.gson.JsonElement store : storeList(1, 1000).getAsJsonArray("list")) {
            if (name.equals(store.getAsJsonObject().get("name").getAsString())) {
                return store.getAsJsonObject();
            }
        }
        return null;
    }
}
