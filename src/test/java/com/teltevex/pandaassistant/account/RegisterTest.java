/*
 * Walks company registration from the login screen. open types the phone as the account and taps
 * register; fillStepOne fills the company, administrator, SMS code and area, then goes on;
 * pickImage and fillStepTwo add the photos and legal-person fields before submitting. The company
 * the stub saved is read back to check its fields and photo bytes, and reopening with the same
 * phone shows the audit state. Audit outcomes are set through a stub endpoint, and the last test
 * walks the validation toasts in order.
 */
package com.teltevex.pandaassistant.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.LoginActivity;
import com.teltevex.pandaassistant.module.register.RegisterActivity;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 公司注册: the three steps from the login screen, and the audit status shown when the phone
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestSupport {

    /** The login screen's "company register" with the phone typed as the account. */
    private RegisterActivity open(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.etPwdLoginAccount, phone);
        tap(login.findViewById(R.id.tv_company_register));
        RegisterActivity register = openNext(login, RegisterActivity.class);
        // A reopened screen shows either step one (a new or refused registration) or the finish
        // view (under review or approved), so waiting for either one covers both cases.
        waitFor(() -> register.rlRegisterFirst.getVisibility() == View.VISIBLE || register.finishView != null);
        return register;
    }

    /** Step one filled in, the code asked for and typed, 北京市朝阳区 picked as the store's area. */
    private void fillStepOne(RegisterActivity register, String phone) throws Exception {
        register.tvCompanyName.setInputValue("安心家政服务有限公司");
        register.tvAdministratorsName.setInputValue("赵敏");
        register.tvPhoneNum.setInputValue(phone);
        tap(register.tvSendVerify);
        // Waiting for the send button to disable makes sure the code request happened before
        // smsCode reads the code from the stub.
        waitFor(() -> !register.tvSendVerify.isEnabled());
        register.tvVerificationCode.setInputValue(smsCode(phone));
        // The store-location picker is opened only after the area data has loaded.
        waitFor(() -> register.areaPicker.dataLoaded);
        tap(register.tvStoreLocation);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The third wheel is the lowest level. Value 2 plus confirmation must show 北京市朝阳区, and the
        // saved record is later expected to hold 110105 for it.
        NumberPicker area = findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(2);
        area.setValue(2);
        tap(picker.findViewById(R.id.tv_options2_sure));
        assertEquals("北京市朝阳区", register.tvStoreLocation.getTvContent());
        tap(register.findViewById(R.id.btn_register_next));
    }

    private static AutoEditInputHorizontalView input(RegisterActivity register, int id) {
        return register.findViewById(id);
    }

    private void fillStepTwo(RegisterActivity register) {
        input(register, R.id.tv_credit_code).setInputValue("91110105MA01ABCD1X");
        input(register, R.id.tv_name_legal_person).setInputValue("赵敏");
        input(register, R.id.tv_corporate_id_number).setInputValue("11010519491231002X");
    }

    @Test
    public void threeStepsSubmitTheCompanyAndReopeningShowsItUnderReview() throws Exception {
        String phone = newPhone();
        RegisterActivity register = open(phone);
        fillStepOne(register, phone);
        // Step one hides only after "next" succeeds, so its visibility confirms the code was
        // accepted.
        assertEquals(View.GONE, register.rlRegisterFirst.getVisibility());
        byte[] license = pickImage(register, R.id.iv_upload_business_license);
        // Each upload is awaited before the next pick, so that the presenter's registerBean holds
        // both photo URLs before submitting.
        waitFor(() -> register.mPresenter.registerBean.getBusinessLicensePhoto() != null);
        byte[] idCard = pickImage(register, R.id.iv_icon_upload_cardid);
        waitFor(() -> register.mPresenter.registerBean.getIdCardPhoto() != null);
        fillStepTwo(register);
        // The agreement box must be ticked first; the last test shows that submitting without it
        // is refused.
        tap(register.findViewById(R.id.iv_check));
        tap(register.findViewById(R.id.btn_register_submit));

        waitFor(() -> register.finishView != null);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject saved = stub("gx-belreria/v1/company/findById?phone=" + phone).getAsJsonObject("data");
        assertEquals("安心家政服务有限公司", saved.get("companyName").getAsString());
        // The store address is saved as the area code, not as the text shown on screen.
        assertEquals("110105", saved.get("storeAddress").getAsString());
        assertEquals("11010519491231002X", saved.get("idCard").getAsString());
        assertArrayEquals(license, download(saved.get("businessLicensePhoto").getAsString()));
        assertArrayEquals(idCard, download(saved.get("idCardPhoto").getAsString()));

        // A new RegisterActivity is opened for the same phone, and the status is matched together
        // with its trailing line break.
        String shown = visibleTexts(open(phone));
        assertTrue(shown, shown.contains("审核中\n"));
        assertTrue(shown, shown.contains("安心家政服务有限公司"));
        assertTrue(shown, shown.contains("北京市朝阳区"));
    }

    @Test
    public void aRejectedRegistrationReopensStepOneWithTheRefusalAndCanBeSentAgain() throws Exception {
        String phone = newPhone();
        // submitRegistration submits a registration under the given company name. The stub's audit
        // endpoint then marks it refused with a reason.
        submitRegistration(phone, "退回家政");
        stub("stub/company/audit?status=2&mark=营业执照不清晰&phone=" + phone);

        RegisterActivity register = open(phone);
        // When refused, step one shows the refusal banner and is prefilled from the saved record.
        assertEquals(View.VISIBLE, register.llTopRefuse.getVisibility());
        String shown = visibleTexts(register);
        assertTrue(shown, shown.contains("已拒绝\n"));
        assertTrue(shown, shown.contains("营业执照不清晰"));
        assertEquals("退回家政", register.tvCompanyName.getInputContent());

        // The old photos are kept, so the form goes again with a new code only.
        tap(register.tvSendVerify);
        waitFor(() -> !register.tvSendVerify.isEnabled());
        register.tvVerificationCode.setInputValue(smsCode(phone));
        tap(register.findViewById(R.id.btn_register_next));
        tap(register.findViewById(R.id.iv_check));
        tap(register.findViewById(R.id.btn_register_submit));
        waitFor(() -> register.finishView != null);
        JsonObject again = stub("gx-belreria/v1/company/findById?phone=" + phone).getAsJsonObject("data");
        // Resubmitting puts the record's status back to 0.
        assertEquals(0, again.get("status").getAsInt());
        assertEquals(3, again.getAsJsonArray("dtoList").size());
    }

    @Test
    public void anApprovedCompanyGivesItsAdministratorALogin() throws Exception {
        String phone = newPhone();
        submitRegistration(phone, "通过家政");
        // Before approval, the administrator's phone is refused with the same message as a wrong
        // password.
        assertEquals("账号或密码错误", login(phone, DEFAULT_PASSWORD));
        stub("stub/company/audit?status=1&phone=" + phone);

        String shown = visibleTexts(open(phone));
        assertTrue(shown, shown.contains("已通过\n"));
        assertTrue(shown, shown.contains("DEFAULT_PASSWORD（登录后可修改）"));
        assertEquals("ok", login(phone, DEFAULT_PASSWORD));
    }

    @Test
    public void eachStepStopsAtItsFirstMistake() throws Exception {
        String phone = newPhone();
        RegisterActivity register = open(phone);
        register.tvCompanyName.setInputValue("安心家政服务有限公司");
        register.tvAdministratorsName.setInputValue("赵敏");
        register.tvPhoneNum.setInputValue(phone);
        // A five-character code stops step one with this toast, before the real flow runs.
        register.tvVerificationCode.setInputValue("12345");
        tap(register.findViewById(R.id.btn_register_next));
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        fillStepOne(register, phone);
        // After step one, the agreement checkbox is checked first, and then the business license.
        tap(register.findViewById(R.id.btn_register_submit));
        assertEquals("请先勾选用户协议和隐私政策，勾选之后才能正常注册", ShadowToast.getTextOfLatestToast());
        tap(register.findViewById(R.id.iv_check));
        tap(register.findViewById(R.id.btn_register_submit));
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        pickImage(register, R.id.iv_upload_business_license);
        pickImage(register, R.id.iv_icon_upload_cardid);
        waitFor(() -> register.mPresenter.registerBean.getIdCardPhoto() != null
                && register.mPresenter.registerBean.getBusinessLicensePhoto() != null);
        fillStepTwo(register);
        // This ID number differs from fillStepTwo's only in its last character and is refused with
        // the ID-number toast.
        input(register, R.id.tv_corporate_id_number).setInputValue("110105194912310021");
        tap(register.findViewById(R.id.btn_register_submit));
        assertEquals("法人身份证号填写错误", ShadowToast.getTextOfLatestToast());

        // A code that was not sent to this phone is refused by the stub.
        fillStepTwo(register);
        // Always picks a code different from the one sent: 222222 if the sent code is 111111,
        // otherwise 111111.
        register.tvVerificationCode.setInputValue(smsCode(phone).equals("111111") ? "222222" : "111111");
        tap(register.findViewById(R.id.btn_register_submit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A null data field means the stub saved no company for this phone.
        assertTrue(stub("gx-belreria/v1/company/findById?phone=" + phone).get("data").isJsonNull());
    }
}
