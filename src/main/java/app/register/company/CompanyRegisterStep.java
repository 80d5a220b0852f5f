/*
 * Drives the company-qualification step of registration. The constructor binds the inputs, photo
 * slots, agreement links and checkbox, sends all their clicks to this object and, when saved
 * details exist, fills the photos and text back in. Taps on a photo slot first set photoType and
 * then open a single-image picker; the PhotoResultListener reads photoType when the result arrives
 * to decide which list and which slot get the chosen picture. The step buttons and picker results
 * are passed to the RegisterStepListener, which must be set before either can happen because it is
 * used without a null check. The getters and isAgreed read the current input and checkbox state on
 * demand.
 */
package app.register.company;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CompanyDetailBean;
import com.teltevex.pandaassistant.module.policy.PrivacyPolicyActivity;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

import app.util.ImageEngineProvider;
import lib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司资质信息填写
 */
@SuppressLint("NonConstantResourceId")
public class CompanyRegisterStep implements View.OnClickListener {

    private Button lastStepButton, submitButton;
    private ImageView licenseImage, cardIdImage, agreeCheckBox;
    private AutoEditInputHorizontalView creditCodeInput, legalPersonNameInput, corporateIdInput;
    private TextView userAgreementText, lawAgreementText;
    private boolean agreed;
    private Activity activity;
    private View rootView;
    /**
     * 0 营业执照照片
     * 1 法人身份证照片
     */
    private int photoType = 0;
    private RegisterStepListener listener;
    /**
     * Each list is replaced by the whole result list the picker returns for its photo type; it is
     * not appended to.
     */
    private List<LocalMedia> licensePhotos = new ArrayList<>();
    private List<LocalMedia> idCardPhotos = new ArrayList<>();
    /**
     * Holds the path last shown in a photo slot, taken from the most processed version of the
     * chosen image.
     */
    private String imagePath;

    public CompanyRegisterStep(Context context, View rootView, CompanyDetailBean companyDetail) {
        // The context must be an Activity, because the picker and startActivity both need one; any
        // other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.rootView = rootView;
        this.lastStepButton = rootView.findViewById(R.id.btn_register_last_step);
        this.submitButton = this.rootView.findViewById(R.id.btn_register_submit);
        this.licenseImage = this.rootView.findViewById(R.id.iv_upload_business_license);
        this.cardIdImage = this.rootView.findViewById(R.id.iv_icon_upload_cardid);
        this.agreeCheckBox = this.rootView.findViewById(R.id.iv_check);
        this.creditCodeInput = this.rootView.findViewById(R.id.tv_credit_code);
        this.legalPersonNameInput = this.rootView.findViewById(R.id.tv_name_legal_person);
        this.corporateIdInput = this.rootView.findViewById(R.id.tv_corporate_id_number);
        this.userAgreementText = this.rootView.findViewById(R.id.tv_user_agreement);
        this.lawAgreementText = this.rootView.findViewById(R.id.tv_law_agreement);
        this.lastStepButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.licenseImage.setOnClickListener(this);
        this.cardIdImage.setOnClickListener(this);
        this.userAgreementText.setOnClickListener(this);
        this.lawAgreementText.setOnClickListener(this);
        this.agreeCheckBox.setOnClickListener(this);
        if (companyDetail != null) {
            // Both saved photos are loaded whenever details exist; unlike the text fields below,
            // they are not checked for empty values first.
            ImageLoader.getInstance().loadRoundedImage(context, companyDetail.getBusinessLicensePhoto(), licenseImage, 8);
            ImageLoader.getInstance().loadRoundedImage(context, companyDetail.getIdCardPhoto(), cardIdImage, 8);
            // Saved text goes back in as the inputs' text (setInputHint sets the text), and only
            // when it is non-empty.
            if (!TextUtils.isEmpty(companyDetail.getCreditCode())) {
                this.creditCodeInput.setInputHint(companyDetail.getCreditCode());
            }
            if (!TextUtils.isEmpty(companyDetail.getLegalPersonName())) {
                this.legalPersonNameInput.setInputHint(companyDetail.getLegalPersonName());
            }
            if (!TextUtils.isEmpty(companyDetail.getIdCard())) {
                this.corporateIdInput.setInputHint(companyDetail.getIdCard());
            }
        }
    }

