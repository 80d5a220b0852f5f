package com.teltevex.pandaassistant.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.bean.CustomerItemBean;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.SharedPrefs;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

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
        // A tap left pending by an earlier test would keep every ButterKnife click switched off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        loginAs("13800000001", "a12345678");
    }

    /**
     * Taps the view and lets the main thread run on, as the next frame would: ButterKnife's click
     * listeners ignore a tap until the one before has been posted through.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A name and an 11-digit mobile number no other test uses. */
    static String uniqueName(String prefix) {
        return prefix + String.format("%08d", serial.incrementAndGet());
    }

    static String uniquePhone() {
        return String.format("139%08d", serial.incrementAndGet());
    }

    /** Calls the stub with the stored session, the JSON body as the app's postBody sends it. */
    static JsonObject api(String path, Object body) throws IOException {
        SharedPrefs prefs = SharedPrefs.getInstance();
        Request.Builder request = new Request.Builder()
                .url("http://localhost:" + StubServer.port() + "/" + path)
                .header("token", prefs.getString("token"))
                .header("organ", prefs.getString("organ"))
                .header("branch", prefs.getString("organ_branch"))
                .header("actor", prefs.getString("actor"));
        if (body != null) {
            request.post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json")));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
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
        tap(main.findViewById(R.id.ll_bottom_view_customer));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("customer") != null);
        CustomerFragment fragment = (CustomerFragment) main.getSupportFragmentManager().findFragmentByTag("customer");
        waitFor(() -> fragment.customerAdapter != null && fragment.customerToFollowUp.textView.getText().toString().contains(" ")
                && (fragment.customerAdapter.getData().size() > 0 || fragment.listEmptyView.getVisibility() == View.VISIBLE));
        draw();
        return fragment;
    }

    /** Taps the customer's row and opens the detail screen it starts, once the customer is shown. */
    static ActivityController<CustomerDetailActivity> openDetail(MainActivity main, CustomerFragment list, String name) {
        waitFor(() -> row(list.customerList, name) != null);
        tap(row(list.customerList, name));
        ActivityController<CustomerDetailActivity> detail = next(main, CustomerDetailActivity.class);
        waitFor(() -> detail.get().customerDetail != null);
        draw();
        return detail;
    }

    /** Builds the screen that the given one started last, keeping its controller. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the screen draw its rows (frames run as the clock moves on). */
    static void draw() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The row showing this name, laid out; null when the list shows no such row. */
    static View row(RecyclerView list, String name) {
        draw();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_customer_title);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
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
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(wheel).setValue(row);
        tap(picker.findViewById(R.id.tv_options2_sure));
    }

    /** Taps these rows of the work-type grid on screen and confirms. */
    static void pickWorkTypes(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        draw();
        RecyclerView grid = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        for (int row : rows) {
            tap(grid.findViewHolderForAdapterPosition(row).itemView);
        }
        tap(dialog.findViewById(R.id.tv_sure));
    }

    static void type(Activity activity, int id, String text) {
        ((AutoEditInputHorizontalView) activity.findViewById(id)).editText.setText(text);
    }

    static <T extends View> void collect(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }

    static <T extends View> T find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean shows(Activity activity, String text) {
        draw();
        return visibleTexts(activity).contains(text);
    }
}
