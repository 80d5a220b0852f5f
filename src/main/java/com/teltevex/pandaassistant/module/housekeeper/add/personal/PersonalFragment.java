/*
 * Collects the personal part of a housekeeper form and hands it back as a PersonalBean. initView
 * loads the option lists from AppData and builds the height and weight lists. It then creates one
 * SelectorPicker shared by five single-choice lines and an AreaPickerHelper for the address, and
 * fills the page from the host's detail record when one exists. Picker callbacks and taps write
 * chosen codes into int fields, while language choices live as select flags on the language items.
 * buildPersonalBean reads both kinds of state as the user last left them.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.stetho.common.LogUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.HouseHoldRegisterBean;
import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;
import com.teltevex.pandaassistant.bean.PersonalBean;
import com.teltevex.pandaassistant.bean.SelectedAreaBean;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;

import app.data.AppData;
import app.home.presenter.HomePresenter;
import app.housekeeper.adapter.ChooseItemAdapter;
import app.main.core.util.KeyboardUtils;
import app.selector.picker.AreaPickerHelper;
import app.selector.picker.OnAreaSelectedListener;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.util.DensityUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mvp.base.BaseFragment;

/**
 * 个人资料
 *
 * 学历(单选)、婚姻状况、宗教信仰、现住址、语言(多选), 选填的身高、体重、血型、紧急联系人, 以及自我介绍.
 * buildPersonalBean gathers the input; in edit mode the host's record fills the page. The host
 * must be AddHouseKeeperActivity.
 */
public class PersonalFragment extends BaseFragment {

    @BindView(R.id.rv_personal_education)
    public RecyclerView mPersonalEducationRv;
    @BindView(R.id.aiv_marriage)
    public AutoAddCustomerItemView mMarriageAiv;
    @BindView(R.id.aiv_religion)
    public AutoAddCustomerItemView mReligionAiv;
    @BindView(R.id.aiv_address)
    public AutoAddCustomerItemView mAddressAiv;
    @BindView(R.id.aiv_language)
    public AutoAddCustomerItemView mLanguageAiv;
    @BindView(R.id.et_profile)
    public EditText mProfileEt;
    @BindView(R.id.tv_language_unfold)
    public TextView mLanguageTv;
    @BindView(R.id.tv_language_unfold_icon)
    public TextView mLanguageIconTv;
    @BindView(R.id.gl_personal_language)
    public GridLayout mLanguageGl;
    @BindView(R.id.aiv_height)
    public AutoAddCustomerItemView mHeightAiv;
    @BindView(R.id.aiv_weight)
    public AutoAddCustomerItemView mWeightAiv;
    @BindView(R.id.aiv_blood_type)
    public AutoAddCustomerItemView mBloodTypeAiv;
    @BindView(R.id.ll_personal_phone_area)
    public LinearLayout mPhoneAreaLl;
    @BindView(R.id.ll_personal_height)
    public LinearLayout mHeightLl;
    @BindView(R.id.tv_personal_height_icon)
    public TextView mHeightIconTv;
    @BindView(R.id.tv_personal_height)
    public TextView mHeightTv;
    @BindView(R.id.ll_personal_weight)
    public LinearLayout mWeightLl;
    @BindView(R.id.tv_personal_weight_icon)
    public TextView mWeightIconTv;
    @BindView(R.id.tv_personal_weight)
    public TextView mWeightTv;
    @BindView(R.id.ll_personal_blood_type)
    public LinearLayout mBloodTypeLl;
    @BindView(R.id.tv_personal_blood_type_icon)
    public TextView mBloodTypeIconTv;
    @BindView(R.id.tv_personal_blood_type)
    public TextView mBloodTypeTv;
    @BindView(R.id.ll_personal_phone)
    public LinearLayout mPhoneLl;
    @BindView(R.id.tv_personal_phone_icon)
    public TextView mPhoneIconTv;
    @BindView(R.id.tv_personal_phone)
    public TextView mPhoneTv;
    @BindView(R.id.et_phone)
    public EditText mPhoneEt;
    @BindView(R.id.tv_next)
    public TextView mNextTv;

