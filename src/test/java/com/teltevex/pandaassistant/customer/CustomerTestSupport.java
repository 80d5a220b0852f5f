package com.teltevex.pandaassistant.customer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.bean.CustomerItemBean;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared steps of the customer tests: a logged-in administrator (company JZ0001, store 101),
 * customers made at the stub's own endpoints under unique names, and the customer tab. The screen
 * is a phone's (360 x 800 dp), tall enough for the detail's record pager under its header.
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class CustomerTestSupport extends AppTestSupport {

    /** Starts from the clock, so a later run (or test sandbox) on the same stub uses other numbers. */
    static final AtomicInteger serial = new AtomicInteger((int) (System.currentTimeMillis() % 10_000_000));

    @Before
    public void login() throws Exception {
        loginAdmin();
    }

    /**
     * A name and an 11-digit mobile number no other test uses, from one counter and of one width,
     * so that no name or number is found by a part of another.
     */
    public static String uniqueName(String prefix) {
        return prefix + String.format("%08d", serial.incrementAndGet());
    }

    public static String uniquePhone() {
        return String.format("139%08d", serial.incrementAndGet());
    }

    /** Saves a customer (status 待跟进) and returns its id. */
    static String newCustomer(String name, String phone) throws IOException {
        JsonObject customer = new JsonObject();
        customer.addProperty("name", name);
        customer.addProperty("phone", phone);
        customer.addProperty("workType", "1,3");
        customer.addProperty("source", 2);
        customer.addProperty("addressCode", 110105);
        customer.addProperty("mark", "要住家");
        api("gx-belreria/v1/customer/save", customer);
        return api("gx-belreria/v1/customer/findByPhoneOrName?pageNum=1&pageSize=20&phoneOrName=" + phone, null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Moves the customer to this status, as the detail's status picker does. */
    static void setStatus(String id, String name, int status) throws IOException {
        JsonObject record = new JsonObject();
        record.addProperty("customerId", Integer.parseInt(id));
        record.addProperty("customerName", name);
        record.addProperty("currentStatus", status);
        api("gx-belreria/v1/customerFollowRecord/save", record);
    }

    static JsonObject detail(String id) throws IOException {
        return api("gx-belreria/v1/customer/findById?id=" + id, null);
    }

    static int count(String field) throws IOException {
        return api("gx-belreria/v1/customer/findPhoneNum", null).getAsJsonObject("data").get(field).getAsInt();
    }

    /** The main screen switched to the customer tab, once its counts and first page are shown. */
    static CustomerFragment openCustomerTab(MainActivity main) {
        CustomerFragment fragment = showTab(main, R.id.ll_bottom_view_customer, "customer");
        waitFor(() -> fragment.customerAdapter != null && fragment.customerToFollowUp.textView.getText().toString().contains(" ")
                && (fragment.customerAdapter.getData().size() > 0 || fragment.listEmptyView.getVisibility() == View.VISIBLE));
        draw();
        return fragment;
    }

    /** Taps the customer's row and opens the detail screen it starts, once the customer is shown. */
    static ActivityController<CustomerDetailActivity> openDetail(MainActivity main, CustomerFragment list, String name) {
        waitFor(() -> row(list.customerList, name) != null);
        tap(row(list.customerList, name));
        ActivityController<CustomerDetailActivity> detail = nextScreen(main, CustomerDetailActivity.class);
        waitFor(() -> detail.get().customerDetail != null);
        draw();
        return detail;
    }

    /** The names of the customers the list holds, top to bottom. */
    static List<String> names(CustomerFragment fragment) {
        List<String> names = new ArrayList<>();
        for (CustomerItemBean customer : fragment.customerAdapter.getData()) {
            names.add(customer.getName());
        }
        return names;
    }

    /** Whether the list shows this customer (an empty page hides the list and keeps its old rows). */
    static boolean listed(CustomerFragment fragment, String name) {
        return fragment.customerList.getVisibility() == View.VISIBLE && names(fragment).contains(name);
    }

    /** Turns the given wheel of the picker on screen to this row and confirms. */
    static void pick(int wheel, int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(wheel).setValue(row);
        tap(picker.findViewById(R.id.tv_options2_sure));
    }

    /** Taps these rows of the work-type grid on screen and confirms. */
    static void pickWorkTypes(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        draw();
        RecyclerView grid = findAll(dialog.getWindow().getDecorView(), RecyclerView.class).get(0);
        for (int row : rows) {
            tap(grid.findViewHolderForAdapterPosition(row).itemView);
        }
        tap(dialog.findViewById(R.id.tv_sure));
    }

    static void type(Activity activity, int id, String text) {
        ((AutoEditInputHorizontalView) activity.findViewById(id)).editText.setText(text);
    }
}
