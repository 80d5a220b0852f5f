/*
 * Robolectric tests of the contract form in its new and edit modes, and of the housekeeper picker
 * the form opens, run against the stub server. Each test seeds housekeepers or contracts through
 * the stub API and opens the screens from the contract list or the detail. It then fills the views
 * directly, submits, and checks both the toasts and what the stub stored. The helpers below the
 * tests drive the form's dialogs. pickHousekeeper needs the form to be open, because it takes the
 * form's next started activity as the picker and then hands that picker's result back by hand.
 */
package com.teltevex.pandaassistant.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.contract.add.AddContractActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.housekeepersearch.SearchHouseKeeperActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;
import stubserver.StubServer;

/**
 * The contract form (new and edit) and the housekeeper picker it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractFormTest extends ContractTestSupport {

    @Test
    public void newContractIsCheckedSavedWithItsOptionalItemsAndAppearsInTheList() throws IOException {
        // Unique names let the later lookups by name match only what this test saved, such as the
        // search in pickHousekeeper and the list position check.
        String housekeeper = uniqueName("签约阿姨");
        String housekeeperId = newHousekeeper(housekeeper);
        String name = uniqueName("新合同客户");
        String phone = uniquePhone();
        ContractListActivity list = openList();
        tap(list, R.id.ll_add_contract);
        AddContractActivity add = openKept(list, AddContractActivity.class);
        assertTrue(shows(add, "新增合同"));
        // The new form labels its submit button 发起合同, while the edit form shows 保存, as the edit
        // test checks.
        assertEquals("发起合同", add.tvContractInitiate.getText().toString());

        // The custom input views are filled through their inner editText, but the salary field
        // takes its text directly.
        add.mPhoneEt.editText.setText(phone);
        add.mNameEt.editText.setText(name);
        // Type position 2 is the one saved as typeStr 月嫂 below.
        pickType(add, 2);
        pickHousekeeper(add, housekeeper);
        add.mEtCustomerFee.editText.setText("3500");
        add.mSalaryEt.setText("7000");
        tap(add, R.id.tv_work_days);
        // Rows count from 1天, as the validation test shows for row 0, so row 25 is saved as
        // workDays 26.
        pickRow(25);
        tap(add, R.id.tv_contract_start_date);
        pickDate(1);
        tap(add, R.id.tv_end_date);
        // Per the saved values below, these two picks put the start one year from today and the
        // end two years from today.
        pickDate(1);
        // The optional items: a deposit, where the housekeeper lives, and one custom content.
        chip(add, 0);
        // The deposit input can only be filled here, after chip 0 has made it appear.
        add.mAETDeposit.editText.setText("1000");
        // Chip 3, together with the tv_can choice, is saved as canLiveHome 3.
        chip(add, 3);
        tap(add, R.id.tv_can);
        // Chip 8 opens an alert dialog that asks for the custom item's title.
        chip(add, 8);
        // The dialog's first EditText takes the title, which becomes the key of the custom
        // content. After the confirm, the input for its value becomes visible.
        findAll(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class).get(0).setText("宠物");
        confirm();
        assertEquals(View.VISIBLE, add.mAetCustomContent.getVisibility());
        add.mAetCustomContent.editText.setText("家里有猫");
        tap(add, R.id.tv_contract_initiate);
        // The test waits for the form to finish after the submit, so that the list checks below do
        // not run before it closes.
        waitFor(add::isFinishing);

        // The saved contract must come back first in the list, which shows that the list reloaded
        // after the form closed.
        waitFor(() -> ContractListTest.names(list).indexOf(name) == 0);
        // The top row's id is used to read the contract back from the stub, and the stored fields
        // sit under data.
        JsonObject saved = stored(list.adapter.getData().get(0).getId() + "").getAsJsonObject("data");
        assertEquals(phone, saved.get("customerPhone").getAsString());
        assertEquals("月嫂", saved.get("typeStr").getAsString());
        assertEquals(housekeeperId, saved.get("belreriaId").getAsString());
        assertEquals(housekeeper, saved.get("belreriaName").getAsString());
        assertEquals(3500, saved.get("customerServiceCharge").getAsDouble(), 0.001);
        assertEquals(7000, saved.get("belreriaSalary").getAsDouble(), 0.001);
        assertEquals(26, saved.get("workDays").getAsInt());
        // Dates are stored as the picked day with a midnight time.
        assertEquals(ContractStatusTest.inYears(1) + " 00:00:00", saved.get("startTime").getAsString());
        assertEquals(ContractStatusTest.inYears(2) + " 00:00:00", saved.get("endTime").getAsString());
        assertEquals(1000, saved.get("deposit").getAsDouble(), 0.001);
        assertEquals(3, saved.get("canLiveHome").getAsInt());
        // The custom item is stored as a JSON string that lists key and value pairs under
        // contentlist.
        assertEquals("{\"contentlist\":[{\"key\":\"宠物\",\"value\":\"家里有猫\"}]}", saved.get("selfDefineContent").getAsString());
    }

    /**
     * Each submit stops at the first failing check. The fields are therefore filled one at a time,
     * in the order the form checks them, and swapping two steps would bring up the other message.
     */
    @Test
    public void aMissingFieldOrAWrongDateIsRefusedWithItsMessageAndNothingIsSent() throws IOException {
        String housekeeper = uniqueName("校验阿姨");
        newHousekeeper(housekeeper);
        ContractListActivity list = openList();
        tap(list, R.id.ll_add_contract);
        AddContractActivity add = openKept(list, AddContractActivity.class);

        submitExpecting(add, "客户手机号不能为空");
        // Seven digits are not a valid phone number, so the format message replaces the
        // empty-field message.
        add.mPhoneEt.editText.setText("1234567");
        submitExpecting(add, "请输入正确的手机号");
        add.mPhoneEt.editText.setText(uniquePhone());
        submitExpecting(add, "客户姓名不能为空");
        String name = uniqueName("校验客户");
        add.mNameEt.editText.setText(name);
        submitExpecting(add, "合同类型不能为空");
        pickType(add, 0);
        submitExpecting(add, "家政员不能为空");
        pickHousekeeper(add, housekeeper);
        submitExpecting(add, "客户服务费不能为空");
        add.mEtCustomerFee.editText.setText("3000");
        submitExpecting(add, "家政员工资不能为空");
        add.mSalaryEt.setText("6000");
        submitExpecting(add, "月工作天数不能为空");
        tap(add, R.id.tv_work_days);
        pickRow(0);
        assertEquals("1天", add.mWorkDaysTv.getText().toString());
        submitExpecting(add, "合同开始时间不能为空");
        tap(add, R.id.tv_contract_start_date);
        pickDate(1);
        submitExpecting(add, "合同结束时间不能为空");
        tap(add, R.id.tv_end_date);
        // An end date a year before the start is refused with a toast and is not kept, as the
        // empty end field below shows.
        pickDate(-1);
        assertEquals("合同结束时间不能早于合同开始时间", toast());
        // This second pick is tried only when the picker has a day before today. On January 1,
        // pickDayBefore returns false and no toast is expected.
        if (pickDayBefore(add)) {
            assertEquals("选择时间不能早于当前时间", toast());
        }
        assertEquals("", add.mContractEndDate.getText().toString());
        assertFalse(add.isFinishing());
        // A search at the stub for the customer's name returns an empty first page, so none of the
        // refused submits reached it.
        assertEquals(0, api("gx-belreria/v1/contract/findByCondition?pageNum=1&pageSize=20", new String[]{"name", name})
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void editOpensTheFilledFormFromTheDetailAndTheDetailShowsTheSavedChange() throws IOException {
        String name = uniqueName("编辑客户");
        // The contract is saved with a deposit and one custom item, so the edit form has optional
        // items to restore.
        JsonObject bean = contractBean(name, "编辑阿姨");
        bean.addProperty("deposit", 1000);
        bean.addProperty("selfDefineContent", "{\"contentlist\":[{\"key\":\"宠物\",\"value\":\"家里有猫\"}]}");
        String id = save(bean);
        ContractDetailActivity detail = openDetail(openList(), name);

        // Editing from the detail asks for a confirmation before the form opens.
        tap(detail.tvModifyContract);
        confirm();
        AddContractActivity edit = openKept(detail, AddContractActivity.class);
        assertTrue(shows(edit, "编辑合同"));
        assertEquals("保存", edit.tvContractInitiate.getText().toString());
        assertEquals(bean.get("customerPhone").getAsString(), edit.mPhoneEt.getInputContent());
        assertEquals(name, edit.mNameEt.getInputContent());
        // The customer's phone cannot be changed while editing.
        assertFalse(edit.mPhoneEt.editText.isEnabled());
        assertEquals("月嫂", edit.mTypeTv.getTvContent());
        assertEquals("编辑阿姨", edit.mHouseKeeperTv.getTvContent());
        // Money fields are shown from the stored number in decimal form, so a salary of 8000
        // appears as 8000.0.
        assertEquals("8000.0", edit.mSalaryEt.getText().toString());
        assertEquals("26天", edit.mWorkDaysTv.getText().toString());
        assertEquals("2030-01-01", edit.mContractStartDate.getText().toString());
        assertEquals(View.VISIBLE, edit.mAETDeposit.getVisibility());
        assertEquals("1000.0", edit.mAETDeposit.getInputContent());
        // Item 0 is the deposit and is selected because a deposit was stored. Item 1 stays off,
        // and item 8 takes the stored custom key as its title.
        assertTrue(edit.chooseItemAdapter.getData().get(0).isSelect());
        assertFalse(edit.chooseItemAdapter.getData().get(1).isSelect());
        assertEquals("宠物", edit.chooseItemAdapter.getData().get(8).getTitle());
        assertEquals("家里有猫", edit.mAetCustomContent.getInputContent());

        edit.mSalaryEt.setText("9000");
        edit.mAetCustomContent.editText.setText("家里有狗");
        tap(edit, R.id.tv_contract_initiate);
        waitFor(edit::isFinishing);

        // The detail reloads after the edit is saved and shows the new salary followed by 元.
        waitFor(() -> visibleTexts(detail).contains("9000.0元"));
        String texts = visibleTexts(detail);
        assertTrue(texts.contains("家里有狗"));
        assertFalse(texts.contains("家里有猫"));
        // The custom key appears only once, so the edit replaced the stored item instead of adding
        // a second one.
        assertEquals(texts.indexOf("宠物："), texts.lastIndexOf("宠物："));
        JsonObject saved = stored(id).getAsJsonObject("data");
        assertEquals(9000, saved.get("belreriaSalary").getAsDouble(), 0.001);
        // The housekeeper phone is not on the form, yet the save keeps the stored value.
        assertEquals(bean.get("belreriaPhone").getAsString(), saved.get("belreriaPhone").getAsString());
    }

    @Test
    public void housekeeperPickerListsAndSearchesTheStubsHousekeepersAndHandsTheChosenOneBack() throws IOException {
        String first = uniqueName("挑选阿姨");
        String second = uniqueName("挑选阿姨");
        String firstId = newHousekeeper(first);
        newHousekeeper(second);
        ContractListActivity list = openList();
        tap(list, R.id.ll_add_contract);
        AddContractActivity add = openKept(list, AddContractActivity.class);
        tap(add.mHouseKeeperTv);
        // The form starts the picker for a result, with request code 1001.
        assertEquals(1001, shadowOf(add).peekNextStartedActivityForResult().requestCode);
        // The request intent is kept so that the picker's result can be delivered to the form by
        // hand below, since Robolectric does not pass results between activities on its own.
        Intent request = shadowOf(add).peekNextStartedActivity();
        SearchHouseKeeperActivity picker = openKept(add, SearchHouseKeeperActivity.class);

        // The first page comes at once, the latest entered on top.
        waitFor(() -> picker.adapter2.getData().size() >= 2);
        // Both housekeepers are on the first page, with the one entered second on top.
        assertEquals(second, picker.adapter2.getData().get(0).getName());
        assertEquals(first, picker.adapter2.getData().get(1).getName());

        picker.etSearch.setText(first);
        tap(picker, R.id.search_domestic);
        waitFor(() -> picker.adapter2.getData().size() == 1);
        HouseKeeperListItemBean chosen = picker.adapter2.getData().get(0);
        assertEquals(first, chosen.getName());
        // The housekeeper is picked by tapping the row's tv_selected view.
        row(picker.searchListView, R.id.tv_title, first).findViewById(R.id.tv_selected).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(firstId, result.getStringExtra("house_keeper_id"));
        assertEquals(first, result.getStringExtra("house_keeper_name"));
        assertEquals(chosen.getPhone(), result.getStringExtra("house_keeper_phone"));

        // Delivering the result fills the form's housekeeper name, its id as an Integer, and its
        // phone.
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(first, add.mHouseKeeperTv.getTvContent());
        assertEquals(Integer.valueOf(firstId), add.houseKeeperId);
        assertEquals(chosen.getPhone(), add.houseKeeperPhone);
    }

    /** A housekeeper of the company, entered at the stub; returns its id. */
    static String newHousekeeper(String name) throws IOException {
        JsonObject h = new JsonObject();
        h.addProperty("name", name);
        h.addProperty("phone", uniquePhone());
        h.addProperty("gender", 2);
        h.addProperty("birthday", "1985-05-01 00:00:00");
        h.addProperty("workType", "3");
        h.addProperty("householdRegister", 320100);
        h.addProperty("experience", 3);
        h.addProperty("workStatus", 1);
        // The head image URL points at the stub server's current port.
        h.addProperty("headImg", "http://localhost:" + StubServer.port() + "/files/none.jpg");
        // The stub answers with the saved record under data, and its id is returned as a string.
        return api("gx-belreria/v1/belreriaInfo/saveBelreriaInfo", h).getAsJsonObject("data").get("id").getAsString();
    }

    /** The service type at this position of the work types, confirmed. */
    static void pickType(AddContractActivity add, int position) {
        tap(add, R.id.tv_add_contract_type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The types are reached as child views of this list, so draw must lay them out first, and
        // the position counts among the rows that were laid out.
        RecyclerView types = dialog.findViewById(R.id.rv_wanning_type);
        draw();
        types.getChildAt(position).performClick();
        // tv_sure confirms the choice, and the final draw lets the form show it.
        dialog.findViewById(R.id.tv_sure).performClick();
        draw();
    }

    /** The housekeeper chosen on the picker the form opens, handed back to the form. */
    void pickHousekeeper(AddContractActivity add, String name) {
        // This follows the picker test's flow: search by the name, wait for a single row, pick it
        // and hand its result back. A name that more than one housekeeper matches leaves more than
        // one row, so the wait for a single row is never met.
        tap(add.mHouseKeeperTv);
        Intent request = shadowOf(add).peekNextStartedActivity();
        SearchHouseKeeperActivity picker = openKept(add, SearchHouseKeeperActivity.class);
        picker.etSearch.setText(name);
        tap(picker, R.id.search_domestic);
        waitFor(() -> picker.adapter2.getData().size() == 1);
        row(picker.searchListView, R.id.tv_title, name).findViewById(R.id.tv_selected).performClick();
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(name, add.mHouseKeeperTv.getTvContent());
    }

    /** Taps the optional item at this position. */
    static void chip(AddContractActivity add, int position) {
        // The optional items are child views of the RecyclerView, so it is laid out before the tap
        // and again after it to show what the tap changed.
        draw();
        add.mAddContractContentsRv.getChildAt(position).performClick();
        draw();
    }

    /**
     * Picks the day before today as the end, when the picker (this year on) has one; the picker
     * shows today.
     */
    static boolean pickDayBefore(AddContractActivity add) {
        Calendar today = Calendar.getInstance();
        // On January 1 the picker, which starts at this year, has no earlier day to offer.
        if (today.get(Calendar.DAY_OF_YEAR) == 1) {
            return false;
        }
        tap(add, R.id.tv_end_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel at index 2 is taken as the day. On the first of a month the day cannot go
        // lower, so the wheel at index 1, the month, is turned back instead. For example, on March
        // 1 the month goes from 3 to 2, which still gives a date before today.
        int wheel = today.get(Calendar.DAY_OF_MONTH) > 1 ? 2 : 1;
        android.widget.NumberPicker column = findAll(picker.getWindow().getDecorView(), android.widget.NumberPicker.class).get(wheel);
        turn(column, column.getValue() - 1);
        // tv_options2_sure confirms the date, and returning true tells the caller that a refusal
        // toast is due.
        picker.findViewById(R.id.tv_options2_sure).performClick();
        return true;
    }

    static void submitExpecting(AddContractActivity add, String message) {
        // After the tap, the latest toast must carry exactly this message.
        tap(add, R.id.tv_contract_initiate);
        assertEquals(message, toast());
    }
}
