/*
 * Drives the electronic-contract template chooser against the stub server. It covers the
 * recommended tab's paging, the custom tab and its refresh, previewing a template, and using it to
 * draft an electronic contract that costs one unit of balance. It also covers the refusals a
 * company meets without custom templates or without balance. Each test makes its own contract
 * under a unique name before it opens the screens.
 */
package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.checkpdf.CheckContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractPreviewActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractTemplateActivity;
import com.teltevex.pandaassistant.module.contract.template.custom.CustomTemplateFragment;
import com.teltevex.pandaassistant.module.contract.template.recommended.RecommendedTemplateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.Db;

/**
 * Choosing a template: the two template tabs, the preview, and using a template for the contract.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateChoiceTest extends EContractTestSupport {

    /** The certified company's contract: detail, 签电子合同, the tabs, preview, then use. */
    @Test
    public void usingATemplateMakesTheContractsElectronicContract() throws IOException {
        String contractId = newContract(uniqueName("模板客户"));
        // The purchase gives the company balance so that the use step can succeed. before is read
        // after the purchase, so the later before - 1 check isolates the one unit that the draft
        // takes.
        buy("JZ0001", 100, Db.now());
        int before = inventory();
        ContractDetailActivity detail = openContractDetail(contractId);
        detail.findViewById(R.id.sign_electronic_contract).performClick();
        ContractTemplateActivity templates = openKept(detail, ContractTemplateActivity.class);
        // The template screen must carry the detail's contract id, because the started draft is
        // later checked for the same id.
        assertEquals(contractId, templates.contractId);

        // Recommended: 10 a page; scrolling to the end brings the last 2 of the 12.
        RecommendedTemplateFragment recommended = (RecommendedTemplateFragment) templates.pageFragments.get(0);
        // The first page holds 10 of the 12 recommended templates, and the lists are filled by
        // replies that come later, hence the waits.
        waitFor(() -> recommended.adapter.getData().size() == 10);
        draw();
        // Rows exist only after layout, so the list is drawn before and inside the wait. Scrolling
        // to the last row brings the remaining 2, which makes the 12 checked next.
        recommended.mListRv.scrollToPosition(recommended.adapter.getItemCount() - 1);
        waitFor(() -> {
            draw();
            return recommended.adapter.getData().size() == 12;
        });
        assertEquals("住家保姆服务合同", recommended.adapter.getData().get(0).getName());
        assertEquals("早教服务合同", recommended.adapter.getData().get(11).getName());

        // Custom: only this company's own, and pull to refresh loads them again.
        CustomTemplateFragment custom = (CustomTemplateFragment) templates.pageFragments.get(1);
        waitFor(() -> custom.adapter.getData().size() == 2);
        // Setting the refreshing flag first stands in for a pull gesture. The wait below ends once
        // the reload clears that flag.
        custom.mRefresh.setRefreshing(true);
        custom.loadPage(true);
        waitFor(() -> !custom.mRefresh.isRefreshing());
        assertEquals("安家住家保姆合同（定制）", custom.adapter.getData().get(0).getName());

        // Preview opens the review page of that template.
        Integer templateId = recommended.adapter.getData().get(1).getId();
        draw();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The list
        // is therefore drawn, scrolled back to the top and drawn again before row 1 is used.
        recommended.mListRv.scrollToPosition(0);
        draw();
        recommended.mListRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_preview).performClick();
        ContractPreviewActivity preview = openKept(templates, ContractPreviewActivity.class);
        // The preview URL is built from the template id with type=1.
        assertEquals("https://service.example/contractReview?type=1&id=" + templateId, loadedUrl(preview.scheduleWeb));

        // Use: the stub makes the draft and takes one from the balance.
        recommended.mListRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_use).performClick();
        // Use goes through a stub request before the draft screen starts, so the test waits until
        // a start is pending and only then takes it.
        waitFor(() -> shadowOf(templates).peekNextStartedActivity() != null);
        Intent next = shadowOf(templates).getNextStartedActivity();
        assertEquals(CheckContractDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(contractId, next.getStringExtra("contract_id"));
        assertEquals(1, next.getIntExtra("contract_status", 0));
        assertEquals(String.valueOf(templateId), next.getStringExtra("contractTemplateId"));
        // Using the template takes exactly one unit from the balance read before the flow began.
        assertEquals(before - 1, inventory());

        // Back from the draft: the detail lists it.
        CheckContractDetailActivity draft = build(CheckContractDetailActivity.class, next);
        waitFor(() -> draft.contractDetail != null);
        draft.findViewById(R.id.back_tv).performClick();
        // Returning makes the detail screen list the draft: one entry with the uuid the draft was
        // opened with. The explanation entry is then hidden.
        waitFor(() -> detail.contractFragment.signContractAdapter.getData().size() == 1);
        assertEquals(next.getStringExtra("contract_uuid"), detail.contractFragment.signContractAdapter.getData().get(0).getUuid());
        assertEquals("育儿嫂服务合同", detail.contractFragment.signContractAdapter.getData().get(0).getTitle());
        assertEquals(View.GONE, detail.contractFragment.llContractInfoExplain.getVisibility());
    }

    /** A company without custom templates sees the empty view; without balance, use is refused. */
    @Test
    public void noCustomTemplatesAndNoBalance() throws IOException {
        // Switches to company JZ0002 before the contract is made, so the contract belongs to that
        // company. The test expects this company to have no custom templates and no balance.
        actFor("JZ0002", "201");
        String contractId = newContract(uniqueName("无余额客户"));
        ContractTemplateActivity templates = build(ContractTemplateActivity.class,
                new Intent().putExtra("contract_id", contractId));
        CustomTemplateFragment custom = (CustomTemplateFragment) templates.pageFragments.get(1);
        // With no custom templates, the empty view shows and the list is hidden.
        waitFor(() -> custom.listEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, custom.mListRv.getVisibility());

        RecommendedTemplateFragment recommended = (RecommendedTemplateFragment) templates.pageFragments.get(0);
        waitFor(() -> recommended.adapter.getData().size() == 10);
        // onTemplateSelected is called directly with the first template's id, skipping the row
        // click. Without balance, only the toast follows.
        templates.onTemplateSelected(String.valueOf(recommended.adapter.getData().get(0).getId()));
        waitFor(() -> "电子合同余额不足，请先购买".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing starts, the balance stays at 0, and the stub holds no electronic contract for
        // this contract.
        assertNull(shadowOf(templates).getNextStartedActivity());
        assertEquals(0, inventory());
        assertEquals(0, api("gx-belreria/v1/electronicContract/findByContractId",
                new String[]{"contractId", contractId}).getAsJsonArray("data").size());
    }

    /** 联系客服 on the custom tab hands the service number to the dialer. */
    @Test
    public void contactCustomerServiceDials() {
        // This test never reads the contract id. It is there only to build the screen.
        ContractTemplateActivity templates = build(ContractTemplateActivity.class,
                new Intent().putExtra("contract_id", "1"));
        CustomTemplateFragment custom = (CustomTemplateFragment) templates.pageFragments.get(1);
        custom.getView().findViewById(R.id.tv_contact_customer_service).performClick();
        // The contact button starts ACTION_DIAL, which hands the number to the dialer and needs no
        // phone permission.
        Intent dial = shadowOf(templates).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());
    }
}
