/*
 * A single test walks company JZ0002, which is not certified, through three presses of the sign
 * button on one contract's detail. The first press leads through a dialog to the explanation page,
 * then to the photo web page for authentication (type=1). The second press leads to the legal
 * person's authorisation page (type=2). The third press opens the template choice. Between
 * presses, the test calls each page's URL directly to update the stub, then calls the page's
 * JavaScript back, which returns to a fresh contract detail.
 */
package com.teltevex.pandaassistant.econtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.explain.view.EnterpriseAuthenticationActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractTemplateActivity;
import com.teltevex.pandaassistant.module.contract.webview.BasePhotoWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 签电子合同 on the detail of a company that is not certified yet (JZ0002): the real-name
 * authentication, then the legal person's authorisation, then the template choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends EContractTestSupport {

    @Test
    public void signAsksForAuthenticationThenAuthorisationThenOpensTemplates() throws Exception {
        // The company is switched before the contract is saved, so the contract belongs to
        // JZ0002's store.
        actFor("JZ0002", "201");
        String contractId = newContract(uniqueName("认证客户"));
        ContractDetailActivity detail = openContractDetail(contractId);

        // Not authenticated: 去设置 opens the explanation page with the stub's authentication page.
        detail.findViewById(R.id.sign_electronic_contract).performClick();
        // Confirms the question the sign button raises while the company is not yet authenticated.
        confirmDialog();
        EnterpriseAuthenticationActivity explain = openKept(detail, EnterpriseAuthenticationActivity.class);
        String authUrl = explain.getIntent().getStringExtra("webUrl");
        // type=1 marks the authentication step; the authorisation page later uses type=2 for the
        // same organ.
        assertTrue(authUrl, authUrl.endsWith("gx-belreria/v1/certification/authorize?organ=JZ0002&type=1"));
        // Camera and storage are granted before the tap because, as EContractRulesTest shows, a
        // refusal keeps this page from opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        explain.findViewById(R.id.tv_enterprise_authentication).performClick();
        BasePhotoWebviewActivity page = openKept(explain, BasePhotoWebviewActivity.class);
        WebView web = page.findViewById(R.id.main_webview);
        assertEquals(authUrl, loadedUrl(web));

        // The page gets the login cookie, and its photo field is fed from the gallery.
        shadowOf(web).getWebViewClient().onPageStarted(web, authUrl, null);
        assertTrue(CookieManager.getInstance().getCookie(authUrl).startsWith("userInfo="));
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // The method reference, cast to ValueCallback, stores whatever Uris the page's file
        // chooser is given.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) picked::set, null);
        draw();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.single_filter_list);
        // Option 1 of the dialog's list is the one that starts the gallery, as the intent checks
        // below confirm.
        options.getChildAt(1).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        // The chooser started for a result is also the plain next started activity, so one intent
        // serves both.
        assertEquals(chooser, shadowOf(page).getNextStartedActivity());
        // The chooser wraps the real request in EXTRA_INTENT: a GET_CONTENT for any image type.
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Returning the photo to the page completes the callback registered above with that Uri.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked.get()[0]);

        // The page is done: the stub has the company authenticated, and back returns to the detail.
        api(authUrl, null);
        js(web, "SignJSBright", "back", "");
        ContractDetailActivity again = openKept(page, ContractDetailActivity.class);
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks only that flag, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        waitFor(() -> again.contractDetail != null);

        // Not authorised: 确定 opens the authorisation page, which reports success on back.
        again.findViewById(R.id.sign_electronic_contract).performClick();
        confirmDialog();
        BasePhotoWebviewActivity authorise = openKept(again, BasePhotoWebviewActivity.class);
        assertEquals("企业法人授权", authorise.getIntent().getStringExtra("webUTitle"));
        String autoUrl = loadedUrl(authorise.findViewById(R.id.main_webview));
        // Same organ as before, now with type=2, the authorisation step.
        assertTrue(autoUrl, autoUrl.endsWith("certification/authorize?organ=JZ0002&type=2"));
        api(autoUrl, null);
        js(authorise.findViewById(R.id.main_webview), "SignJSBright", "back", "");
        // On back, the authorisation page shows a success toast and then returns to the detail.
        assertEquals("企业法人授权成功", ShadowToast.getTextOfLatestToast());
        ContractDetailActivity ready = openKept(authorise, ContractDetailActivity.class);
        waitFor(() -> ready.contractDetail != null);

        // Both done: the template choice for this contract.
        ready.findViewById(R.id.sign_electronic_contract).performClick();
        ContractTemplateActivity templates = openKept(ready, ContractTemplateActivity.class);
        // With both steps done, no dialog appears and the template screen is opened for the same
        // contract.
        assertEquals(contractId, templates.contractId);
    }
}