    public String getCorporateIdNumber() {
        return corporateIdInput.getInputContent();
    }

    public String getCreditCode() {
        return creditCodeInput.getInputContent();
    }

    public String getLegalPersonName() {
        return legalPersonNameInput.getInputContent();
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setListener(RegisterStepListener listener) {
        this.listener = listener;
    }

    /**
     * Allows exactly one image, with a camera option, and crops it to a fixed 1:1 frame before
     * compressing it. The result goes to a new PhotoResultListener, so whichever photoType is set
     * when the picker returns decides where the image lands.
     */
    private void openPictureSelector() {
        //打开图片选择器
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .synOrAsy(true)//同步true或异步false 压缩
                .isPreviewImage(false)// 是否可预览图片
                .isCompress(true) //是否压缩
                .isEnableCrop(true) //是否裁切
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false) //裁切框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new PhotoResultListener());
    }

    @Override
    public void onClick(View v) {
        // The cases compare against R ids, and the class-level NonConstantResourceId suppression
        // keeps lint quiet about that. A view id that matches no case is ignored.
        switch (v.getId()) {
            case R.id.btn_register_last_step:
                // The step code is sent at once: nothing here checks the inputs, the photos or
                // agreed before the listener is told.
                listener.onStepClick(1);
                break;
            case R.id.btn_register_submit:
                listener.onStepClick(2);
                break;
            case R.id.iv_upload_business_license:
                //打开营业执照图片选择
                photoType = 0;
                openPictureSelector();
                break;
            case R.id.iv_icon_upload_cardid:
                //打开身份证图片选择
                photoType = 1;
                openPictureSelector();
                break;
            case R.id.tv_user_agreement:
                //用户协议
                Intent userAgreementIntent = new Intent(activity, PrivacyPolicyActivity.class);
                // Both agreement links open the same activity, and only this boolean extra
                // differs: true for the user agreement, false for the legal terms.
                userAgreementIntent.putExtra("user_policy", true);
                activity.startActivity(userAgreementIntent);
                break;
            case R.id.tv_law_agreement:
                //法律声明条款
                Intent lawAgreementIntent = new Intent(activity, PrivacyPolicyActivity.class);
                lawAgreementIntent.putExtra("user_policy", false);
                activity.startActivity(lawAgreementIntent);
                break;
            case R.id.iv_check:
                // agreed starts false. Each tap flips it and swaps the icon in the same step, so
                // the picture always matches the value isAgreed returns.
                agreed = !agreed;
                agreeCheckBox.setBackgroundResource(agreed ? R.mipmap.icon_checkbox_select : R.mipmap.icon_checkbox_unselect);
                break;
        }
    }

    class PhotoResultListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Any photoType other than 0 is treated as the ID-card photo.
            if (photoType == 0) {
                licensePhotos = result;
            } else {
                idCardPhotos = result;
            }
            // The listener is told before the result is checked, so it also receives empty or null
            // results; only the preview below is skipped in that case.
            listener.onPhotosSelected(photoType, result);
            if (result != null && result.size() > 0) {
                LocalMedia localMedia = result.get(0);

                // Because later assignments overwrite earlier ones, the compressed path wins over
                // the cropped path, and the cropped path wins over the original. For example, an
                // image that was both cropped and compressed is shown from its compressed file.
                imagePath = localMedia.getPath();

                if (localMedia.isCut()) {
                    imagePath = localMedia.getCutPath();
                }
                if (localMedia.isCompressed()) {
                    imagePath = localMedia.getCompressPath();
                }
                if (photoType == 0) {
                    ImageLoader.getInstance().loadRoundedFile(activity, imagePath, licenseImage, 8);
                } else {
                    ImageLoader.getInstance().loadRoundedFile(activity, imagePath, cardIdImage, 8);
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
