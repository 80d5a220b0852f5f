/*
 * Drives the customer detail screen the way the app reaches it. Customers, and their notes or
 * status changes, are first written straight to the stub. The main screen's customer tab is then
 * opened, and a row tap opens the detail. Each test acts on the detail's widgets and checks both
 * what the screen shows and what the stub stored, read back through detail(id). The list tab held
 * open behind the detail is also checked to reload.
 */
package com.teltevex.pandaassistant.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.add.AddContractActivity;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * CustomerDetailActivity, opened from a row of the customer tab: what it shows, notes, status,
 * delete, call and the start of a contract.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest extends CustomerTestSupport {

    @Test
    public void detailShowsTheCustomerWithAreaNamesAndFollowRecords() throws IOException {
        // setStatus and note each add one follow record, which is why the detail later lists
        // exactly two: the note and the status change from 待跟进 to 跟进中.
        String name = uniqueName("详客");
        String id = newCustomer(name, uniquePhone());
        setStatus(id, name, 2);
        note(id, name, 2, "约了周五面试");
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        // The customer now has status 2, so its row is looked for under the 跟进中 tab, selected
        // before openDetail searches the list.
        tap(list.customerInFollowUp);
        CustomerDetailActivity detail = openDetail(main, list, name).get();

        assertEquals(name, detail.customerTitle.getText().toString());
        assertEquals("电话咨询", detail.tv_work_label.getText().toString());
        assertEquals("跟进中", detail.tvSignState.getText().toString());
        assertEquals("北京市朝阳区", detail.tv_employment_area.getContent());
        assertEquals("要住家", detail.tv_remarks.getText().toString());
        String texts = visibleTexts(detail);
        // The work types are laid out one per line, hence the newline after each name.
        assertTrue(texts, texts.contains("保姆\n月嫂\n"));
        assertEquals(2, detail.followRecordsFragment.adapter.getData().size());
        assertTrue(texts, texts.contains("约了周五面试"));
        assertTrue(texts, texts.contains("由待跟进变为跟进中"));
        assertTrue(texts, texts.contains("王芳"));
    }

    @Test
    public void noteAndStatusFromTheDetailAreSavedAndMoveTheCustomerToThatTab() throws IOException {
        String name = uniqueName("态客");
        String id = newCustomer(name, uniquePhone());
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        CustomerDetailActivity detail = openDetail(main, list, name).get();

        // The et_left button opens the follow record dialog, and the note is sent from its sure
        // button; the waitFor covers the reply arriving after the tap.
        tap(detail.findViewById(R.id.et_left));
        detail.followRecordDialog.marksEdit.setText("已发三份简历");
        tap(detail.followRecordDialog.sureButton);
        waitFor(() -> shows(detail, "已发三份简历"));

        tap(detail.tvSignState);
        // Row 2 of the status wheel is 已签约, which the stub keeps as status 3. The status change
        // adds the second follow record next to the note.
        pick(0, 2);
        assertEquals("已签约", detail.tvSignState.getText().toString());
        waitFor(() -> shows(detail, "由待跟进变为已签约"));
        JsonObject saved = detail(id).getAsJsonObject("data");
        assertEquals(3, saved.get("status").getAsInt());
        assertEquals(2, saved.getAsJsonArray("customerFollowRecordListDtos").size());

        // The list behind the detail stays on its first tab, so the signed customer drops out of
        // it and appears again only once the 已签约 tab is tapped.
        waitFor(() -> !listed(list, name));
        tap(list.customerHasSigned);
        waitFor(() -> listed(list, name));
    }

    @Test
    public void detailRefusesAnUnknownCustomerItsStatusAnEmptyNoteAndSendsNoUnchangedStatus() throws IOException {
        // No customer has this id. The detail still opens and shows the 客户不存在 toast, and its
        // status wheel must leave the shown state unchanged.
        Intent unknown = new Intent().putExtra("customer_id", "999999999");
        CustomerDetailActivity refused = Robolectric.buildActivity(CustomerDetailActivity.class, unknown).setup().get();
        waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        String shownState = refused.tvSignState.getText().toString();
        tap(refused.tvSignState);
        pick(0, 2);
        assertEquals(shownState, refused.tvSignState.getText().toString());

        String name = uniqueName("拒客");
        String id = newCustomer(name, uniquePhone());
        MainActivity main = startMain();
        CustomerDetailActivity detail = openDetail(main, openCustomerTab(main), name).get();
        tap(detail.findViewById(R.id.et_left));
        tap(detail.followRecordDialog.sureButton);
        assertEquals("没有输入跟进信息", ShadowToast.getTextOfLatestToast());
        tap(detail.tvSignState);
        // Row 0 is the status the customer already has. Choosing it keeps the label as it is and,
        // as the final check proves, writes no follow record.
        pick(0, 0);
        assertEquals("待跟进", detail.tvSignState.getText().toString());
        assertEquals(0, detail(id).getAsJsonObject("data").getAsJsonArray("customerFollowRecordListDtos").size());
    }

    @Test
    public void deleteAfterConfirmRemovesTheCustomerAndTheListReloadsWithoutIt() throws IOException {
        String name = uniqueName("删客");
        String id = newCustomer(name, uniquePhone());
        int before = count("followNum");
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        CustomerDetailActivity detail = openDetail(main, list, name).get();

        tap(detail.btnMore);
        tap(detail.morePopup.deleteView);
        // The negative button cancels the delete, so the customer must still be found and the
        // screen must stay open.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(detail(id).get("success").getAsBoolean());
        assertFalse(detail.isFinishing());

        tap(detail.btnMore);
        tap(detail.morePopup.deleteView);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list reloads on its own after the delete, so the missing row and the 待跟进 count, one
        // less than before, are awaited together.
        waitFor(() -> !listed(list, name)
                && list.customerToFollowUp.textView.getText().toString().equals("待跟进 " + (before - 1)));
        // After the delete, the stub answers findById with this message instead of data.
        assertEquals("客户不存在", detail(id).get("message").getAsString());
    }

    @Test
    public void callButtonsOnTheRowAndTheDetailHandTheNumberToTheDialer() throws IOException {
        String name = uniqueName("呼客");
        String phone = uniquePhone();
        newCustomer(name, phone);
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        // The row must be laid out before its call button can be found.
        waitFor(() -> row(list.customerList, name) != null);

        tap(row(list.customerList, name).findViewById(R.id.tv_phone_call));
        assertDial(shadowOf(main).getNextStartedActivity(), phone);
        CustomerDetailActivity detail = openDetail(main, list, name).get();
        tap(detail.findViewById(R.id.btn_call));
        assertDial(shadowOf(detail).getNextStartedActivity(), phone);
    }

    @Test
    public void addContractButtonOpensTheNewContractForm() throws IOException {
        String name = uniqueName("约客");
        newCustomer(name, uniquePhone());
        MainActivity main = startMain();
        CustomerDetailActivity detail = openDetail(main, openCustomerTab(main), name).get();
        assertEquals(name, detail.customerTitle.getText().toString());

        tap(detail.findViewById(R.id.btn_add_contract));
        AddContractActivity contract = openNext(detail, AddContractActivity.class);
        assertTrue(shows(contract, "新增合同"));
    }

    /**
     * Checks for ACTION_DIAL, which opens the dialer with the number filled in rather than calling
     * it. The tel: URI must carry the phone exactly as it was created.
     */
    private static void assertDial(Intent intent, String phone) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + phone, intent.getDataString());
    }

    /**
     * Writes a follow record straight to the stub. customerId is parsed as an int, so the id from
     * newCustomer must be numeric, and the given status is sent as currentStatus.
     */
    private static void note(String id, String name, int status, String mark) throws IOException {
        JsonObject record = new JsonObject();
        record.addProperty("customerId", Integer.parseInt(id));
        record.addProperty("customerName", name);
        record.addProperty("currentStatus", status);
        record.addProperty("mark", mark);
        api("gx-belreria/v1/customerFollowRecord/save", record);
    }
}
