/*
 * Personal settings screen that shows the cached head image and nickname, lets the user pick and
 * crop a new head image, edit the nickname, or open password change. A picked image goes from
 * AvatarResultListener.onResult to presenter.uploadImages; the presenter returns the uploaded URL
 * through onImageUploaded, which is passed to updateHeadImage, and showHeadImage then displays it.
 * A confirmed nickname is kept in pendingNickname before presenter.updateNickname, and
 * onNicknameUpdated shows that stored value. Both success callbacks post RefreshSettingUserInfo,
 * which makes MineFragment reload the user info.
 */
package com.teltevex.pandaassistant.module.mine.personalsetting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.event.RefreshSettingUserInfo;
import com.teltevex.pandaassistant.module.domestic.evaluate.widget.CircularImage;

import app.data.AppData;
import app.profile.ProfilePresenter;
import app.profile.ProfileView;
import app.util.DialogUtil;
import app.util.ImageEngineProvider;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.utils.StatusBarUtils;
import uniform.custom.utils.LoadingUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * @Description : 个人设置
 *
 */
public class PersonalSettingActivity extends BaseMVPActivity<ProfilePresenter> implements ProfileView {
    /**
     * Head image view, filled by loadProfile from cached data and by showHeadImage after an
     * upload.
     */
    @BindView(R.id.iv_setting_head)
    public CircularImage mHeadImgIv;
    /**
     * Shows the nickname despite its name; both loadProfile and onNicknameUpdated write to it.
     */
    @BindView(R.id.tv_external_address)
    public TextView mExternalAddress;
    /**
     * Static, so it holds the last picker result across instances of this screen; onResult
     * overwrites it.
     */
    private static List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the last confirmed nickname so the success callback can show it without it being
     * passed back.
     */
    public String pendingNickname;
    @Override
    public Object getLayoutId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this,false,true, R.color.white);
        initTitleBar("个人设置",true);
        // Reads the user info that MineFragment cached in AppData.
        loadProfile();
    }

    @Override
    public void showHeadImage(String headImage) {
        // 加载头像
        Glide.with(this)
                .load(headImage)
                .apply(buildAvatarOptions())
                .into(mHeadImgIv);
        // Lets MineFragment refresh its header with the new image.
        EventBus.getDefault().post(new RefreshSettingUserInfo());
    }
    @Override
    public void onNicknameUpdated() {
        // 更新本地显示
        mExternalAddress.setText(pendingNickname);
        EventBus.getDefault().post(new RefreshSettingUserInfo());
    }
    @Override
    public void onImageUploaded(String imageUrl) {
        // 更新头像
        presenter.updateHeadImage(imageUrl);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(message);
    }
    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }
    /**
     * 上传后的头像加载参数
     */
    public static RequestOptions buildAvatarOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_head_add_round);
        options.error(R.mipmap.img_head_add_round);
        return options;
    }

    /**
     * 用户信息中头像的加载参数
     */
    public final RequestOptions buildAvatarRequestOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_head_add_round);
        options.error(R.mipmap.img_head_add_round);
        return options;
    }
    /**
     * 加载用户信息
     */
    public final void loadProfile() {
        // Calls getUserInfo() without a null check, so the user info must already be cached, which
        // MineFragment.showUserInfo does.
        String headerImage = AppData.getAppData().getUserInfo().getHeadImage();
        String nickName = AppData.getAppData().getUserInfo().getNickname();
        // Empty values keep the layout's defaults.
        if (!TextUtils.isEmpty(headerImage)) {
            Glide.with(this)
                    .load(headerImage)
                    .apply(buildAvatarRequestOptions())
                    .into(mHeadImgIv);
        }
        if (!TextUtils.isEmpty(nickName)) {
            mExternalAddress.setText(nickName);
        }
    }
    @OnClick({R.id.tv_setting_name, R.id.rl_external_address, R.id.rl_update_pwd})
    public void onClicked(View view) {
        switch (view.getId()) {
            // Tapping this id opens the image picker.
            case R.id.tv_setting_name:
                // 打开图片选择器
                openImagePicker(createMediaList());
                break;

            case R.id.rl_external_address:
                // 修改对外称呼
                DialogUtil.showInputDialog(this, "修改对外称呼", "请输入对外称呼（不超过10个字）",
                        "确认", true, new DialogUtil.InputDialogListener() {

                            @Override
                            public void onConfirm(String str) {
                                // Only emptiness is checked here; non-empty text is sent to the
                                // presenter as typed.
                                if (!TextUtils.isEmpty(str)) {
                                    // 记录本次修改的昵称
                                    pendingNickname = str;
                                    // 更新昵称
                                    presenter.updateNickname(str);
                                } else {
                                    ToastUtils.show("没有填写对外称呼");
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.rl_update_pwd:
                startActivity(new Intent(this,UpdatePwdActivity.class));
                break;
        }

    }

    /**
     * 创建媒体资源列表
     * @return 包含一个占位项的媒体列表
     */
    public final List<LocalMedia> createMediaList() {
        // Builds a list with one placeholder entry; it becomes AvatarResultListener's starting
        // list, which onResult replaces and onCancel appends to.
        List<LocalMedia> mediaList = new ArrayList<LocalMedia>();
        // 添加一个占位项
        LocalMedia placeholder = new LocalMedia();
        placeholder.setFileName("R.id");
        mediaList.add(placeholder);
        return mediaList;
    }
    /**
     * 打开图片选择器
     * @param selectMedia 已选择的媒体资源列表
     */
    public final void openImagePicker(List<LocalMedia> selectMedia) {
        // Configures single-image selection with camera, a fixed 1:1 crop with frame and grid, and
        // compression, where minimumCompressSize(100) sets the size below which the library skips
        // compressing.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .forResult(new AvatarResultListener(selectMedia));
    }
    /**
     * 头像选择结果回调
     */
    public class AvatarResultListener implements OnResultCallbackListener<LocalMedia> {

        /**
         * Starts as the list from createMediaList and is replaced by the picker result.
         */
        public List<LocalMedia> selectedMedia;

        public AvatarResultListener(List<LocalMedia> selectedMedia) {
            this.selectedMedia = selectedMedia;
        }

        @Override
        public void onCancel() {
            // 取消选择时添加占位项
            LocalMedia placeholder = new LocalMedia();
            placeholder.setFileName("R.id");
            // Each cancel appends another placeholder, so two cancels on the starting list leave
            // three entries.
            selectedMedia.add(placeholder);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Stores the result both here and in the static selectList.
            selectedMedia = result;
            selectList = result;
            if (selectedMedia != null && selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(0);

                String path = media.getPath();
                if (media.isCut()) {
                    path = media.getCutPath();
                }
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                }
                // 开始上传图片
                presenter.uploadImages(selectedMedia);
            }
        }
    }
}
