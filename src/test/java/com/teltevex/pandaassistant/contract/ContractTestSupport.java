package com.teltevex.pandaassistant.contract;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.AppTestSupport;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Shared steps of the contract tests: the administrator of JZ0001 logged in (store 101 总店),
 * contracts saved at the stub's own endpoints under unique names, the screens opened as the app
 * opens them (and destroyed after each test), and the pickers and dialogs driven as a user would.
 */
public abstract class ContractTestSupport extends AppTestSupport {

    @Before
    public void login() throws IOException {
        loginAdmin();
        ShadowToast.reset();
    }

    /** A contract as AddContractBean sends it: 月嫂 (type 3), housekeeper 9001, 2030. */
    static JsonObject contractBean(String customerName, String belreriaName) {
        JsonObject bean = new JsonObject();
        bean.addProperty("customerPhone", uniquePhone());
        bean.addProperty("customerName", customerName);
        bean.addProperty("type", 3);
        bean.addProperty("belreriaId", 9001);
        bean.addProperty("belreriaName", belreriaName);
        bean.addProperty("belreriaPhone", uniquePhone());
        bean.addProperty("customerServiceCharge", 3000);
        bean.addProperty("belreriaSalary", 8000);
        bean.addProperty("workDays", 26);
        bean.addProperty("startTime", "2030-01-01 00:00:00");
        bean.addProperty("endTime", "2030-12-31 00:00:00");
        return bean;
    }

    /** Saves the contract at the stub and returns its id. */
    static String save(JsonObject bean) throws IOException {
        assertTrue(api("gx-belreria/v1/contract/save", bean).get("success").getAsBoolean());
        JsonArray list = api("gx-belreria/v1/contract/findByCondition?pageNum=1&pageSize=20",
                new String[]{"name", bean.get("customerName").getAsString()}).getAsJsonObject("data").getAsJsonArray("list");
        return list.get(0).getAsJsonObject().get("id").getAsString();
    }

    static JsonObject stored(String id) throws IOException {
        return api("gx-belreria/v1/contract/findById", new String[]{"id", id});
    }

    /** The contract list, opened from the home tab's 合同管理 tile, with its first page shown. */
    ContractListActivity openList() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_resume_manager).performClick();
        ContractListActivity list = openKept(main, ContractListActivity.class);
        waitFor(() -> list.adapter.getData().size() > 0 || list.listEmptyView.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The detail of this contract, as a tap on its row of the list opens it, once loaded. */
    ContractDetailActivity openDetail(ContractListActivity list, String customerName) {
        View row = row(list.contractListView, R.id.tv_customer_name, "客户：" + customerName);
        row.performClick();
        ContractDetailActivity detail = openKept(list, ContractDetailActivity.class);
        waitFor(() -> detail.contractDetail != null && detail.contractFragment.signContractAdapter != null);
        draw();
        return detail;
    }

    /** Ends the screen as the system ends a finished one. */
    void close(Activity activity) {
        for (ActivityController<?> controller : keptScreens) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                keptScreens.remove(controller);
                return;
            }
        }
    }

    /** The row whose text view (id) shows this text, laid out; scrolls the list to find it. */
    static View row(RecyclerView list, int id, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            draw();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.equals(view.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A tap, then a frame: the main looper runs on as the clock moves (the contract screens' variant). */
    public static void tap(View view) {
        view.performClick();
        draw();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the confirm button of the dialog on screen, which must show, then lets it draw. */
    public static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        draw();
    }

    /** Turns the first wheel of the picker on screen to this row and confirms. */
    static void pickRow(int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        turn(findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(0), row);
        picker.findViewById(R.id.tv_options2_sure).performClick();
    }

    /** Confirms the date picker on screen, its year moved on from the one it shows by this many. */
    static void pickDate(int yearsLater) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker years = findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(0);
        turn(years, years.getValue() + yearsLater);
        picker.findViewById(R.id.tv_options2_sure).performClick();
    }

    /** Turns the wheel as a fling does, telling its listener. */
    static void turn(NumberPicker wheel, int value) {
        try {
            Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            setValue.setAccessible(true);
            setValue.invoke(wheel, value, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
