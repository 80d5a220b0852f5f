/*
 * Robolectric tests of contract status changes, run from the contract detail against the stub
 * server. Contracts are saved with a period that covers all of next year, so today falls before
 * the period and a date one year ahead falls inside it. openState opens the status dialog, picks
 * an option and returns the ModifyContractStateActivity that the pick starts. select and input
 * fill that screen's fields. After each submit, the tests read the stored contract and check the
 * state icons on the detail and on the list.
 */
package com.teltevex.pandaassistant.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.contract.modifystate.ModifyContractStateActivity;
import com.teltevex.pandaassistant.module.widget.AutoAddSelectItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Status changes from the detail: 已签约 after a confirmation, the others on
 * ModifyContractStateActivity, whose sections check their fields before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractStatusTest extends ContractTestSupport {

    /** The contract runs through next year, so today lies before it. */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Test
    public void statusesAreSavedWithTheirKeysAndTheListAndTheDetailShowThem() throws IOException {
        String name = uniqueName("状态客户");
        // The date checks below rely on this period: today is before it and a date one year ahead
        // is inside it.
        String id = save(period(contractBean(name, "状态阿姨")));
        ContractListActivity list = openList();
        ContractDetailActivity detail = openDetail(list, name);

        ModifyContractStateActivity start = openState(detail, 1, "开始服务");
        assertEquals(id, start.getIntent().getStringExtra("contract_id"));
        // Option 1 opens the screen with state 2, and only its service section is visible.
        assertEquals(2, start.getIntent().getIntExtra("state", 0));
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_in_service).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.rl_cancle_contract).getVisibility());
        tap(start, R.id.sure_action);
        assertEquals("请选择上户时间", toast());
        tap(start, R.id.tv_call_time);
        // Today is before the contract, so this start date is refused. A date one year ahead lies
        // inside the contract and is accepted.
        pickDate(0);
        assertEquals("上户时间必须在合同期限内", toast());
        tap(start, R.id.tv_call_time);
        pickDate(1);
        tap(start, R.id.sure_action);
        assertEquals("请输入合同金额", toast());
        input(start, R.id.tv_contract_pay, "6000");
        tap(start, R.id.sure_action);
        waitFor(start::isFinishing);
        JsonObject saved = stored(id).getAsJsonObject("data");
        assertEquals(2, saved.get("status").getAsInt());
        assertEquals(inAYear() + " 00:00:00", saved.get("serviceStartTime").getAsString());
        // The amount is stored as the string that was typed.
        assertEquals("6000", saved.get("contractAmount").getAsString());
        // Both the detail and the list row must show the serving icon, matched by the resource the
        // background was created from.
        waitFor(() -> icon(detail.contractFragment.personnelHelper.stateView) == R.mipmap.icon_contract_serving);
        waitFor(() -> icon(row(list.contractListView, R.id.tv_customer_name, "客户：" + name)
                .findViewById(R.id.service_state)) == R.mipmap.icon_contract_serving);

        // 已签约 needs only the confirmation.
        tap(detail.tvModifyState);
        pickState(0);
        confirm();
        waitFor(() -> icon(detail.contractFragment.personnelHelper.stateView) == R.mipmap.icon_contract_signed);
        // After the confirmation the stored status is 6.
        assertEquals(6, stored(id).getAsJsonObject("data").get("status").getAsInt());
        waitFor(() -> icon(row(list.contractListView, R.id.tv_customer_name, "客户：" + name)
                .findViewById(R.id.service_state)) == R.mipmap.icon_contract_signed);
    }

    @Test
    public void finishSuspendAndCancelCheckTheirFieldsAndARefusalIsShown() throws IOException {
        String name = uniqueName("状态规则客户");
        String id = save(period(contractBean(name, "状态阿姨")));
        ContractDetailActivity detail = openDetail(openList(), name);

        // 完成服务: renewing needs a date after the contract's end, which becomes the new end.
        ModifyContractStateActivity finish = openState(detail, 2, "完成服务");
        tap(finish, R.id.sure_action);
        assertEquals("请选择是否续约", toast());
        // Option 0 on the renewal choice asks for a renewal date.
        select(finish, R.id.tv_is_supplementary_contract, 0);
        tap(finish, R.id.tv_select_supplementary_contract);
        // Today is before the contract's end, so it is refused. Two years ahead is after the end
        // of next year, so that pick is kept.
        pickDate(0);
        assertEquals("续约时间不能早于合同结束时间", toast());
        // The refused date is not kept, so the submit asks for a date.
        tap(finish, R.id.sure_action);
        assertEquals("请选择时间", toast());
        tap(finish, R.id.tv_select_supplementary_contract);
        pickDate(2);
        // Turned to 否 after that, the date past the contract is no leave date and is not sent.
        select(finish, R.id.tv_is_supplementary_contract, 2);
        tap(finish, R.id.sure_action);
        assertEquals("下户时间必须在合同期限内", toast());
        assertFalse(finish.isFinishing());
        // Switching back to option 0 sends the kept date: status 5, isContractExtension 1, and an
        // end two years ahead.
        select(finish, R.id.tv_is_supplementary_contract, 0);
        tap(finish, R.id.sure_action);
        waitFor(finish::isFinishing);
        JsonObject saved = stored(id).getAsJsonObject("data");
        assertEquals(5, saved.get("status").getAsInt());
        assertEquals("1", saved.get("isContractExtension").getAsString());
        assertEquals(inYears(2) + " 00:00:00", saved.get("endTime").getAsString());

        ModifyContractStateActivity suspend = openState(detail, 3, "暂停合同");
        tap(suspend, R.id.sure_action);
        assertEquals("请选择是否继续顺延", toast());
        // The rightmost option is stored as isSuspension 2.
        select(suspend, R.id.tv_is_supplementary_contract_keep, 2);
        tap(suspend, R.id.sure_action);
        waitFor(suspend::isFinishing);
        assertEquals(3, stored(id).getAsJsonObject("data").get("status").getAsInt());
        assertEquals("2", stored(id).getAsJsonObject("data").get("isSuspension").getAsString());

        ModifyContractStateActivity cancel = openState(detail, 4, "取消合同");
        tap(cancel, R.id.sure_action);
        assertEquals("请选择取消原因", toast());
        // The centre option is stored as cancelReason 2.
        select(cancel, R.id.tv_cancle_reason, 1);
        input(cancel, R.id.tv_refund_amount, "500");
        ((TextView) cancel.findViewById(R.id.et_marks)).setText("客户出国");
        // The remark counter shows the four characters typed out of 200.
        assertEquals("4/200", ((TextView) cancel.findViewById(R.id.marks_left_num)).getText().toString());
        tap(cancel, R.id.sure_action);
        waitFor(cancel::isFinishing);
        saved = stored(id).getAsJsonObject("data");
        assertEquals(4, saved.get("status").getAsInt());
        assertEquals("2", saved.get("cancelReason").getAsString());
        assertEquals("500", saved.get("refundAmount").getAsString());
        assertEquals("客户出国", saved.get("cancelRemark").getAsString());
        waitFor(() -> icon(detail.contractFragment.personnelHelper.stateView) == R.mipmap.icon_contract_cancel);

        // The contract deleted meanwhile: the stub refuses, and the screen says so and stays.
        ModifyContractStateActivity again = openState(detail, 3, "暂停合同");
        select(again, R.id.tv_is_supplementary_contract_keep, 0);
        // Deleting the contract through the stub API before the submit makes the stub refuse the
        // change.
        api("gx-belreria/v1/contract/delete", new String[]{"id", id});
        tap(again, R.id.sure_action);
        waitFor(() -> "合同不存在".equals(toast()));
        assertFalse(again.isFinishing());
    }

    static JsonObject period(JsonObject bean) {
        // Sets the period on the same bean and returns that bean, so the call can wrap
        // contractBean.
        bean.addProperty("startTime", YEAR + "-01-01 00:00:00");
        bean.addProperty("endTime", YEAR + "-12-31 00:00:00");
        return bean;
    }

    static String inAYear() {
        return inYears(1);
    }

    static String inYears(int years) {
        // Returns today plus the given years as a date without a time, and callers append the
        // midnight time. Calendar keeps the day in range, so one year on from February 29 gives
        // February 28.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
    }

    /** 修改状态 on the detail, the option at this position, and the screen it opens. */
    ModifyContractStateActivity openState(ContractDetailActivity detail, int position, String title) {
        tap(detail.tvModifyState);
        pickState(position);
        ModifyContractStateActivity screen = openKept(detail, ModifyContractStateActivity.class);
        // The opened screen must show the expected section title.
        assertTrue(visibleTexts(screen).contains(title));
        return screen;
    }

    /** Taps the option at this position of the status list on screen. */
    static void pickState(int position) {
        // The status options sit in the latest dialog, and draw lays them out before they are
        // counted and tapped.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.single_filter_list);
        draw();
        // The status list must hold exactly five options.
        assertEquals(5, options.getAdapter().getItemCount());
        options.getChildAt(position).performClick();
        draw();
    }

    static void select(ModifyContractStateActivity screen, int id, int option) {
        AutoAddSelectItemView choice = screen.findViewById(id);
        (option == 0 ? choice.leftView : option == 1 ? choice.centerView : choice.rightView).performClick();
    }

    static void input(ModifyContractStateActivity screen, int id, String text) {
        ((AutoEditInputHorizontalView) screen.findViewById(id)).editText.setText(text);
    }

    static int icon(View view) {
        // Returns 0 when the view has no background, and otherwise the resource id the background
        // drawable was created from, which the tests compare with the state icons.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
