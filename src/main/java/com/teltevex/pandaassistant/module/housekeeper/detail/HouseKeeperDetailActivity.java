/*
 * Shows one housekeeper's detail page and sends the actions taken on it. The id read from the
 * launch intent goes to the presenter, and showDetail fills the views and stores the reply in
 * detail. The menu actions, edit, call, comments and share all read detail, so they depend on
 * showDetail having run. A chosen work status is held in workStatus until showUpdateSuccess
 * applies it. A snapshot share goes through AddHouseKeeperActivity (request 1001), then
 * onActivityResult, then loadResume, and ends in showResume and share.
 */
package com.teltevex.pandaassistant.module.housekeeper.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CertificationPhotoItem;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.WorkStatusEnum;
import com.teltevex.pandaassistant.bean.WorkTypeListBean;
import com.teltevex.pandaassistant.bean.event.RefreshHouseKeeperList;
import com.teltevex.pandaassistant.module.domestic.evaluate.DomesticTalkActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.widget.AutoDomesticDetailLineView;
import com.teltevex.pandaassistant.module.widget.AutoDomesticDetailTitleView;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import app.housekeeper.detail.DomesticPhotoAdapter;
import app.housekeeper.detail.ExperienceAdapter;
import app.housekeeper.detail.BelreriaDetailPresenter;
import app.housekeeper.detail.BelreriaDetailView;
import app.housekeeper.detail.QualificationPhotoAdapter;
import app.selector.picker.AreaPicker;
import app.selector.picker.OnValueSelectedListener;
import app.ui.popup.DomesticPopup;
import app.ui.popup.OnPopItemSelectListener;
import app.ui.popup.ShareDialog;
import app.util.DialogUtil;
import app.util.ImageUtils;
import app.util.ToastUtils;
import uniform.custom.utils.LoadingUtils;
import lib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

