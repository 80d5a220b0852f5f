/*
 * Exercises the customer form from both places it opens. The add button on the customer tab opens
 * it empty, and the detail's more menu opens it filled with the stored customer. Fields are set
 * through the same pickers and inputs a user touches, and then save is tapped. The test waits for
 * the form to finish, then checks the toast, the reloaded list and the record the stub stored. The
 * validation test instead taps save after each field and reads the refusal toast.
 */
package com.teltevex.pandaassistant.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.view.AddCustomerActivity;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import android.widget.EditText;

import app.selector.picker.AreaPickerHelper;

/**
 * AddCustomerActivity: a new customer from the list's add button, and the edit of one from the
 * detail's more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerFormTest extends CustomerTestSupport {

    @Test
    public void newCustomerIsSavedAndShownFirstWithItsCountRaised() throws Exception {
        // This is the 待跟进 count before the save. A new customer is stored with status 1, so the
        // count must rise by one.
        int before = count("followNum");
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        AddCustomerActivity add = openAdd(main, list);
        String name = uniqueName("新客");
        String phone = uniquePhone();

        tap(add.findViewById(R.id.customer_demand));
        // Rows 0 and 2 of the demand picker are 保姆 and 月嫂, which the stub stores as 1,3.
        pickWorkTypes(0, 2);
        tap(add.findViewById(R.id.customer_source));
        // Row 2 of the source wheel is 朋友介绍, saved as source 3.
        pick(0, 2);
        type(add, R.id.customer_name, name);
        type(add, R.id.customer_phone, phone);
        // District row 2 is 朝阳区, stored as area code 110105.
        pickArea(add, 2);
        type(add, R.id.et_detail_address, "望京街道8号");
        ((EditText) add.findViewById(R.id.ev_marks)).setText("需要住家");
        assertEquals("保姆,月嫂", content(add, R.id.customer_demand));
        assertEquals("朋友介绍", content(add, R.id.customer_source));
        assertEquals("北京市朝阳区", content(add, R.id.employment_area));

        tap(add.findViewById(R.id.save_customer));
        waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The list reloads after the save. The new customer, updated last, must head it, and the
        // count must read one more than before.
        waitFor(() -> !names(list).isEmpty() && names(list).get(0).equals(name)
                && list.customerToFollowUp.textView.getText().toString().equals("待跟进 " + (before + 1)));
        // The id comes from the adapter's first item, the row just awaited to be the new customer.
        JsonObject saved = api("gx-belreria/v1/customer/findById?id=" + list.customerAdapter.getData().get(0).getId(), null)
                .getAsJsonObject("data");
        assertEquals(phone, saved.get("phone").getAsString());
        assertEquals("1,3", saved.get("workType").getAsString());
        assertEquals(3, saved.get("source").getAsInt());
        assertEquals(110105, saved.get("addressCode").getAsInt());
        assertEquals("望京街道8号", saved.get("address").getAsString());
        assertEquals("需要住家", saved.get("mark").getAsString());
        assertEquals(1, saved.get("status").getAsInt());
    }

    @Test
    public void formChecksItsFieldsInOrderAndSavesNothingUntilValid() throws Exception {
        newCustomer(uniqueName("旧客"), uniquePhone());
        int before = count("followNum");
        MainActivity main = startMain();
        AddCustomerActivity add = openAdd(main, openCustomerTab(main));

        // Save is tapped with the fields still missing one after another. Each refusal names the
        // first field not yet valid, in the order demand, source, name, phone, area.
        assertSaveRefused(add, "未选择需求");
        tap(add.findViewById(R.id.customer_demand));
        pickWorkTypes(1);
        assertSaveRefused(add, "未选择来源");
        tap(add.findViewById(R.id.customer_source));
        pick(0, 0);
        assertSaveRefused(add, "姓名不能为空");
        type(add, R.id.customer_name, uniqueName("验客"));
        assertSaveRefused(add, "电话不能为空");
        // The form refuses this 11-digit number, which reaches the 电话填写错误 check between the
        // empty-phone check and the area check.
        type(add, R.id.customer_phone, "12800000000");
        assertSaveRefused(add, "电话填写错误");
        type(add, R.id.customer_phone, uniquePhone());
        assertSaveRefused(add, "未选择用工地区");
        // The stub count is unchanged, so none of the refused taps saved anything.
        assertEquals(before, count("followNum"));
    }

    @Test
    public void editFromTheDetailOpensTheFilledFormAndTheChangeShowsOnDetailAndList() throws Exception {
        String name = uniqueName("改客");
        String phone = uniquePhone();
        newCustomer(name, phone);
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        ActivityController<CustomerDetailActivity> detailScreen = openDetail(main, list, name);
        CustomerDetailActivity detail = detailScreen.get();

        tap(detail.btnMore);
        tap(detail.morePopup.editView);
        // The form opened from the detail comes filled from the customer created by newCustomer.
        AddCustomerActivity edit = openNext(detail, AddCustomerActivity.class);
        assertEquals(name, ((AutoEditInputHorizontalView) edit.findViewById(R.id.customer_name)).getInputContent());
        assertEquals(phone, ((AutoEditInputHorizontalView) edit.findViewById(R.id.customer_phone)).getInputContent());
        assertEquals("保姆,月嫂", content(edit, R.id.customer_demand));
        assertEquals("电话咨询", content(edit, R.id.customer_source));
        assertEquals("北京市朝阳区", content(edit, R.id.employment_area));
        assertEquals("要住家", ((EditText) edit.findViewById(R.id.ev_marks)).getText().toString());

        tap(edit.findViewById(R.id.customer_demand));
        // After these two picks the demand reads 保姆,钟点工, which the detail later shows stored as
        // 1,4.
        pickWorkTypes(2, 3);
        tap(edit.findViewById(R.id.customer_demand));
        pickWorkTypes();
        assertEquals("保姆,钟点工", content(edit, R.id.customer_demand));
        String renamed = name + "改";
        type(edit, R.id.customer_name, renamed);
        tap(edit.findViewById(R.id.save_customer));
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> listed(list, renamed) && !listed(list, name));

        // The detail is taken through pause and resume, as when the form on top of it closes, and
        // is then awaited to show the new name.
        detailScreen.pause().resume();
        waitFor(() -> detail.customerTitle.getText().toString().equals(renamed));
        assertEquals(phone, detail.customerDetail.getPhone());
        assertEquals("1,4", detail.customerDetail.getWorkType());
    }

    /**
     * Opens the form from the add button in the tab's own view, and checks that the form did not
     * finish as soon as it started.
     */
    private static AddCustomerActivity openAdd(MainActivity main, CustomerFragment list) throws Exception {
        tap(list.getView().findViewById(R.id.add));
        AddCustomerActivity add = openNext(main, AddCustomerActivity.class);
        assertFalse(add.isFinishing());
        return add;
    }

    /** Opens the area picker once the area table is read and picks this district of 北京市. */
    private static void pickArea(AddCustomerActivity add, int district) throws Exception {
        // The area picker is a private field. It is read by reflection so the test can wait for
        // dataLoaded before tapping the area field.
        Field field = AddCustomerActivity.class.getDeclaredField("areaPicker");
        field.setAccessible(true);
        AreaPickerHelper areas = (AreaPickerHelper) field.get(add);
        waitFor(() -> areas.dataLoaded);
        tap(add.findViewById(R.id.employment_area));
        // Wheel 2 holds the districts, as the expected 北京市朝阳区 for row 2 shows.
        pick(2, district);
    }

    private static String content(AddCustomerActivity add, int id) {
        return ((AutoAddCustomerItemView) add.findViewById(id)).getTvContent();
    }

    /**
     * Reads the latest toast, so each call must follow a tap that shows a new one. The form must
     * still be open afterwards.
     */
    private static void assertSaveRefused(AddCustomerActivity add, String message) {
        tap(add.findViewById(R.id.save_customer));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
