/*
 * Two tests cover one electronic contract screen opened from the first row of a contract detail.
 * The first test moves a draft to signing by calling the stub and then the editor's startSign
 * bridge. It shares the housekeeper's sign link through a WeChat API replaced by a recorder, and
 * signs as both parties by calling their links. It then reopens the now signed contract to check
 * its PDF share, its menu and the refused sign link. The second test re-edits a signing contract
 * into a new draft, which spends one count, and deletes that draft. openElectronicContract is the
 * shared way in and waits until the contract's detail has arrived.
 */
package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.checkpdf.CheckContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Db;

/**
 * One electronic contract (CheckContractDetailActivity, from a row of the contract detail): the
 * draft's editor, signing with the signers' links shared to WeChat, the signed PDF, deleting and
 * making it again from its template.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectronicContractTest extends EContractTestSupport {

    @Test
    public void draftThenSigningWithSharedLinksThenSigned() throws Exception {
        String contractId = newContract(uniqueName("签署客户"));
        // Buys 100 contracts so the company has stock for drafts and signing.
        buy("JZ0001", 100, Db.now());
        String uuid = newDraft(contractId);
        ContractDetailActivity detail = openContractDetail(contractId);
        CheckContractDetailActivity check = openElectronicContract(detail);
        WebView web = check.showHtmlWebview;
        assertEquals("https://contract.example/contractEdit?uuid=" + uuid, loadedUrl(web));
        assertEquals("编辑合同", check.titleContract.getText().toString());
        assertEquals(View.GONE, check.contractSignStateLl.getVisibility());

        // The editor starts the signing (the company signs with its seal) and tells the screen.
        api("gx-belreria/v1/electronicContract/startSign", new String[]{"uuid", uuid});
        js(web, "SignJSBright", "startSign", "");
        waitFor(() -> check.contractStatus == 2);
        assertEquals("https://contract.example/contractPdf?uuid=" + uuid, loadedUrl(web));
        assertEquals(View.VISIBLE, check.llBottomSigning.getVisibility());
        assertTrue(shows(check, "已签约"));

        // The housekeeper's link goes to WeChat as a web page.
        List<BaseReq> sent = new ArrayList<>();
        // The recorder replaces the dialog's API, so every request the dialog sends is collected
        // in sent for the checks below.
        check.shareDialog.wxApi = recordingWxApi(sent);
        check.findViewById(R.id.share_house_keeper_sign).performClick();
        waitFor(() -> check.shareDialog.isShowing());
        String link = check.shareDialog.webUrl;
        // signerType=1 marks the housekeeper's link; the customer's link below uses signerType=2.
        assertTrue(link, link.contains("electronicContract/sign?") && link.contains("signerType=1"));
        assertEquals("电子合同在线签约【家政员】", check.shareDialog.shareTitle);
        check.shareDialog.findViewById(R.id.ll_wechat).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession sends the page to a chat, not to moments or favourites.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        draw();

        // The customer's link too; both sign on their pages and the contract is signed.
        check.findViewById(R.id.share_customer_sign).performClick();
        // The same dialog object is reused, so the wait is also for its URL to change to the
        // customer's link.
        waitFor(() -> check.shareDialog.isShowing() && check.shareDialog.webUrl.contains("signerType=2"));
        String customerLink = check.shareDialog.webUrl;
        api(link, null);
        // Fetching both sign links signs as each party in the stub; the back tap then lets the
        // detail reload, where the row reaches status 3.
        api(customerLink, null);
        check.findViewById(R.id.back_tv).performClick();
        assertTrue(check.isFinishing());
        waitFor(() -> detail.contractFragment.signContractAdapter.getData().get(0).getStatus() == 3);

        // Signed: the PDF, 分享电子合同 shares it, and sign links are no longer given.
        CheckContractDetailActivity signed = openElectronicContract(detail);
        assertEquals(View.VISIBLE, signed.llBottomSigned.getVisibility());
        signed.findViewById(R.id.sure_action).performClick();
        // Once signed, sharing gives the PDF address instead of a sign link.
        assertEquals("https://contract.example/contractPdf?uuid=" + uuid, signed.shareDialog.webUrl);
        signed.shareDialog.dismiss();
        draw();
        signed.findViewById(R.id.more_iv).performClick();
        // A signed contract can no longer be deleted, but re-editing stays available.
        assertEquals(View.GONE, signed.popupMenu.deleteView.getVisibility());
        assertEquals(View.VISIBLE, signed.popupMenu.reEditView.getVisibility());
        signed.popupMenu.dismiss();
        draw();
        signed.findViewById(R.id.share_customer_sign).performClick();
        // A sign link is refused with a toast once the contract is no longer being signed.
        waitFor(() -> "合同不在签署中".equals(ShadowToast.getTextOfLatestToast()));
        draw();
        signed.findViewById(com.facebook.stetho.R.id.cancel_action).performClick();
        // Cancel starts the contract detail instead of just finishing.
        assertEquals(ContractDetailActivity.class.getName(), shadowOf(signed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteTheDraftAndRemakeASigningOne() throws Exception {
        String contractId = newContract(uniqueName("重编客户"));
        buy("JZ0001", 100, Db.now());
        String draft = newDraft(contractId);
        // Two drafts on one contract; only the second is moved to signing, so the first stays a
        // draft.
        String signing = newDraft(contractId);
        api("gx-belreria/v1/electronicContract/startSign", new String[]{"uuid", signing});
        ContractDetailActivity detail = openContractDetail(contractId);
        assertEquals(2, detail.contractFragment.signContractAdapter.getData().size());

        // 更多 on a signing contract: 重新编辑 makes a new draft from the same template.
        CheckContractDetailActivity check = openElectronicContract(detail);
        // Row 0 is the signing contract, not the earlier draft, so the detail lists the signing
        // one first.
        assertEquals(2, check.contractStatus);
        // The count is taken just before re-editing, so the check below isolates what re-editing
        // costs.
        int before = inventory();
        check.findViewById(R.id.more_iv).performClick();
        assertEquals(View.VISIBLE, check.popupMenu.deleteView.getVisibility());
        check.popupMenu.reEditView.performClick();
        // Re-editing swaps the screen to a new uuid in draft state (status 1), loaded in the
        // editor.
        waitFor(() -> check.contractStatus == 1 && !check.contractUuid.equals(signing));
        assertEquals("https://contract.example/contractEdit?uuid=" + check.contractUuid, loadedUrl(check.showHtmlWebview));
        // Making the new draft spends exactly one contract.
        assertEquals(before - 1, inventory());

        // 更多 on the draft offers only 删除; confirmed, the stub drops it.
        String remade = check.contractUuid;
        draw();
        check.findViewById(R.id.more_iv).performClick();
        assertEquals(View.GONE, check.popupMenu.reEditView.getVisibility());
        check.popupMenu.deleteView.performClick();
        confirmDialog();
        waitFor(() -> "电子合同删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ContractDetailActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        String list = api("gx-belreria/v1/electronicContract/findByContractId", new String[]{"contractId", contractId}).toString();
        // Only the remade draft is gone; the first draft and the signing contract remain under the
        // contract.
        assertTrue(list.contains(draft) && list.contains(signing) && !list.contains(remade));
    }

    /** The first electronic contract in the detail's list, as a tap on its row opens it. */
    static CheckContractDetailActivity openElectronicContract(ContractDetailActivity detail) {
        // Lays out the list so the view holder at position 0 exists before its row is tapped.
        draw();
        detail.contractFragment.addSignContractList.findViewHolderForAdapterPosition(0).itemView.performClick();
        CheckContractDetailActivity check = openKept(detail, CheckContractDetailActivity.class);
        waitFor(() -> check.contractDetail != null);
        draw();
        return check;
    }
}