    /**
     * Kept from initView so showLanguages can inflate a cell per language on each redraw without
     * creating a new inflater.
     */
    public LayoutInflater inflater;
    /**
     * One picker serves marriage, religion, height, weight and blood type; the itemType passed to
     * showArea tells the callback which field to set.
     */
    public SelectorPicker itemPicker;
    public AreaPickerHelper areaPicker;

    //学历
    public List<ChooseItemBean> educationItems;
    public ChooseItemAdapter educationAdapter;
    public List<BasicItemInfoEnumsBean> marriageOptions;
    public List<BasicItemInfoEnumsBean> religionOptions;
    public List<BasicItemInfoEnumsBean> languageItems;
    public List<BasicItemInfoEnumsBean> bloodTypeOptions;
    public List<BasicItemInfoEnumsBean> heightOptions = new ArrayList<>();
    public List<BasicItemInfoEnumsBean> weightOptions = new ArrayList<>();

    /**
     * Codes of the choices; 0 means nothing chosen, which the presenter's validator rejects for
     * education, marriage and address.
     */
    public int educationCode;
    /**
     * marriageCode and religionCode are set by the picker, or by codeOf when an existing record is
     * filled in.
     */
    public int marriageCode;
    public int religionCode;
    /**
     * District code, or city code when no district was chosen; set by showAddress or copied from
     * the record.
     */
    public int addressCode;
    /**
     * 0 means not given: it is set back to 0 when the optional row is hidden, and copied from the
     * record only when the record's value is above 0.
     */
    public int height;//身高CM
    public int weight;//体重KG
    public int bloodTypeCode;
    /**
     * Like JobsFragment: the state the next unfold click asks for.
     */
    public boolean languageExpanded = false;

    /**
     * The id goes into the arguments Bundle so it survives the system recreating the fragment.
     */
    public static PersonalFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_house_keeper_personal;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void logFragment() {
        LogUtil.i("==========================PersonalFragment==========================");
    }

    /**
     * The option lists are read before the record is filled in, because the fill looks codes up by
     * name in them; the grids are drawn last so they show the restored choices.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        inflater = LayoutInflater.from(mActivity);
        // Education is copied into new ChooseItemBean objects, so its select flags belong to this
        // page; the other lists are used as returned.
        educationItems = toChooseItems(AppData.getAppData().getAddBaseInfoEnums().getEducation());
        marriageOptions = AppData.getAppData().getAddBaseInfoEnums().getMaritalStatus();
        religionOptions = AppData.getAppData().getAddBaseInfoEnums().getReligiousFaith();
        languageItems = AppData.getAppData().getAddBaseInfoEnums().getLanguage();
        bloodTypeOptions = AppData.getAppData().getAddBaseInfoEnums().getBloodType();
        // 身高 140-200cm, 体重 35-100kg; the code is the value itself.
        for (int i = 140; i <= 200; i++) {
            heightOptions.add(new BasicItemInfoEnumsBean(i, i + "cm"));
        }
        for (int i = 35; i <= 100; i++) {
            weightOptions.add(new BasicItemInfoEnumsBean(i, i + "kg"));
        }
        setupItemPicker();
        // The listener only forwards the selection to showAddress; the selectedType it receives is
        // not read.
        areaPicker = new AreaPickerHelper(getActivity(), new OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(int selectedType, SelectedAreaBean selectedAreaBean) {
                showAddress(selectedAreaBean);
            }
        });
        fillFromHouseKeeper();

        educationAdapter = new ChooseItemAdapter(educationItems, getActivity());
        // Four columns, matching the four-wide cells of the language grid.
        mPersonalEducationRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mPersonalEducationRv.setAdapter(educationAdapter);
        educationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                educationAdapter.selectItem(position);
                // The code follows the tapped item; a tap on another item replaces it, so only one
                // education code is kept.
                educationCode = educationItems.get(position).getCode();
            }
        });
        // languageExpanded is false here, so the first draw is collapsed and leaves
        // languageExpanded true for the next unfold tap.
        showLanguages(languageExpanded);
    }

    /**
     * Education options as ChooseItemAdapter items: code and title from the enum.
     */
    public final List<ChooseItemBean> toChooseItems(List<BasicItemInfoEnumsBean> enums) {
        // Copies the code, and the name into the title, one item at a time; an empty enum list
        // gives an empty grid.
        List<ChooseItemBean> items = new ArrayList<>();
        for (int i = 0; i < enums.size(); i++) {
            ChooseItemBean item = new ChooseItemBean();
            item.setCode(enums.get(i).getCode());
            item.setTitle(enums.get(i).getName());
            items.add(item);
        }
        return items;
    }

