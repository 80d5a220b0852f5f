/*
 * Tests the contract detail screen against the stub. Each test saves a contract from contractBean
 * under a unique customer name, opens it from the list and reads the activity's fragments and
 * adapters. The tests cover the fields on the first tab and the billing records on the second,
 * photos added through the picture selector's static listener and removed after a confirmation,
 * deleting the contract from the more menu, and the operation log. saved reads the contract's
 * photo URLs from the stub and is polled inside waitFor.
 */
package com.teltevex.pandaassistant.contract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.contract.ulog.view.OperationLogActivity;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The contract detail: its two tabs, photos, deletion and the operation log.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailTest extends ContractTestSupport {

    @Test
    public void detailShowsTheContractOnItsFirstTabAndItsRecordsOnTheSecond() throws IOException {
        // The unique name lets openDetail find this contract even when the stub holds others.
        String name = uniqueName("详情客户");
        JsonObject bean = contractBean(name, "详情阿姨");
        bean.addProperty("deposit", 1000);
        bean.addProperty("finalPayment", 2000);
        bean.addProperty("remark", "需要做饭");
        bean.addProperty("canLiveHome", 1);
        bean.addProperty("payDay", 15);
        bean.addProperty("belreriaServiceCharge", 500);
        bean.addProperty("dueDate", "2030-03-01 00:00:00");
        bean.addProperty("clause", "每月休息四天");
        // A JSON string of key/value pairs; each pair is expected on screen as "key：" followed by
        // the value.
        bean.addProperty("selfDefineContent", "{\"contentlist\":[{\"key\":\"宠物\",\"value\":\"家里有猫\"}]}");
        String id = save(bean);
        JsonObject bill = new JsonObject();
        // The bill is tied to this contract, and its relateUserId is the stored customerId, so it
        // counts toward the customer's record with an income total of 3000.
        bill.addProperty("contractId", Integer.parseInt(id));
        bill.addProperty("orderType", 1);
        bill.addProperty("payType", 2);
        bill.addProperty("incomeExpensesType", 2);
        bill.addProperty("money", 3000);
        bill.addProperty("remark", "首期服务费");
        bill.addProperty("relateUserId", stored(id).getAsJsonObject("data").get("customerId").getAsInt());
        api("gx-belreria/v1/contractUserCost/save", bill);

        ContractDetailActivity detail = openDetail(openList(), name);
        String texts = visibleTexts(detail);
        // The expected texts include formatting: a deposit of 1000 shows as "1000.0元", payDay 15
        // as "15日", and the dueDate "2030-03-01 00:00:00" shows without its time.
        for (String shown : new String[]{name, bean.get("customerPhone").getAsString(), "详情阿姨", "月嫂",
                "2030-01-01 至 2030-12-31", "8000.0元", "3000.0元", "需要做饭", "1000.0元", "2000.0元", "提供住宿",
                "15日", "500.0元", "26天", "2030-03-01", "每月休息四天", "宠物：", "家里有猫", "王芳 "}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
        assertEquals(detail.getString(R.string.modify_state), detail.tvModifyState.getText().toString());
        assertEquals(detail.getString(R.string.sign_electronic_contract), detail.signElectronicContract.getText().toString());

        // The second tab: the customer's and the housekeeper's records.
        detail.topSelector.getChildAt(1).performClick();
        draw();
        assertEquals(1, detail.ContractInfoViewpager.getCurrentItem());
        assertEquals(detail.getString(R.string.more), detail.tvModifyState.getText().toString());
        assertEquals(detail.getString(R.string.customer_billing), detail.tvModifyContract.getText().toString());
        assertEquals(detail.getString(R.string.replacement), detail.signElectronicContract.getText().toString());
        // Two record groups are expected: the customer's, which holds the bill, and the
        // housekeeper's.
        waitFor(() -> detail.replacementFragment.payRecordAdapter.getData().size() == 2);
        List<ContractUserCostBean> records = detail.replacementFragment.payRecordAdapter.getData();
        assertEquals(name, records.get(0).getRelateUserName());
        assertEquals(3000, records.get(0).getIncomeTotal(), 0.001);
        assertEquals("首期服务费", records.get(0).getContractUserCostList().get(0).getRemark());
        assertEquals("详情阿姨", records.get(1).getRelateUserName());
        assertTrue(shows(detail, "客户：" + name));

        // The names open the customer's and the housekeeper's detail.
        detail.contractFragment.personnelHelper.customerNameView.performClick();
        Intent customer = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
        // The customer intent carries the customerId that the stub stored for this contract.
        assertEquals(stored(id).getAsJsonObject("data").get("customerId").getAsString(), customer.getStringExtra("customer_id"));
        detail.replacementFragment.personnelHelper.housekeeperNameView.performClick();
        Intent housekeeper = shadowOf(detail).getNextStartedActivity();
        assertEquals(HouseKeeperDetailActivity.class.getName(), housekeeper.getComponent().getClassName());
        assertEquals("9001", housekeeper.getStringExtra("id"));
    }

    @Test
    public void photosPickedOnTheDetailAreUploadedSavedShownAgainAndDeletedAfterTheConfirmation() throws Exception {
        String name = uniqueName("照片客户");
        String id = save(contractBean(name, "照片阿姨"));
        ContractListActivity list = openList();
        ContractDetailActivity detail = openDetail(list, name);
        // Before any upload the adapter holds only the "+" cell.
        assertEquals(1, detail.contractFragment.photoPresenter.imageAdapter.getItemCount());

        // The "+" cell opens the gallery; what is picked there is handed back to the listener.
        detail.contractFragment.mPhotoImgRv.getChildAt(0).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        // Calling the static listener delivers a picked image directly, without running the
        // gallery screen.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(pickedImage(null, picture))));

        // The stub is polled until the contract lists one photo.
        waitFor(() -> saved(id).size() == 1);
        String url = saved(id).get(0);
        assertArrayEquals(picture, download(url));
        // Two items: the uploaded photo plus the "+" cell.
        waitFor(() -> detail.contractFragment.photoPresenter.imageAdapter.getItemCount() == 2);

        // Opened again, the detail shows the saved photo; its delete asks first.
        detail.finish();
        // Closing the finished detail lets openDetail build a new one that loads its photos from
        // the stub.
        close(detail);
        ContractDetailActivity again = openDetail(list, name);
        assertEquals(2, again.contractFragment.photoPresenter.imageAdapter.getItemCount());
        // The saved photo comes first and the "+" cell last.
        assertEquals(url, again.contractFragment.photoPresenter.imageAdapter.getData().get(0).getPath());
        View delete = again.contractFragment.mPhotoImgRv.getChildAt(0).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The photo is removed from the stub only after the confirmation.
        confirm();
        waitFor(() -> saved(id).isEmpty());
        assertEquals(1, again.contractFragment.photoPresenter.imageAdapter.getItemCount());
    }

    @Test
    public void deleteFromTheMoreMenuRemovesTheContractAndTheListReloadsWithoutIt() throws IOException {
        String name = uniqueName("删除客户");
        String kept = uniqueName("留下客户");
        save(contractBean(kept, "删除阿姨"));
        String id = save(contractBean(name, "删除阿姨"));
        ContractListActivity list = openList();
        ContractDetailActivity detail = openDetail(list, name);

        detail.btnMore.performClick();
        assertTrue(detail.morePopup.isShowing());
        // Cancelling the confirmation keeps the contract.
        detail.morePopup.deleteView.performClick();
        // Pressing the negative button cancels, so the stub still returns the contract
        // successfully.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        draw();
        assertTrue(stored(id).get("success").getAsBoolean());

        detail.btnMore.performClick();
        detail.morePopup.deleteView.performClick();
        confirm();
        // A confirmed delete finishes the detail, and the stub then reports that the contract does
        // not exist.
        waitFor(detail::isFinishing);
        assertEquals("合同不存在", stored(id).get("message").getAsString());
        waitFor(() -> !ContractListTest.names(list).contains(name));
        // The other contract is still listed first once the deleted one is gone.
        assertEquals(kept, ContractListTest.names(list).get(0));
    }

    @Test
    public void operationLogOpensFromTheMoreMenuWithTheRowsTheCodeBuilds() throws Exception {
        String name = uniqueName("日志客户");
        save(contractBean(name, "日志阿姨"));
        ContractDetailActivity detail = openDetail(openList(), name);
        detail.btnMore.performClick();
        // The more menu's edit entry is labelled as the operation log.
        assertEquals("操作日志", detail.morePopup.editView.getText().toString());
        detail.morePopup.editView.performClick();
        // Clicking the entry dismisses the popup.
        assertFalse(detail.morePopup.isShowing());
        OperationLogActivity log = openKept(detail, OperationLogActivity.class);
        draw();
        // Three rows are expected, as the test's name says, which the code builds itself.
        assertEquals(3, log.adapter.getData().size());
        String texts = visibleTexts(log);
        assertTrue(texts, texts.contains("操作日志"));
        assertTrue(texts.contains("王小红") && texts.contains("今日 12:30")
                && texts.contains("合同0122021071233，状态从“已签约”修改成“服务中”"));

        // A pull has nothing to load and ends at once.
        pull(log.mOperationLogRefresh);
        assertFalse(log.mOperationLogRefresh.isRefreshing());
        assertEquals(3, log.adapter.getData().size());
    }

    /**
     * Returns the contract's photo URLs as the stub stores them. It is empty when the contract has
     * none, and it throws if the stub's reply has no data object.
     */
    static List<String> saved(String id) {
        List<String> urls = new ArrayList<>();
        try {
            stored(id).getAsJsonObject("data").getAsJsonArray("contractPhotoList").forEach(url -> urls.add(url.getAsString()));
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that lambdas passed to waitFor can call
            // this method.
            throw new AssertionError(e);
        }
        return urls;
    }
}
