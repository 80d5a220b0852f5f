/*
 * Checks that a freshly made contract's detail screen shows the explanation entry and hides the
 * signed-contract list. It then checks that tapping the entry opens the explanation screen, which
 * shows 签电子合同 and begins to close when its back button is pressed.
 */
package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.explain.view.ContractInfoExplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * A contract without electronic contracts shows, in place of their list, the way to the
 * explanation page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplainTest extends EContractTestSupport {

    @Test
    public void detailWithoutElectronicContractsOpensTheExplanation() throws IOException {
        ContractDetailActivity detail = openContractDetail(newContract(uniqueName("说明客户")));
        // A new contract has no electronic contracts yet, so the explanation entry stands where
        // the list would be.
        assertEquals(View.VISIBLE, detail.contractFragment.llContractInfoExplain.getVisibility());
        assertEquals(View.GONE, detail.contractFragment.addSignContractList.getVisibility());
        detail.contractFragment.llContractInfoExplain.performClick();
        // openKept is given the detail screen because that screen's click issued the start
        // request.
        ContractInfoExplainActivity explain = openKept(detail, ContractInfoExplainActivity.class);
        assertTrue(shows(explain, "签电子合同"));
        explain.findViewById(R.id.btn_back).performClick();
        // The check is that back calls finish, which isFinishing shows without waiting for the
        // screen to be destroyed.
        assertTrue(explain.isFinishing());
    }
}
