/*
 * Collects the identity part of a housekeeper form (phone, name, ID number, birthday, native
 * place, nationality, sex, constellation, zodiac and an ID image) and packs it into an
 * IdentityBean through getIdentityBean. onViewCreated loads the constellation and zodiac lists,
 * builds the two pickers, pre-fills the views from the host AddHouseKeeperActivity's detail bean
 * when one exists, and only then attaches the ID-number watcher. Picker callbacks, the nation
 * activity result and the image selector callback each write into instance fields or the two
 * static image fields, which getIdentityBean later reads. The host activity must be an
 * AddHouseKeeperActivity, since it is cast directly.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.identity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.stetho.common.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.HouseHoldRegisterBean;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.IdentityBean;
import com.teltevex.pandaassistant.bean.SelectedAreaBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.nation.SelectorNationActivity;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

import app.data.AppData;
import app.home.presenter.HomePresenter;
import app.selector.picker.AreaPickerHelper;
import app.selector.picker.OnAreaSelectedListener;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.util.DateUtils;
import app.util.ImageEngineProvider;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;
import mvp.base.BaseFragment;
import lib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IdentityFragment extends BaseFragment<HomePresenter> {
    /**
     * Static, so every instance shares it; onViewCreated resets it to null and MediaResultCallback
     * sets it to the chosen image's final path.
     */
    public static String idImagePath;
    /**
     * Static list holding the last selector result; getIdentityBean copies it through
     * filterValidMedia.
     */
    public static List<LocalMedia> selectedMedia = new ArrayList<>();
    @BindView(R.id.iv_add_identity)
    public RoundImageView mAddIdentityIv;
    @BindView(R.id.et_phone)
    public EditText mPhoneEt;
    @BindView(R.id.et_name)
    public EditText mNameEt;
    @BindView(R.id.et_id_no)
    public EditText mIdNoEt;
    @BindView(R.id.aiv_birthday)
    public AutoAddCustomerItemView mBirthdayAiv;
    @BindView(R.id.aiv_native_place)
    public AutoAddCustomerItemView mNativePlaceAiv;
    @BindView(R.id.aiv_nationality)
    public AutoAddCustomerItemView mNationalityAiv;
    @BindView(R.id.ll_man_area)
    public LinearLayout mManIconLl;
    @BindView(R.id.tv_man_icon)
    public TextView mManIconTv;
    @BindView(R.id.ll_woman_area)
    public LinearLayout mWomanIconLl;
    @BindView(R.id.tv_woman_icon)
    public TextView mWomanIconTv;
    @BindView(R.id.aiv_constellation)
    public AutoAddCustomerItemView mConstellationAiv;
    @BindView(R.id.aiv_zodiac)
    public AutoAddCustomerItemView mZodiacAiv;
    @BindView(R.id.tv_next)
    public TextView mNextTv;
    /**
     * Created in initOptionPicker; it serves the birthday, constellation and zodiac pickers, which
     * item types 1, 3 and 4 tell apart in onValueSelected.
     */
    public SelectorPicker optionPicker;
    public AreaPickerHelper areaPicker;
    /**
     * Cached form values read by getIdentityBean; pickers, the ID watcher, the nation result or
     * fillFromHouseKeeper set them, and no view is read for them when the bean is built.
     */
    public String birthday;
    public int nativePlaceCode;
    public int constellationCode;
    public int zodiacCode;
    /**
     * Uses 1 and 2 as described on setSex; starts at 2, but the icons only change once setSex is
     * called.
     */
    public int sex = 2;//默认
    public String nation;
    public List<BasicItemInfoEnumsBean> constellationList;
    public List<BasicItemInfoEnumsBean> zodiacList;
    /**
     * Boxed so it stays null for a new housekeeper; fillFromHouseKeeper sets it only when the
     * detail bean has an id.
     */
    public Integer id;

    public static String getIdImagePath() {
        return idImagePath;
    }

    /**
     * Stores currentPosition under the "id" argument key; the id field is set only in
     * fillFromHouseKeeper.
     */
    public static IdentityFragment newInstance(int currentPosition) {

        Bundle args = new Bundle();
        args.putInt("id", currentPosition);
        IdentityFragment fragment = new IdentityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void logFragment() {
        LogUtil.i("==========================IdentityFragment==========================");
    }

    /**
     * Builds a fresh bean on each call: the three text fields are read from their EditTexts now,
     * everything else comes from cached fields, and the media list passes through filterValidMedia
     * so the static list itself is not handed out.
     */
    public IdentityBean getIdentityBean() {
        IdentityBean entity = new IdentityBean();
        entity.setId(id);
        entity.setAddIdentity(filterValidMedia(selectedMedia));
        entity.setIdImage(idImagePath);
        entity.setPhone(mPhoneEt.getText().toString());
        entity.setName(mNameEt.getText().toString());
        entity.setIdNo(mIdNoEt.getText().toString());
        entity.setBirthday(birthday);
        entity.setNativePlace(nativePlaceCode);
        entity.setNationality(nation);
        entity.setSex(sex);
        entity.setConstellation(constellationCode);
        entity.setZodiac(zodiacCode);

        return entity;
    }

    /**
     * Copies into a new list, in order, only entries whose path is non-empty (TextUtils.isEmpty
     * treats null as empty); an empty input yields an empty list.
     */
    public final List<LocalMedia> filterValidMedia(List<LocalMedia> addIdentity) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < addIdentity.size(); i++) {
            Log.i("list1", "list1================" + addIdentity.get(i).toString());
            if (!TextUtils.isEmpty(addIdentity.get(i).getPath())) {
                list.add(addIdentity.get(i));
            }
        }
        return list;
    }

    /**
     * Called around each picker opening so the soft keyboard from any of the three text fields
     * does not cover it.
     */
    public final void hideInputs() {
        KeyboardUtils.hideKeyboard(mPhoneEt);
        KeyboardUtils.hideKeyboard(mNameEt);
        KeyboardUtils.hideKeyboard(mIdNoEt);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_house_keeper_identity;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Attached after fillFromHouseKeeper, so setting the ID number from the detail bean does not
     * overwrite the birthday loaded with it.
     */
    public final void initIdNoWatcher() {
        mIdNoEt.addTextChangedListener(new TextWatcher() {

            private CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for each edit, so the length checked
                // below is that of the text this edit produced.
                previousText = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = mIdNoEt.getSelectionStart();
                int selectionEnd = mIdNoEt.getSelectionEnd();
                // Exactly 18 characters: the eight characters at indexes 6 to 13 (substring(6,
                // 14)) are formatted by DateUtils.formatBirthday and used as both the shown and
                // the stored birthday.
                if (previousText.length() == 18) {
                    LogUtil.i("idno=============" + s);
                    String birthSource = s.toString().substring(6, 6 + 8);
                    mBirthdayAiv.setTvContent(DateUtils.formatBirthday(birthSource));
                    birthday = DateUtils.formatBirthday(birthSource);
                } else if (previousText.length() > 18) {
                    s.delete(selectionStart - 1, selectionEnd);
                    mIdNoEt.setText(s);
                    mIdNoEt.setSelection(s.length()); //设置光标在最后
                } else {
                    mBirthdayAiv.setTvContent("");
                    birthday = "";
                }
            }
        });

    }

    public final void initAreaPicker() {

        areaPicker = new AreaPickerHelper(getActivity(), new OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(int mPickType, SelectedAreaBean selectedAreaBean) {
                Log.e("IdentityFragment", "mPickType======" + mPickType + "selectAreaBean=======" + selectedAreaBean.getCityData());
                // Only pick type 2 is handled, the type onClicked passes to showTwoLevel for
                // native place.
                if (mPickType == 2) {
                    String provinceName = selectedAreaBean.getProvinceData().getName();
                    String cityName = selectedAreaBean.getCityData().getName();
                    if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                        if (provinceName.equals(cityName)) {
                            //直辖市
                            mNativePlaceAiv.setTvContent(provinceName);
                        } else {
                            mNativePlaceAiv.setTvContent(provinceName + "-" + cityName);
                        }
                    }
                    // The code comes from the city level and is set even when a name is empty;
                    // Integer.parseInt throws NumberFormatException if it is not a decimal
                    // integer.
                    nativePlaceCode = Integer.parseInt(selectedAreaBean.getCityData().getCode());
                }
            }
        });
    }

    /**
     * Pre-fills from the detail bean the host activity holds; with no bean the phone stays
     * editable and sex is set to 2 with its icons. With a bean the phone field is locked and each
     * value is copied only when present.
     */
    public final void fillFromHouseKeeper() {
        AddHouseKeeperActivity activity = (AddHouseKeeperActivity) getActivity();
        HouseHolderDetailBean houseHolderDetail = activity.getHouseHolderDetail();
        if (houseHolderDetail != null) {
            mPhoneEt.setEnabled(false);
            Integer id = houseHolderDetail.getId();
            if (id != null) {
                this.id = id;
            }
            String idCardImg = houseHolderDetail.getIdCardImg();
            if (!TextUtils.isEmpty(idCardImg)) {
                idImagePath = idCardImg;
                ImageLoader.getInstance().loadRounded(getContext(), idCardImg, mAddIdentityIv, 8, R.mipmap.img_add_identity);
            }
            String phone = houseHolderDetail.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                // A phone containing '*' with at least five characters shows only its last five,
                // e.g. an 11-character value keeps indexes 6 to 10; the text is then drawn in
                // color_bbbbbb.
                if (phone.indexOf("*") > -1 && phone.length() >= 5) {
                    mPhoneEt.setText(phone.substring(phone.length() - 5));
                } else {
                    mPhoneEt.setText(phone);
                }
                mPhoneEt.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            }
            String name = houseHolderDetail.getName();
            if (!TextUtils.isEmpty(name)) {
                mNameEt.setText(name);
            }
            String idCard = houseHolderDetail.getIdCard();
            if (!TextUtils.isEmpty(idCard)) {
                mIdNoEt.setText(idCard);
            }
            String birthday = houseHolderDetail.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // Keeps the first ten characters for both display and the stored birthday; a
                // shorter string would throw StringIndexOutOfBoundsException.
                mBirthdayAiv.setTvContent(birthday.substring(0, 10));
                this.birthday = birthday.substring(0, 10);
            }
            HouseHoldRegisterBean householdRegister = houseHolderDetail.getHouseholdRegisterDto();
            if (householdRegister != null) {
                String provinceName = householdRegister.getProvinceName();
                String cityName = householdRegister.getCityName();
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    if (provinceName.equals(cityName)) {
                        //直辖市
                        mNativePlaceAiv.setTvContent(provinceName);
                    } else {
                        // Province and city are concatenated directly here, while selections in
                        // initAreaPicker insert a hyphen.
                        mNativePlaceAiv.setTvContent(provinceName + cityName);
                    }
                }
            }
            int householdRegisterCode = houseHolderDetail.getHouseholdRegister();
            // Zero or negative codes are ignored, so nativePlaceCode keeps its default of 0.
            if (householdRegisterCode > 0) {
                this.nativePlaceCode = householdRegisterCode;
            }
            String nation = houseHolderDetail.getNation();
            if (!TextUtils.isEmpty(nation)) {
                mNationalityAiv.setTvContent(nation);
                this.nation = nation;
            }
            String gender = houseHolderDetail.getGender();
            if (!TextUtils.isEmpty(gender)) {
                // Only these two gender strings call setSex; any other value leaves sex and the
                // icons as they were.
                if ("男".equals(gender)) {
                    setSex(1);
                } else if ("女".equals(gender)) {
                    setSex(2);
                }
            }
            String constellation = houseHolderDetail.getConstellation();
            if (!TextUtils.isEmpty(constellation)) {
                mConstellationAiv.setTvContent(constellation);
                // Maps the name back to its code by scanning constellationList, which
                // onViewCreated loads first; the last matching entry wins, and a name with no
                // match leaves the code unchanged.
                for (int i = 0; i < constellationList.size(); i++) {
                    if (constellation.equals(constellationList.get(i).getName())) {
                        constellationCode = constellationList.get(i).getCode();
                    }
                }
            }
            String zodiac = houseHolderDetail.getZodiac();
            if (!TextUtils.isEmpty(zodiac)) {
                mZodiacAiv.setTvContent(zodiac);
                for (int i = 0; i < zodiacList.size(); i++) {
                    if (zodiac.equals(zodiacList.get(i).getName())) {
                        zodiacCode = zodiacList.get(i).getCode();
                    }
                }
            }
        } else {
            setSex(2);
            mPhoneEt.setEnabled(true);
        }
    }

    /**
     * Returns a one-element list whose LocalMedia has only a file name set here; it becomes the
     * list held by MediaResultCallback.
     */
    public final List<LocalMedia> createEmptyMediaList() {
        List<LocalMedia> localMedia = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setFileName("R.id");
        localMedia.add(media);
        return localMedia;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001, the code onClicked uses to start SelectorNationActivity, is handled;
        // an empty "name" extra leaves the nationality unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                String name = data.getStringExtra("name");
                Log.i("onActivityResult", "name==============" + name);
                if (!TextUtils.isEmpty(name)) {
                    mNationalityAiv.setTvContent(name);
                    nation = name;
                }

            }

        }
    }


    @OnClick({R.id.iv_add_identity,
            R.id.aiv_birthday,
            R.id.aiv_native_place,
            R.id.aiv_nationality,
            R.id.ll_man_area,
            R.id.ll_woman_area,
            R.id.aiv_constellation,
            R.id.aiv_zodiac,
            R.id.tv_next
    })
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_identity:
                List<LocalMedia> medias = createEmptyMediaList();
                openPictureSelector(medias);
                break;
            case R.id.aiv_birthday:
                optionPicker.showTime(1, "选择生日");
                hideInputs();
                break;
            case R.id.aiv_native_place:
                hideInputs();
                areaPicker.showTwoLevel(2, "选择地区");
                break;
            case R.id.aiv_nationality:
                Intent intent = new Intent(getActivity(), SelectorNationActivity.class);
                // Sends a fixed value under "nation_name"; the chosen name comes back in the
                // "name" extra read by onActivityResult.
                intent.putExtra("nation_name", "汉族");
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_man_area:
                setSex(1);
                break;
            case R.id.ll_woman_area:
                setSex(2);
                break;
            case R.id.aiv_constellation:
                optionPicker.showArea(3, "选择星座", constellationList);
                hideInputs();
                break;
            case R.id.aiv_zodiac:
                optionPicker.showArea(4, "选择生肖", zodiacList);
                hideInputs();
                break;
            case R.id.tv_next:
                // Only asks the host activity to move to its next tab; no field is validated here.
                AddHouseKeeperActivity activity = (AddHouseKeeperActivity) getActivity();
                activity.selectNextTab();
                break;
            default:
        }
    }

    public final void initOptionPicker() {
        optionPicker = new SelectorPicker(getActivity(), new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int itemType, int code, String selectItem) {
                Log.e("IdentityFragment", "itemType======" + itemType + "selectItem=======" + selectItem);
                // An empty selection is ignored for every item type.
                if (TextUtils.isEmpty(selectItem)) {
                    return;
                }
                switch (itemType) {
                    case 1: {
                        String currentTime = DateUtils.getCurrentTime();
                        LogUtil.i("currentTime==================" + currentTime);
                        // A birthday is stored only when DateUtils.isBefore reports it earlier
                        // than the current time; otherwise a toast is shown and the previous
                        // birthday stays.
                        boolean before = DateUtils.isBefore(selectItem, currentTime);
                        if (before) {
                            mBirthdayAiv.setTvContent(selectItem);
                            birthday = selectItem;
                        } else {
                            ToastUtils.show("选择时间不能晚于或等于当前时间");
                        }
                    }
                    break;
                    case 2:
                        // Type 2 only updates the text; nativePlaceCode is set by the area picker,
                        // not here.
                        mNativePlaceAiv.setTvContent(selectItem);
                        break;
                    case 3: {
                        mConstellationAiv.setTvContent(selectItem);
                        // The picker supplies the code with the name, so no list lookup is needed,
                        // unlike fillFromHouseKeeper.
                        constellationCode = code;
                    }
                    break;
                    case 4:
                        mZodiacAiv.setTvContent(selectItem);
                        zodiacCode = code;
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 1代表男，2代表女
     */
    public final void setSex(int sex) {
        // Any value is stored, but only 1 and 2 update the icons.
        this.sex = sex;
        if (sex == 1) {
            mManIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_sex_selected));
            mWomanIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_sex_unselect));
        } else if (sex == 2) {
            mManIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_sex_unselect));
            mWomanIconTv.setBackground(getResources().getDrawable(R.mipmap.ic_sex_selected));
        }

    }

    /**
     * Static setters called from MediaResultCallback, each returning its argument; this one takes
     * a raw List, so element types are not checked.
     */
    public static List setSelectedMedia(List selectedMedia) {
        IdentityFragment.selectedMedia = selectedMedia;
        return selectedMedia;
    }

    public static String setIdImagePath(String idImagePath) {
        IdentityFragment.idImagePath = idImagePath;
        return idImagePath;
    }

    /**
     * Each of these static helpers writes one field of the given instance and returns the written
     * value.
     */
    public static String setBirthday(IdentityFragment identityFragment, String birthday) {
        identityFragment.birthday = birthday;
        return birthday;
    }

    public static int setNativePlaceCode(IdentityFragment identityFragment, int code) {
        identityFragment.nativePlaceCode = code;
        return code;
    }

    public static int setConstellationCode(IdentityFragment identityFragment, int code) {
        identityFragment.constellationCode = code;
        return code;
    }

    public static int setZodiacCode(IdentityFragment identityFragment, int code) {
        identityFragment.zodiacCode = code;
        return code;
    }

    /**
     * Opens a gallery for exactly one image with the camera allowed, a fixed 1:1 crop and
     * compression; the result goes to a MediaResultCallback holding medias.
     */
    public final void openPictureSelector(List<LocalMedia> medias) {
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
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .forResult(new MediaResultCallback(medias));
    }

    /**
     * The add-identity image serves as both placeholder and error image, so a failed load looks
     * the same as an empty slot.
     */
    public static RequestOptions createPlaceholderOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_add_identity);
        options.error(R.mipmap.img_add_identity);
        return options;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // A new form starts without the image picked in an earlier one.
        selectedMedia = new ArrayList<>();
        idImagePath = null;
        // The lists must load before fillFromHouseKeeper, which scans them to map names to codes,
        // and the pickers must exist before any click reaches onClicked.
        constellationList = AppData.getAppData().getAddBaseInfoEnums().getConstellation();
        zodiacList = AppData.getAppData().getAddBaseInfoEnums().getChineseZodiac();
        initOptionPicker();
        initAreaPicker();
        fillFromHouseKeeper();
        initIdNoWatcher();
    }

    /**
     * Receives the picture selector result and updates the static image fields and the image view.
     */
    public class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {

        public List<LocalMedia> medias;

        public MediaResultCallback(List<LocalMedia> medias) {
            this.medias = medias;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            medias = result;
            setSelectedMedia(result);
            if (medias != null && medias.size() > 0) {
                LocalMedia localMedia = medias.get(0);
                // Later setters overwrite earlier ones, so the compressed path wins over the
                // cropped path, which wins over the original; e.g. a cropped and compressed image
                // stores getCompressPath().
                setIdImagePath(localMedia.getPath());
                if (localMedia.isCut()) {
                    setIdImagePath(localMedia.getCutPath());
                }
                if (localMedia.isCompressed()) {
                    setIdImagePath(localMedia.getCompressPath());
                }
                // Glide loads whichever path was kept into the image view, with
                // createPlaceholderOptions supplying placeholder and error images.
                Glide.with(getActivity())
                        .load(getIdImagePath())
                        .apply(createPlaceholderOptions())
                        .into(mAddIdentityIv);
            }
        }

        @Override
        public void onCancel() {
            // Appends another entry with only a file name to the list this callback holds;
            // selectedMedia and idImagePath are left as they were.
            LocalMedia media = new LocalMedia();
            media.setFileName("R.id");
            medias.add(media);
        }
    }

}
