/*
 * A single test follows the electronic-contract balance of company JZ0001 across three screens. It
 * seeds a purchase in 2024-04 and a draft made this month, then reads the stub's count. From a
 * contract detail it goes to the template pager's numbers page, which shows the count and this
 * month's group. It then opens the full history, grouped by month with the newest month first.
 * Last, the pay web page gets the login cookie; after a purchase made straight in the stub, the
 * bridge's back closes the page and the count shown rises by 100.
 */
package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.explain.view.ContractPayWebActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractTemplateActivity;
import com.teltevex.pandaassistant.module.contract.template.balance.ContractBalanceActivity;
import com.teltevex.pandaassistant.module.contract.template.numbers.NumbersTemplateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.data.SharedPrefs;
import stubserver.Db;

/**
 * 余额份数: the remaining count with this month's movements, the whole history by month, and a
 * purchase on the pay page (made by the tests in its place) that the count then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends EContractTestSupport {

    @Test
    public void balanceTabHistoryAndPurchase() throws Exception {
        // Bought once in 2024-04; this month one contract is started from it.
        buy("JZ0001", 22, "2024-04-08 09:30:00");
        // The draft made from this contract is the movement the page lists under the current
        // month.
        String contractId = newContract(uniqueName("余额客户"));
        newDraft(contractId);
        // The count is read after the draft, so the page must match the stub as it stands after
        // any change the draft made.
        int count = inventory();
        ContractDetailActivity detail = openContractDetail(contractId);
        detail.findViewById(R.id.sign_electronic_contract).performClick();
        ContractTemplateActivity templates = openKept(detail, ContractTemplateActivity.class);
        // Page 2 of the pager is the numbers page, the same fragment read from pageFragments
        // below.
        templates.mContractTemplateVp.setCurrentItem(2);
        NumbersTemplateFragment numbers = (NumbersTemplateFragment) templates.pageFragments.get(2);
        waitFor(() -> numbers.mContractNumberTv.getText().toString().equals(String.valueOf(count)));
        assertEquals("安家家政服务有限公司", numbers.mCompanyNameTv.getText().toString());
        assertEquals("250.00元/100份", numbers.mContractPriceTv.getText().toString());
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        waitFor(() -> numbers.adapter.getItemCount() > 0);
        // Only one group appears even though a purchase exists in 2024-04, because this page lists
        // the current month alone.
        assertEquals(1, numbers.adapter.groups.size());
        assertEquals(month, numbers.adapter.getGroup(0).getMonth());
        assertTrue(shows(templates, "王芳发起电子合同"));

        // 查看全部: every month, with the contracts started in each.
        numbers.getView().findViewById(R.id.tv_look_all).performClick();
        ContractBalanceActivity balance = openKept(templates, ContractBalanceActivity.class);
        assertEquals(String.valueOf(count), balance.mContractNumberTv.getText().toString());
        waitFor(() -> balance.stockAdapter.getItemCount() > 0);
        assertEquals(month, balance.stockAdapter.getGroup(0).getMonth());
        int groups = balance.stockAdapter.groups.size();
        // The groups run newest first, so the seeded 2024-04 purchase is the last group while the
        // current month is the first.
        assertEquals("2024-04", balance.stockAdapter.getGroup(groups - 1).getMonth());
        // The last two rows: 2024-04 with its purchase and no contract started.
        ((LinearLayoutManager) balance.mListRv.getLayoutManager()).scrollToPositionWithOffset(balance.stockAdapter.getItemCount() - 2, 0);
        assertTrue(shows(balance, "共发起0次"));
        assertTrue(shows(balance, "+22"));

        // 充值: the pay page with the login cookie; once paid, its back() reloads the count.
        numbers.getView().findViewById(R.id.tv_charge).performClick();
        ContractPayWebActivity pay = openKept(templates, ContractPayWebActivity.class);
        String url = loadedUrl(pay.mWebView);
        // statusBarHeight is matched as any digits because it depends on the screen the test runs
        // with.
        assertTrue(url, url.matches("https://h5\\.service\\.example/contractPay\\?isWeiXin=false&statusBarHeight=\\d+"));
        // The client's onPageStarted is called by hand with the loaded URL, and the assertion
        // below shows it sets the cookie holding the stored token.
        org.robolectric.Shadows.shadowOf(pay.mWebView).getWebViewClient().onPageStarted(pay.mWebView, url, null);
        assertTrue(CookieManager.getInstance().getCookie("https://h5.service.example/").contains(
                SharedPrefs.getInstance().getString("token")));
        // The purchase is recorded before back is called, so the reload that back triggers already
        // sees the extra 100.
        buy("JZ0001", 100, Db.now());
        js(pay.mWebView, "PayJSBridge", "back");
        assertTrue(pay.isFinishing());
        waitFor(() -> numbers.mContractNumberTv.getText().toString().equals(String.valueOf(count + 100)));
    }
}
