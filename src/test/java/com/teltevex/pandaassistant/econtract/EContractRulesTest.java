/*
 * Two tests build screens directly with build instead of navigating to them, so that each branch
 * is tested alone. One denies a single permission and checks that only the system request was
 * started. The other switches to JZ0002 and checks that its numbers page and history show empty
 * views with a count of 0, and that its own price and company name appear.
 */
package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.explain.view.EnterpriseAuthenticationActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractTemplateActivity;
import com.teltevex.pandaassistant.module.contract.template.balance.ContractBalanceActivity;
import com.teltevex.pandaassistant.module.contract.template.numbers.NumbersTemplateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The branches the jobs rest on: a refused camera, and a company with no movements at all.
 */
@RunWith(RobolectricTestRunner.class)
public class EContractRulesTest extends EContractTestSupport {

    /** Without camera and photos the authentication page does not open. */
    @Test
    public void refusedPermissionsKeepTheAuthenticationPageClosed() {
        // The URL is never loaded here, since the page must stay closed.
        EnterpriseAuthenticationActivity explain = build(EnterpriseAuthenticationActivity.class, new Intent()
                .putExtra("webUrl", "https://auth.example/x").putExtra("contract_id", "1"));
        explain.findViewById(R.id.tv_enterprise_authentication).performClick();
        // The permissions the tap asked for, in order; camera comes first.
        String[] asked = shadowOf(explain).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The result is delivered by hand with request code 100; denying only the second
        // permission is enough to trigger the prompt.
        explain.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请前往权限管理开启相机和相册相关权限", ShadowToast.getTextOfLatestToast());
        // Only the system's permission request was started, no web page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(explain).getNextStartedActivity().getAction());
        assertNull(shadowOf(explain).getNextStartedActivity());
    }

    /** JZ0002 has never bought or used any: no rows this month nor in the history; its own price. */
    @Test
    public void companyWithoutMovementsShowsEmptyLists() {
        actFor("JZ0002", "201");
        ContractTemplateActivity templates = build(ContractTemplateActivity.class, new Intent().putExtra("contract_id", "1"));
        NumbersTemplateFragment numbers = (NumbersTemplateFragment) templates.pageFragments.get(2);
        // Waits for both the empty view and a count of "0", since the two arrive from separate
        // replies.
        waitFor(() -> numbers.listEmptyView.getVisibility() == View.VISIBLE && numbers.mContractNumberTv.getText().toString().equals("0"));
        assertEquals("150.00元/50份", numbers.mContractPriceTv.getText().toString());
        assertEquals("好帮手家政服务有限公司", numbers.mCompanyNameTv.getText().toString());

        // The count is passed in through the intent extra, while the history is loaded by the
        // screen itself.
        ContractBalanceActivity balance = build(ContractBalanceActivity.class, new Intent().putExtra("contract_number", "0"));
        waitFor(() -> balance.listEmptyView.getVisibility() == View.VISIBLE);
        // With no rows, the list is hidden in favour of the empty view.
        assertEquals(View.GONE, balance.mListRv.getVisibility());
    }
}