@SuppressLint("NonConstantResourceId")
public class HouseKeeperDetailActivity extends BaseMVPActivity<BelreriaDetailPresenter> implements
        OnPopItemSelectListener, BelreriaDetailView {

    @BindView(R.id.btn_more)
    public Button btnMore;
    @BindView(R.id.tv_work_status)
    public TextView tvWorkStatus;
    @BindView(R.id.iv_header)
    public RoundImageView ivHeaderImg;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_experience)
    public TextView tvExperience;
    @BindView(R.id.tv_native_place)
    public TextView tvNativePlace;
    @BindView(R.id.line_experience)
    public View lineExperience;
    @BindView(R.id.tv_type)
    public AutoDomesticDetailLineView tvType;
    @BindView(R.id.tv_language)
    public AutoDomesticDetailLineView tv_Language;
    @BindView(R.id.tv_education)
    public AutoDomesticDetailLineView tvEducation;
    @BindView(R.id.tv_marital_status)
    public AutoDomesticDetailLineView tvMaritalStatus;
    @BindView(R.id.tv_work_experience)
    public AutoDomesticDetailLineView tvWorkExperience;
    @BindView(R.id.line_age)
    public View lineAge;
    @BindView(R.id.tv_sex)
    public AutoDomesticDetailLineView tvSex;
    @BindView(R.id.tv_nationality_native_place)
    public AutoDomesticDetailLineView tvNationalityNativePlace;
    @BindView(R.id.tv_live_status)
    public AutoDomesticDetailLineView tvLiveStatus;
    @BindView(R.id.header)
    public ImageView rvLiveRequire;
    @BindView(R.id.tv_cardID)
    public AutoDomesticDetailLineView tvCardID;
    @BindView(R.id.tv_zodiac)
    public AutoDomesticDetailLineView tvZodiac;
    @BindView(R.id.tv_constellation)
    public AutoDomesticDetailLineView tvConstellation;
    @BindView(R.id.tv_resume_completion)
    public TextView tvResumeCompletion;
    @BindView(R.id.tv_height)
    public AutoDomesticDetailLineView tvHeight;
    @BindView(R.id.tv_weight)
    public AutoDomesticDetailLineView tvWeight;
    @BindView(R.id.tv_blood_type)
    public AutoDomesticDetailLineView tvBloodType;
    @BindView(R.id.tv_religious_belief)
    public AutoDomesticDetailLineView tvReligiousBelief;
    @BindView(R.id.tv_salary_level)
    public AutoDomesticDetailLineView tvSalaryLevel;
    @BindView(R.id.tv_salary_expectation)
    public AutoDomesticDetailLineView tvSalaryExpectation;
    @BindView(R.id.tv_self_introduction)
    public AutoDomesticDetailLineView tvSelfIntroduction;
    @BindView(R.id.tv_professional_skills)
    public AutoDomesticDetailLineView tvProfessionalSkills;
    @BindView(R.id.tv_current_address)
    public AutoDomesticDetailLineView tvCurrentAddress;
    @BindView(R.id.tv_store)
    public AutoDomesticDetailLineView tvStore;
    @BindView(R.id.tv_title_training_experience)
    public AutoDomesticDetailTitleView tvTitleTrainingExperience;
    @BindView(R.id.training_experience_list)
    public RecyclerView trainingExperienceList;
    @BindView(R.id.tv_title_work_experience)
    public AutoDomesticDetailTitleView tvTitleWorkExperience;
    @BindView(R.id.work_experience_list)
    public RecyclerView workExperienceList;
    @BindView(R.id.tv_title_work_photo_list)
    public AutoDomesticDetailTitleView tvTitleWorkPhotoList;
    @BindView(R.id.work_photo_list)
    public RecyclerView workPhotoList;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_bottom_make_call)
    public TextView tv_bottom_make_call;
    @BindView(R.id.tv_bottom_share_resume)
    public TextView tv_bottom_share_resume;
    @BindView(R.id.tv_bottom_editor_resume)
    public TextView tv_bottom_editor_resume;
    @BindView(R.id.tv_bottom_comments_remarks)
    public TextView tv_bottom_comments_remarks;
    @BindView(R.id.tv_title_qualification_certificate_list)
    public AutoDomesticDetailTitleView tvTitleQualificationCertificate_list;
    @BindView(R.id.qualification_certificate_list)
    public RecyclerView certificatePhotoList;

    /**
     * Created once in initView; share shows nothing while it is null.
     */
    public ShareDialog shareDialog;
    /**
     * Work-status picker; its listener starts the update request.
     */
    public AreaPicker areaPicker;
    /**
     * Set by a photo tap and read by loadData, so returning from the image preview does not fetch
     * again.
     */
    public boolean isPhotoPreview;
    /**
     * Status text kept between the picker choice and showUpdateSuccess, which copies it into
     * detail and tvWorkStatus.
     */
    public String workStatus;
    public DomesticPopup popup;
    /**
     * Last reply given to showDetail; null until the first one arrives.
     */
    public HouseHolderDetailBean detail;
    /**
     * Read from the "id" extra and passed to every presenter request; the comments button also
     * parses it as an int.
     */
    public String houseKeeperId;

    /**
     * URL list given to the image preview, so a tapped position indexes the same photo the adapter
     * shows.
     */
    public ArrayList<String> workPhotos = new ArrayList<>();
    /**
     * Certificate URLs taken from each CertificationPhotoItem, in adapter order, for the preview.
     */
    public ArrayList<String> certificatePhotos = new ArrayList<>();
    public DomesticPhotoAdapter workPhotoAdapter;
    public QualificationPhotoAdapter certificateAdapter;
    public ExperienceAdapter trainingExperienceAdapter;
    public ExperienceAdapter workExperienceAdapter;

    /**
     * Puts the id under the "id" extra, which initView reads back with getStringExtra.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, HouseKeeperDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The presenter is given this activity as its view, so its replies arrive in showDetail,
     * showCollectState, showUpdateSuccess and the other view methods.
     */
    @Override
    public BelreriaDetailPresenter createPresenter() {
        return new BelreriaDetailPresenter(this);
    }

    /**
     * When returning from a photo preview, the flag set by a photo tap skips exactly one fetch and
     * is then cleared. Skipping also leaves workPhotos and certificatePhotos as they are; showDetail
     * refills them from the reply.
     */
    @Override
    public void loadData() {
        super.loadData();
        if (isPhotoPreview) {
            isPhotoPreview = false;
        } else {
            presenter.loadDetail(houseKeeperId);
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    /**
     * Hides the loading indicator before the toast, so a failed request does not leave it on
     * screen.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.show(msg);
    }

    public void hideLoading() {
        LoadingUtils.hide();
    }

    /**
     * Reads the id from getIntent() rather than the intent parameter. The null checks keep an
     * existing dialog and picker if this runs again. The adapters must be built here, before
     * showDetail calls setNewInstance on them.
     */
    @Override
    public void initView(Intent intent) {
        initWithIntent(this);
        houseKeeperId = getIntent().getStringExtra("id");

        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }

        if (areaPicker == null) {
            areaPicker = new AreaPicker(this, new OnValueSelectedListener() {
                @Override
                public void onValueSelected(int position, int tabPosition, String value) {
                    // An empty selection sends no request and leaves workStatus unchanged.
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }

                    // Only stored here. The label and detail change in showUpdateSuccess, after
                    // the server confirms.
                    workStatus = value;
                    // The picker text is mapped to its numeric id, which is sent as a string.
                    int status = WorkStatusEnum.getStatusId(value);
                    presenter.updateWorkStatus(houseKeeperId, status + "");
                }
            });
        }

        initCertificateList();
        initWorkPhotoList();
        initTrainingList();
        initWorkList();
        initPopup();
    }

    /**
     * Posts RefreshHouseKeeperList(true) so a listening list reloads, then closes this page.
     */
    @Override
    public void showDeleteSuccess() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshHouseKeeperList(true));
        ToastUtils.show("删除家政员成功");
        hideLoading();
        finish();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDetail(HouseHolderDetailBean holderDetailBean) {
        // A null reply leaves detail and every view as they were.
        if (holderDetailBean == null) {
            return;
        }

        detail = holderDetailBean;
        //加载用户头像
        String headImg = holderDetailBean.getHeadImg();
        // The head image URL is resized to 104x104, then loaded with corner radius 8 and a default
        // drawable.
        headImg = ImageUtils.resize(headImg, 104, 104);
        ImageLoader.getInstance().loadRoundImage(this, headImg, ivHeaderImg, 8, R.drawable.img_photo_head_default);

        // Synced from the server value so a later status change starts from the current state.
        this.workStatus = holderDetailBean.getWorkStatus();
        tvWorkStatus.setText(holderDetailBean.getWorkStatus());
        tvTitle.setText(holderDetailBean.getName());
        // An age of zero or less hides both the age text and its separator line.
        if (holderDetailBean.getAge() <= 0) {
            lineAge.setVisibility(View.GONE);
            tvAge.setVisibility(View.GONE);
        } else {
            lineAge.setVisibility(View.VISIBLE);
            tvAge.setVisibility(View.VISIBLE);
            tvAge.setText(holderDetailBean.getAge() + "");
        }

        tvExperience.setText(holderDetailBean.getExperience() + "经验");
        // With no register data or no province, the separator is hidden and tvNativePlace is not
        // set. The nationality row is set only when nation is non-empty.
        if (holderDetailBean.getHouseholdRegisterDto() == null || TextUtils.isEmpty(holderDetailBean.getHouseholdRegisterDto().getProvinceName())) {
            lineExperience.setVisibility(View.GONE);

            String nation = holderDetailBean.getNation();
            if (!TextUtils.isEmpty(nation)) {
                tvNationalityNativePlace.setTvContent(nation);
            }
        } else {
            // A missing city becomes "" so the suffix check and comparison below do not fail.
            String city = TextUtils.isEmpty(holderDetailBean.getHouseholdRegisterDto().getCityName()) ? "" : holderDetailBean.getHouseholdRegisterDto().getCityName();
            String province = holderDetailBean.getHouseholdRegisterDto().getProvinceName();
            // Only one trailing character is removed. Province "A省" with city "B市" gives "A" and
            // "B", so "AB人". Province "C市" with city "C市" gives "C" for both, and the equal check
            // prints "C人" only once.
            if (province.endsWith("省") || province.endsWith("市")) {
                province = province.substring(0, province.length() - 1);
            }
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            lineExperience.setVisibility(View.VISIBLE);
            if (province.equals(city)) {
                tvNativePlace.setText(province + "人");
            } else {
                tvNativePlace.setText(province + city + "人");
            }

            // The nationality row uses the same merging, followed by a space and the nation.
            if (province.equals(city)) {
                tvNationalityNativePlace.setTvContent(province + " " + holderDetailBean.getNation());
            } else {
                tvNationalityNativePlace.setTvContent(province + city + " " + holderDetailBean.getNation());
            }
        }

        tvType.setTvContent(holderDetailBean.getWorkTypeStr());
        tv_Language.setTvContent(holderDetailBean.getLanguageStr());
        tvEducation.setTvContent(holderDetailBean.getWorkerEducation());
        tvMaritalStatus.setTvContent(holderDetailBean.getMaritalStatus());
        tvWorkExperience.setTvContent(holderDetailBean.getExperience() + "");
        tvSex.setTvContent(holderDetailBean.getGender());
        tvLiveStatus.setTvContent(holderDetailBean.getIsHome());
        // The id card number goes through ImageUtils.maskIdCard before it is displayed.
        tvCardID.setTvContent(ImageUtils.maskIdCard(holderDetailBean.getIdCard()));
        tvZodiac.setTvContent(holderDetailBean.getZodiac());//属相
        tvConstellation.setTvContent(holderDetailBean.getConstellation());//星座
        tvResumeCompletion.setText("简历完善度: " + holderDetailBean.getResumeCompletion() + "%");
        // Height and weight are shown with "cm" and "kg" only when positive; otherwise the row is
        // hidden.
        if (holderDetailBean.getHeight() > 0) {
            tvHeight.setVisibility(View.VISIBLE);
            tvHeight.setTvContent(holderDetailBean.getHeight() + "cm");
        } else {
            tvHeight.setVisibility(View.GONE);
        }
        if (holderDetailBean.getWeight() > 0) {
            tvWeight.setVisibility(View.VISIBLE);
            tvWeight.setTvContent(holderDetailBean.getWeight() + "kg");
        } else {
            tvWeight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(holderDetailBean.getBloodType())) {
            tvBloodType.setVisibility(View.VISIBLE);
            tvBloodType.setTvContent(holderDetailBean.getBloodType() + "血");
        } else {
            tvBloodType.setVisibility(View.GONE);
        }
        tvReligiousBelief.setTvContent(holderDetailBean.getReligiousFaith());
        // The salary level needs both the display flag equal to 1 and a non-empty level name; any
        // other flag value hides it.
        if (holderDetailBean.getIsMoneyLevelDisplay() == 1) {
            if (holderDetailBean.getSalaryLevel() == null || TextUtils.isEmpty(holderDetailBean.getSalaryLevel().getName())) {
                tvSalaryLevel.setVisibility(View.GONE);
            } else {
                tvSalaryLevel.setVisibility(View.VISIBLE);
                tvSalaryLevel.setTvContent(holderDetailBean.getSalaryLevel().getName());
            }

        } else {
            tvSalaryLevel.setVisibility(View.GONE);
        }
        // With flag 1, min 3000 and max 5000 display as "3000-5000元".
        if (holderDetailBean.getIsExpectedSalaryDisplay() == 1) {
            tvSalaryExpectation.setVisibility(View.VISIBLE);
            tvSalaryExpectation.setTvContent(holderDetailBean.getExpectedSalaryMin() + "-" + holderDetailBean.getExpectedSalaryMax() + "元");
        } else {
            tvSalaryExpectation.setVisibility(View.GONE);
        }
        tvSelfIntroduction.setTvContent(holderDetailBean.getBriefIntroduction());
        tvProfessionalSkills.setTvContent(holderDetailBean.getWorkSkillsStr());

        StringBuilder stringBuilder = new StringBuilder();
        // Province and city are added only when both are non-empty, and written once when equal;
        // the area name follows. Province "A", city "A", area "D" gives "AD". Once the address
        // object exists, the row is visible even if the text ends up empty.
        if (holderDetailBean.getCurrentAddressCodeDto() != null) {
            String cityName = holderDetailBean.getCurrentAddressCodeDto().getCityName();
            String provinceName = holderDetailBean.getCurrentAddressCodeDto().getProvinceName();
            String areaName = holderDetailBean.getCurrentAddressCodeDto().getAreaName();

            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(provinceName)) {
                if (cityName.equals(provinceName)) {
                    stringBuilder.append(provinceName);
                } else {
                    stringBuilder.append(provinceName).append(cityName);
                }
            }

            if (!TextUtils.isEmpty(areaName)) {
                stringBuilder.append(areaName);
            }
            tvCurrentAddress.setVisibility(View.VISIBLE);
            tvCurrentAddress.setTvContent(stringBuilder.toString());
        } else {
            tvCurrentAddress.setVisibility(View.GONE);
        }

        // Each section is revealed only when its list is non-empty, and its title shows the item
        // count. A null or empty list leaves the section and its adapter untouched.
        if (holderDetailBean.getTrainBelreriaExperienceList() != null && holderDetailBean.getTrainBelreriaExperienceList().size() > 0) {
            tvTitleTrainingExperience.setVisibility(View.VISIBLE);
            trainingExperienceList.setVisibility(View.VISIBLE);
            tvTitleTrainingExperience.setTvTitleCount(holderDetailBean.getTrainBelreriaExperienceList().size() + "");
            trainingExperienceAdapter.setNewInstance(holderDetailBean.getTrainBelreriaExperienceList());
        }
        if (holderDetailBean.getBelreriaExperienceList() != null && holderDetailBean.getBelreriaExperienceList().size() > 0) {
            tvTitleWorkExperience.setVisibility(View.VISIBLE);
            workExperienceList.setVisibility(View.VISIBLE);
            tvTitleWorkExperience.setTvTitleCount(holderDetailBean.getBelreriaExperienceList().size() + "");
            workExperienceAdapter.setNewInstance(holderDetailBean.getBelreriaExperienceList());
        }

        // The adapter gets the bean's list, and workPhotos gets a separate copy that the preview
        // reads.
        if (holderDetailBean.getPhotoList() != null && holderDetailBean.getPhotoList().size() > 0) {
            workPhotos.clear();
            workPhotos.addAll(holderDetailBean.getPhotoList());
            tvTitleWorkPhotoList.setVisibility(View.VISIBLE);
            workPhotoList.setVisibility(View.VISIBLE);
            tvTitleWorkPhotoList.setTvTitleCount(holderDetailBean.getPhotoList().size() + "");
            workPhotoAdapter.setNewInstance(holderDetailBean.getPhotoList());
        }

        // Only the URLs are copied, in the same order as the adapter items, so the preview index
        // matches the tapped position.
        if (holderDetailBean.getCertificationPhotoList() != null && holderDetailBean.getCertificationPhotoList().size() > 0) {
            certificatePhotos.clear();
            for (int i = 0; i < holderDetailBean.getCertificationPhotoList().size(); i++) {
                certificatePhotos.add(holderDetailBean.getCertificationPhotoList().get(i).getPhotoUrl());
            }
            tvTitleQualificationCertificate_list.setVisibility(View.VISIBLE);
            certificatePhotoList.setVisibility(View.VISIBLE);
            tvTitleQualificationCertificate_list.setTvTitleCount(holderDetailBean.getCertificationPhotoList().size() + "");
            certificateAdapter.setNewInstance(holderDetailBean.getCertificationPhotoList());
        }
        hideLoading();
    }

    /**
     * Updates the local flag so toggleCollect shows the opposite label next time. It also posts a
     * refresh so a list view can reflect the change.
     */
    @Override
    public void showCollectState(boolean isCollection) {
        detail.setIsCollect(isCollection ? 1 : 0);
        ToastUtils.show(isCollection ? "收藏家政员成功" : "取消收藏成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshHouseKeeperList(true));
        hideLoading();
    }

    /**
     * Posts RefreshHouseKeeperList(false), unlike delete and collect, then applies the status held
     * since the picker choice.
     */
    @Override
    public void showUpdateSuccess() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshHouseKeeperList(false));
        ToastUtils.show("更改上户状态成功");
        detail.setWorkStatus(workStatus);
        tvWorkStatus.setText(workStatus);
        hideLoading();
    }

    /**
     * Reached after loadResume from onActivityResult. The "shareSnapshot" path makes share mask
     * the name and use the snapshot dialog title.
     */
    @Override
    public void showResume(HouseHolderDetailBean holderDetailBean) {
        share("shareSnapshot", holderDetailBean);
    }

    /**
     * The popup is dismissed first. Positions 1 to 4 map to collect, status, delete and snapshot
     * share; any other position does nothing.
     */
    @Override
    public void onOptionSelected(int position) {
        popup.dismiss();

        switch (position) {
            case 1:
                // Sends the inverse of the current flag, so 1 asks to un-collect and anything else
                // asks to collect.
                presenter.setCollected(houseKeeperId, detail.getIsCollect() != 1);
                break;

            case 2:
                areaPicker.show(0, "更改上户状态", WorkStatusEnum.getStatusList());
                break;

            case 3:
                // The delete runs only on confirm; its result arrives in showDeleteSuccess.
                DialogUtil.showConfirm(HouseKeeperDetailActivity.this, "确认要删除此家政员数据吗?" + "删除该数据后将无法恢复", "", "确认", true, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteHouseholder(houseKeeperId, houseKeeperId);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;

            case 4:
                if (detail != null) {
                    DialogUtil.showConfirm(HouseKeeperDetailActivity.this, "温馨提示", getResources().getString(R.string.house_keeper_share_snapshot), "确认", true, new DialogUtil.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Opens the add/edit screen for result with request code 1001, which
                            // onActivityResult matches.
                            AddHouseKeeperActivity.startForResult(HouseKeeperDetailActivity.this, detail, "house_keeper_detail_share_snapshot", 1001);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_domestic_detail;
    }

    /**
     * Three-column grid that never scrolls vertically itself. It starts with no data and is filled
     * by showDetail.
     */
    public final void initCertificateList() {
        certificateAdapter = new QualificationPhotoAdapter(this, null);
        certificatePhotoList.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        certificatePhotoList.setAdapter(certificateAdapter);
        certificateAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Set before the URL check, so even a tap on an empty URL skips the next loadData
                // fetch.
                isPhotoPreview = true;
                if (!TextUtils.isEmpty(((CertificationPhotoItem) adapter.getData().get(position)).getPhotoUrl())) {
                    cc.shinichi.library.ImagePreview builder = cc.shinichi.library.ImagePreview.getInstance();
                    builder.setContext(HouseKeeperDetailActivity.this);
                    builder.setIndex(position);
                    builder.setImageList(certificatePhotos);
                    builder.setDownIconResId(R.mipmap.ic_down_img);
                    builder.start();
                }
            }
        });
    }

    /**
     * Only an OK result for request 1001 is handled. The snapshot id from the result extras goes
     * to loadResume, whose reply arrives in showResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && 1001 == requestCode) {
            LogUtil.i("----------------------分享快照------------------");
            String snapshotId = data.getStringExtra("house_keeper_snapshot_id");
            presenter.loadResume(snapshotId);
        }
    }

    /**
     * Handles the back, more and bottom-bar buttons by view id; any other id falls through.
     */
    @OnClick
    public void onButtonClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_more:
                // Opens the more menu; the actual actions run in onOptionSelected.
                toggleCollect();
                break;

            case R.id.tv_bottom_editor_resume:
                if (detail != null) {
                    // An editFlag of 1 allows editing and any other value shows the permission
                    // toast. A null flag or no detail does nothing.
                    Integer editFlag = detail.getEditFlag();
                    if (editFlag != null) {
                        if (editFlag == 1) {
                            AddHouseKeeperActivity.start(HouseKeeperDetailActivity.this, detail, "house_keeper_detail_edit");
                        } else {
                            ToastUtils.show(getResources().getString(R.string.user_permissions_note));
                        }
                    }
                }
                break;

            case R.id.tv_bottom_comments_remarks:
                if (detail != null && !TextUtils.isEmpty(detail.getName())) {
                    // Needs a non-empty name. The string id is parsed to an int for the comments
                    // screen.
                    DomesticTalkActivity.start(HouseKeeperDetailActivity.this, Integer.parseInt(houseKeeperId), detail.getName(), detail.getHeadImg());
                } else {
                    ToastUtils.show("家政员的名字为空");
                }
                break;

            case R.id.tv_bottom_make_call:
                // Uses the same editFlag rule as editing. With permission and a non-empty phone,
                // ACTION_DIAL opens the dialer with a "tel:" URI and does not place the call
                // itself.
                if (detail != null) {
                    Integer editFlag = detail.getEditFlag();
                    if (editFlag != null) {
                        if (editFlag == 1) {
                            if (detail != null && !TextUtils.isEmpty(detail.getPhone())) {
                                Intent phone = new Intent(Intent.ACTION_DIAL);
                                phone.setData(Uri.parse("tel:" + detail.getPhone()));
                                startActivity(phone);
                            } else {
                                ToastUtils.show("电话号码为空");
                            }
                        } else {
                            ToastUtils.show("暂无权限联系该家政员");
                        }
                    }
                }
                break;

            case R.id.tv_bottom_share_resume:
                // The "belreriaInfo" path shares with the name unmasked and the plain dialog
                // title.
                share("belreriaInfo", detail);
                break;
        }
    }

    /**
     * Anchored to btnMore. This activity receives the chosen position in onOptionSelected.
     */
    public void initPopup() {
        if (popup == null) {
            popup = new DomesticPopup(this, btnMore);
            popup.setPopWindowOnItemSelectListener(this);
        }
    }

    /**
     * Linear list that does not scroll vertically itself; its item click handler does nothing.
     */
    public final void initTrainingList() {
        trainingExperienceAdapter = new ExperienceAdapter(null);
        trainingExperienceList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        trainingExperienceList.setAdapter(trainingExperienceAdapter);
        trainingExperienceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    /**
     * Same setup as the training list, for the work experience entries.
     */
    public final void initWorkList() {
        workExperienceAdapter = new ExperienceAdapter(null);
        workExperienceList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        workExperienceList.setAdapter(workExperienceAdapter);
        workExperienceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }


    /**
     * The adapter starts on the workPhotos list; showDetail later replaces its data with the
     * bean's photo list.
     */
    public final void initWorkPhotoList() {
        workPhotoAdapter = new DomesticPhotoAdapter(this, workPhotos);
        workPhotoList.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        workPhotoList.setAdapter(workPhotoAdapter);
        workPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // As with certificates, the flag is set even when the tapped URL is empty.
            isPhotoPreview = true;
            if (!TextUtils.isEmpty((String) adapter.getData().get(position))) {
                cc.shinichi.library.ImagePreview builder = cc.shinichi.library.ImagePreview.getInstance();
                builder.setContext(HouseKeeperDetailActivity.this);
                builder.setIndex(position);
                builder.setImageList(workPhotos);
                builder.setDownIconResId(R.mipmap.ic_down_img);
                builder.start();
            }
        });

    }

    /**
     * pagePath does two jobs: it selects name masking and the dialog title, and it starts the
     * shared path. For example, "belreriaInfo" with id 42 gives "belreriaInfo?id=42". A null
     * item or a missing dialog shows nothing.
     */
    public void share(String pagePath, HouseHolderDetailBean item) {
        if (shareDialog != null && item != null) {
            String name = item.getName();

            // Keeps only the first character and adds one "*", whatever the length: "AB" becomes
            // "A*".
            if (pagePath.equals("shareSnapshot") && !TextUtils.isEmpty(name)) {
                name = name.substring(0, 1) + "*";
            }

            StringBuilder title = new StringBuilder();
            title.append("【").append(name).append("】");

            List<WorkTypeListBean> mtypes = item.getWorkTypeList();
            if (mtypes != null && mtypes.size() > 0) {
                // At most three work types go in the title, joined by "|". Types X, Y, Z, W give
                // "【A*】X|Y|Z".
                int curtypesize = Math.min(mtypes.size(), 3);
                for (int i = 0; i < curtypesize; i++) {
                    title.append(mtypes.get(i).getName());
                    if (i != curtypesize - 1) {
                        title.append("|");
                    }
                }
            }

            StringBuilder desc = new StringBuilder();
            desc.append("你好，我叫").append(name);

            if (item.getHouseholdRegisterDto() != null && !TextUtils.isEmpty(item.getHouseholdRegisterDto().getProvinceName())) {
                desc.append(",");
                String province = item.getHouseholdRegisterDto().getProvinceName();
                // Every occurrence of each suffix is removed anywhere in the name, not only at the
                // end.
                province = province.replace("省", "").replace("市", "").replace("自治区", "");
                desc.append(province).append("人");
            }

            if (!TextUtils.isEmpty(item.getExperience())) {
                desc.append(",");
                desc.append(item.getExperience()).append("工作经验");
            }

            // The description lists every work type, comma-separated, with no limit of three.
            if (mtypes != null && mtypes.size() > 0) {
                desc.append(",");
                for (int i = 0; i < mtypes.size(); i++) {
                    desc.append(mtypes.get(i).getName());
                    if (i != mtypes.size() - 1) {
                        desc.append(",");
                    }
                }
            }

            String imageUrl = item.getHeadImg();
            imageUrl = ImageUtils.resize(imageUrl, 72, 72);
            // The id is appended as a query to the page path, which also picks the dialog title
            // below.
            String path = pagePath + "?id=" + item.getId();

            if (shareDialog != null) {
                if (pagePath.equals("shareSnapshot")) {
                    shareDialog.showImageShareWithTitle("分享时,将自动隐藏家政员姓名,同时没有水印", title.toString(), desc.toString(), imageUrl, path);
                } else {
                    shareDialog.showImageShareWithTitle("分享", title.toString(), desc.toString(), imageUrl, path);
                }
            }
        }
    }

    /**
     * 弹出更多菜单，收藏项按当前收藏状态显示
     */
    public final void toggleCollect() {
        // This only shows the popup. The collect request is sent from option 1 in
        // onOptionSelected. Before showDetail has run there is no detail, so nothing is shown.
        if (detail == null) {
            return;
        }
        boolean isCollection = detail.getIsCollect() == 1;
        popup.showWithText(isCollection ? "取消收藏" : "收藏");
    }
}