    /**
     * itemType: 1 婚姻, 2 宗教, 3 身高, 4 体重, 5 血型, as passed to showArea in onClicked.
     */
    public final void setupItemPicker() {
        itemPicker = new SelectorPicker(getActivity(), new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int itemType, int code, String name) {
                // An empty name is ignored, leaving the line and its code as they were.
                if (TextUtils.isEmpty(name)) return;
                // Case numbers must match the first argument of each showArea call in onClicked;
                // any other type is dropped.
                switch (itemType) {
                    case 1:
                        mMarriageAiv.setTvContent(name);
                        marriageCode = code;
                        break;
                    case 2:
                        mReligionAiv.setTvContent(name);
                        religionCode = code;
                        break;
                    case 3:
                        mHeightAiv.setTvContent(name);
                        height = code;
                        break;
                    case 4:
                        mWeightAiv.setTvContent(name);
                        weight = code;
                        break;
                    case 5:
                        mBloodTypeAiv.setTvContent(name);
                        bloodTypeCode = code;
                        break;
                }
            }
        });
    }

    /**
     * The address is stored as the district code, or the city code when the city has no
     * districts. Names are joined as in the native place: a city named like its province is shown
     * once.
     */
    public final void showAddress(SelectedAreaBean selectedAreaBean) {
        // Without a province or city nothing changes, so the previous address text and code stay.
        if (selectedAreaBean.getProvinceData() == null || selectedAreaBean.getCityData() == null) {
            return;
        }
        String provinceName = selectedAreaBean.getProvinceData().getName();
        String cityName = selectedAreaBean.getCityData().getName();
        // E.g. a province and a city both named 北京 with district 朝阳区 give 北京-朝阳区, while 广东省, 广州市
        // and 天河区 give 广东省-广州市-天河区.
        String text = provinceName.equals(cityName) ? provinceName : provinceName + "-" + cityName;
        if (selectedAreaBean.getAreaData() != null) {
            text = text + "-" + selectedAreaBean.getAreaData().getName();
            // parseInt throws NumberFormatException if the code is not a plain integer.
            addressCode = Integer.parseInt(selectedAreaBean.getAreaData().getCode());
        } else {
            addressCode = Integer.parseInt(selectedAreaBean.getCityData().getCode());
        }
        mAddressAiv.setTvContent(text);
    }

    /**
     * Collapsed shows at most the first 8 languages, expanded all of them; a tap toggles the
     * language's select flag and the summary line above the grid.
     */
    public final void showLanguages(boolean expanded) {
        // The grid is emptied and rebuilt on every call, so each cell reads its look from the
        // item's select flag rather than keeping its own state.
        int topNum = languageItems.size();
        mLanguageGl.removeAllViews();
        if (!expanded && languageItems.size() > 8) {
            topNum = 8;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Four cells per row after 16dp margins on both sides and three 5dp gaps; e.g. a 1080px
        // screen at density 3 gives (1080 - 96 - 45) / 4 = 234px, rounded down.
        int cellWidth = (screenWidth - DensityUtils.dp2px(getActivity(), 16) * 2 - DensityUtils.dp2px(getActivity(), 5) * 3) / 4;
        for (int i = 0; i < topNum; i++) {
            View languageView = inflater.inflate(R.layout.adapter_item_choose, mLanguageGl, false);
            TextView tvOption = languageView.findViewById(R.id.tv_option);
            ViewGroup.LayoutParams layoutParams = tvOption.getLayoutParams();
            layoutParams.width = cellWidth;
            tvOption.setLayoutParams(layoutParams);
            BasicItemInfoEnumsBean item = languageItems.get(i);
            tvOption.setText(item.getName());
            paintOption(tvOption, item.isSelect());
            // The lambda captures this cell's item and view, so a tap changes only that language
            // and repaints only its own cell before updating the summary line.
            tvOption.setOnClickListener(view -> {
                item.setSelect(!item.isSelect());
                paintOption(tvOption, item.isSelect());
                showSelectedLanguages();
            });
            mLanguageGl.addView(languageView);
        }
        // After showLanguages(false) this is true and the label reads 展开; the next unfold tap
        // passes true, draws all items, shows 收起 and sets this back to false.
        languageExpanded = !expanded;
        mLanguageTv.setText(expanded ? "收起" : "展开");
        mLanguageTv.setTextColor(getResources().getColor(expanded ? R.color.color_0089ff : R.color.color_333333));
        mLanguageIconTv.setBackground(getResources().getDrawable(expanded ? R.mipmap.ic_fold : R.mipmap.ic_unfold));
        showSelectedLanguages();
    }

    public final void paintOption(TextView tvOption, boolean selected) {
        // Used both for the first paint and after each tap, so a cell always matches its item's
        // flag.
        tvOption.setBackgroundResource(selected ? R.drawable.shape_blue_has_storke : R.drawable.shape_grey_solid);
        tvOption.setTextColor(getResources().getColor(selected ? R.color.color_0089ff : R.color.color_333333));
    }

    /**
     * 语言 line: the chosen names joined with "、", or "请选择" when none is chosen.
     */
    public final void showSelectedLanguages() {
        String names = "";
        // Names follow list order, not tap order; e.g. selecting the third item and then the first
        // gives first、third.
        for (int i = 0; i < languageItems.size(); i++) {
            if (languageItems.get(i).isSelect()) {
                names = names.isEmpty() ? languageItems.get(i).getName() : names + "、" + languageItems.get(i).getName();
            }
        }
        mLanguageAiv.setTvContent(names.isEmpty() ? "请选择" : names);
    }

    /**
     * Shows or hides an optional row; hiding it also drops its value. The chip's icon tells which
     * action the next tap takes.
     */
    public final boolean toggleOptional(View row, TextView icon) {
        // Decides from the current visibility, so each call flips the row; INVISIBLE counts as
        // hidden and becomes VISIBLE.
        boolean show = row.getVisibility() != View.VISIBLE;
        row.setVisibility(show ? View.VISIBLE : View.GONE);
        icon.setBackground(getResources().getDrawable(show ? R.mipmap.ic_personal_delete : R.mipmap.ic_personal_add));
        // True when the row is now shown; callers use false to reset their own value and text,
        // which this method does not touch.
        return show;
    }

    @OnClick({R.id.aiv_marriage, R.id.aiv_religion, R.id.aiv_address, R.id.aiv_language, R.id.tv_language_unfold,
            R.id.aiv_height, R.id.aiv_weight, R.id.aiv_blood_type, R.id.ll_personal_height, R.id.ll_personal_weight,
            R.id.ll_personal_blood_type, R.id.ll_personal_phone, R.id.tv_next})
    public void onClicked(View view) {
        // Hides the soft keyboard from the introduction box first, so it does not cover the picker
        // or the next tab.
        KeyboardUtils.hideKeyboard(mProfileEt);
        switch (view.getId()) {
            case R.id.aiv_marriage:
                itemPicker.showArea(1, "选择婚姻状况", marriageOptions);
                break;
            case R.id.aiv_religion:
                itemPicker.showArea(2, "选择宗教信仰", religionOptions);
                break;
            case R.id.aiv_address:
                // The result arrives in the listener built in initView, not here; that listener
                // does not read the type 1 passed here.
                areaPicker.showThreeLevel(1, "选择现住址");
                break;
            case R.id.aiv_language:
                // The line folds the language grid away and back.
                mLanguageGl.setVisibility(mLanguageGl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_language_unfold:
                // With 8 or fewer languages the collapsed grid already shows all of them, so only
                // a toast appears and languageExpanded is left as it is.
                if (languageItems.size() > 8) {
                    showLanguages(languageExpanded);
                } else {
                    ToastUtils.show("已经全部展示了");
                }
                break;
            case R.id.aiv_height:
                itemPicker.showArea(3, "选择身高", heightOptions);
                break;
            case R.id.aiv_weight:
                itemPicker.showArea(4, "选择体重", weightOptions);
                break;
            case R.id.aiv_blood_type:
                itemPicker.showArea(5, "选择血型", bloodTypeOptions);
                break;
            case R.id.ll_personal_height:
                // Hiding the row resets height to 0 and the line to 请选择, so buildPersonalBean
                // sends 0 for a hidden row.
                if (!toggleOptional(mHeightAiv, mHeightIconTv)) {
                    height = 0;
                    mHeightAiv.setTvContent("请选择");
                }
                break;
            case R.id.ll_personal_weight:
                if (!toggleOptional(mWeightAiv, mWeightIconTv)) {
                    weight = 0;
                    mWeightAiv.setTvContent("请选择");
                }
                break;
            case R.id.ll_personal_blood_type:
                if (!toggleOptional(mBloodTypeAiv, mBloodTypeIconTv)) {
                    bloodTypeCode = 0;
                    mBloodTypeAiv.setTvContent("请选择");
                }
                break;
            case R.id.ll_personal_phone:
                // Only the typed text is cleared; the emergency contact has no separate code.
                if (!toggleOptional(mPhoneAreaLl, mPhoneIconTv)) {
                    mPhoneEt.setText("");
                }
                break;
            case R.id.tv_next:
                ((AddHouseKeeperActivity) getActivity()).selectNextTab();
                break;
        }
    }

    /**
     * languageCode is the chosen codes joined with commas in list order, e.g. "1,3"; the phone
     * and introduction are the typed text.
     */
    public PersonalBean buildPersonalBean() {
        // Reads the fields as the pickers and callbacks left them; nothing is validated here, and
        // unset choices go out as 0.
        PersonalBean personalBean = new PersonalBean();
        personalBean.setEducationCode(educationCode);
        personalBean.setMarriageCode(marriageCode);
        personalBean.setReligionCode(religionCode);
        personalBean.setAddressCode(addressCode);
        String languageCode = "";
        for (int i = 0; i < languageItems.size(); i++) {
            if (languageItems.get(i).isSelect()) {
                // With no language chosen, an empty string is sent rather than null.
                languageCode = languageCode.isEmpty() ? "" + languageItems.get(i).getCode() : languageCode + "," + languageItems.get(i).getCode();
            }
        }
        personalBean.setLanguageCode(languageCode);
        // An empty box gives an empty string, not null.
        personalBean.setBriefIntroduction(mProfileEt.getText().toString());
        personalBean.setHeight(height);
        personalBean.setWeight(weight);
        personalBean.setBloodType(bloodTypeCode);
        personalBean.setEmergencyContact(mPhoneEt.getText().toString());
        return personalBean;
    }

    /**
     * 编辑时回填: labels are matched against the option names to get their codes back; the address
     * code comes with the record. Optional rows that hold a value are opened.
     */
    public final void fillFromHouseKeeper() {
        // Returns at once when the host has no detail record, leaving every code at 0.
        HouseHolderDetailBean detail = ((AddHouseKeeperActivity) getActivity()).getHouseHolderDetail();
        if (detail == null) return;

        String education = detail.getWorkerEducation();
        for (int i = 0; i < educationItems.size(); i++) {
            // The loop does not stop at a match, so if several titles equal the value each one is
            // flagged and the last one's code is kept.
            if (educationItems.get(i).getTitle().equals(education)) {
                educationItems.get(i).setSelect(true);
                educationCode = educationItems.get(i).getCode();
            }
        }
        // codeOf also writes the matched name onto the line; no match leaves the code 0 and the
        // line unchanged.
        marriageCode = codeOf(marriageOptions, detail.getMaritalStatus(), mMarriageAiv);
        religionCode = codeOf(religionOptions, detail.getReligiousFaith(), mReligionAiv);

        HouseHoldRegisterBean address = detail.getCurrentAddressCodeDto();
        // The address is restored only when the record has a positive code and a name object; the
        // code is taken as stored, not looked up again from the names.
        if (address != null && detail.getCurrentAddressCode() > 0) {
            addressCode = detail.getCurrentAddressCode();
            // Same joining as showAddress: equal province and city names show once, and an empty
            // area name is left off.
            String text = address.getProvinceName().equals(address.getCityName()) ? address.getProvinceName()
                    : address.getProvinceName() + "-" + address.getCityName();
            mAddressAiv.setTvContent(TextUtils.isEmpty(address.getAreaName()) ? text : text + "-" + address.getAreaName());
        }

        String languages = detail.getLanguageStr();
        if (!TextUtils.isEmpty(languages)) {
            // The stored string is split on commas and compared by exact name; e.g. "普通话,粤语"
            // selects exactly those two items and clears the flag on all others, while a space
            // after a comma would keep that language unselected.
            List<String> names = Arrays.asList(languages.split(","));
            for (int i = 0; i < languageItems.size(); i++) {
                languageItems.get(i).setSelect(names.contains(languageItems.get(i).getName()));
            }
        }

        if (detail.getHeight() > 0) {
            height = detail.getHeight();
            // toggleOptional flips visibility, so this opens the row only if it is hidden at this
            // point.
            toggleOptional(mHeightAiv, mHeightIconTv);
            mHeightAiv.setTvContent(height + "cm");
        }
        if (detail.getWeight() > 0) {
            weight = detail.getWeight();
            toggleOptional(mWeightAiv, mWeightIconTv);
            mWeightAiv.setTvContent(weight + "kg");
        }
        if (!TextUtils.isEmpty(detail.getBloodType())) {
            // The row is opened before the name is looked up, so an unknown blood type shows an
            // open row with code 0 and an untouched line.
            toggleOptional(mBloodTypeAiv, mBloodTypeIconTv);
            bloodTypeCode = codeOf(bloodTypeOptions, detail.getBloodType(), mBloodTypeAiv);
        }
        if (!TextUtils.isEmpty(detail.getEmergencyContact())) {
            toggleOptional(mPhoneAreaLl, mPhoneIconTv);
            mPhoneEt.setText(detail.getEmergencyContact());
        }
        if (!TextUtils.isEmpty(detail.getBriefIntroduction())) {
            mProfileEt.setText(detail.getBriefIntroduction());
        }
    }

    /**
     * Code of the option named name (0 when none matches); a match is also shown on the line.
     */
    public final int codeOf(List<BasicItemInfoEnumsBean> options, String name, AutoAddCustomerItemView line) {
        // An empty or null name returns 0 without touching the line.
        if (TextUtils.isEmpty(name)) return 0;
        for (int i = 0; i < options.size(); i++) {
            // name.equals is called on the non-null name, so a null option name does not throw;
            // the first match wins.
            if (name.equals(options.get(i).getName())) {
                line.setTvContent(name);
                return options.get(i).getCode();
            }
        }
        return 0;
    }
}
