/*
 * Screen for adding a staff member or editing an existing one. It collects name, phone, owning
 * stores, status and a list of permission switches, checks them, and hands them to
 * StaffEditPresenter to add or update. initData picks the mode from the intent extras: mode 1 with
 * no staff item, mode 2 with one. It then either asks the presenter for the staff detail, which
 * comes back through showStaffDetail and fillForm, or shows the default switches. Store choice
 * goes through StoreSelectContract, and pickTarget tells MediaResultCallback which image view to
 * fill. After a successful save a RefreshStaffList event is posted and the screen closes.
 */
package com.teltevex.pandaassistant.module.mine.staff;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.stetho.common.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsPermissionBean;
import com.teltevex.pandaassistant.bean.SelectedAreaBean;
import com.teltevex.pandaassistant.bean.StaffDetailBean;
import com.teltevex.pandaassistant.bean.StaffListItemBean;
import com.teltevex.pandaassistant.bean.StoreListItemBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshStaffList;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

import app.data.AppData;
import app.staff.StaffEditPresenter;
import app.staff.StaffEditView;
import app.staff.WorkTypeAdapter;
import app.selector.picker.AreaPickerHelper;
import app.selector.picker.OnAreaSelectedListener;
import app.util.ImageEngineProvider;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;
import uniform.custom.activity.BaseMVPActivity;

/**
 * 添加员工
 */
public class AddStaffActivity extends BaseMVPActivity<StaffEditPresenter> implements StaffEditView{
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.iv_add_identity)
    ImageView mAddIdentity;
    @BindView(R.id.iv_head_img)
    ImageView mAddHeadImg;
    @BindView(R.id.tv_own_store)
    TextView mOwnedStoreTv;
    @BindView(R.id.aiv_home_address)
    AutoAddCustomerItemView mHomeAddress;
    @BindView(R.id.tv_status_normal)
    TextView mStatusNormalTv;
    @BindView(R.id.tv_status_disable)
    TextView mStatusDisableTv;
    @BindView(R.id.rl_custom_switch_view_list)
    RecyclerView mCustomSwitchViewListRv;
    @BindView(R.id.tv_save)
    TextView mSaveTv;
    /**
     * Path of the last picked identity image, set in MediaResultCallback. Being static, it is
     * shared by every instance of this screen.
     */
    private static String identityImagePath;
    private static String headImagePath;
    private WorkTypeAdapter permissionAdapter;

    /**
     * A non-null staffListItemBean puts the screen in edit mode 2. A non-empty userId makes
     * initData load that staff member's detail through the presenter.
     */
    public static void start(Context context, StaffListItemBean staffListItemBean, String userId) {
        Intent starter = new Intent();
        starter.putExtra("staffDetailData", staffListItemBean);
        starter.putExtra("staffDetailUserId", userId);
        starter.setClass(context, AddStaffActivity.class);
        context.startActivity(starter);
    }

    /**
     * Ids of the staff member's stores. They are replaced by the store picker result or by the
     * loaded detail, passed to the picker as its preselection, and save requires at least one.
     */
    List<Integer> storeIds = new ArrayList<>();
    /**
     * Permission definitions from AppData; buildWorkTypes builds every switch row from these.
     */
    List<BasicItemInfoEnumsPermissionBean> permissionEnums = new ArrayList<>();
    /**
     * Backing list of the switch adapter. Toggles write into it by adapter position, so it must be
     * the same list handed to setNewData. save converts it into permission beans.
     */
    List<WorkTypeItemBean> workTypes = new ArrayList<>();

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. A null or empty result leaves storeIds and the label
     * unchanged. Otherwise only entries with isSelect() true become storeIds, while every returned
     * entry's name is shown.
     */
    private ActivityResultLauncher<List<Integer>> storeSelectLauncher = registerForActivityResult(new StoreSelectContract(), new ActivityResultCallback<List<StoreListItemBean>>() {
        @Override
        public void onActivityResult(List<StoreListItemBean> result) {
            LogUtil.i("result==================" + result);
            if (result != null && result.size() > 0) {
                List<Integer> integers = getSelectedStoreIds(result);
                storeIds = integers;
                showStoreNames(result);
            }
        }
    });

    @Override
    public void initData(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        setTitleBar("添加员工", true);
        // If this enum list is null, buildWorkTypes returns an empty list instead of failing.
        permissionEnums = AppData.getAppData().getAddBaseInfoEnums().getPermissionEnum();
        String userId = intent.getStringExtra("staffDetailUserId");
        staffItem = (StaffListItemBean) intent.getSerializableExtra("staffDetailData");
        // In edit mode workTypes stays empty here and is filled only when fillForm merges the
        // loaded permissions. In add mode it starts from the defaults.
        if (staffItem != null) {
            mode = 2;
            setTitleBar("员工详情", true);
        } else {
            setTitleBar("添加员工",true);
            mode = 1;
            workTypes = buildWorkTypes(permissionEnums);
        }
        initAreaPicker();
        // The adapter starts with no data; it gets workTypes later through setNewData, either
        // below or in fillForm.
        permissionAdapter = new WorkTypeAdapter(this, null);
        mCustomSwitchViewListRv.setLayoutManager(new LinearLayoutManager(this));
        mCustomSwitchViewListRv.setAdapter(permissionAdapter);
        permissionAdapter.setOnCheckedChangeListener(new WorkTypeAdapter.OnCheckedChangeListener() {
            @Override
            public void onItemChecked(boolean isChecked, int position) {
                // This write is the only way switch changes reach save, which reads workTypes.
                workTypes.get(position).setSelect(isChecked);
            }
        });
        // With a user id, the switches appear only when the presenter calls showStaffDetail;
        // without one, the current workTypes are shown at once.
        if (!TextUtils.isEmpty(userId)) {
            mPresenter.loadStaffDetail(userId);
        } else {
            permissionAdapter.setNewData(workTypes);
        }

    }

    private void initAreaPicker() {
        areaPicker = new AreaPickerHelper(this, new OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(int flag, SelectedAreaBean selectedAreaBean) {
                // Flag 1 is the home address request made in onClicked.
                if (flag == 1) {
                    String provinceName = selectedAreaBean.getProvinceData().getName();
                    String cityName = selectedAreaBean.getCityData().getName();
                    String areaName = selectedAreaBean.getAreaData().getName();
                    // The label changes only when both province and city names are non-empty. An
                    // empty area name still leaves its separating space.
                    if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                        mHomeAddress.setTvContent(provinceName + " " + cityName + " " + areaName);
                    }
                    // The area code string is parsed as an int, so a non-numeric code throws
                    // NumberFormatException.
                    areaCode = Integer.parseInt(selectedAreaBean.getAreaData().getCode());
                }
            }
        });
    }


    @Override
    public StaffEditPresenter createPresenter() {
        return new StaffEditPresenter(this);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_add_staff;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    /**
     * Null until a status is picked or loaded, and save stops while it is null. 1 is normal and 0
     * is disabled.
     */
    private Integer status;
    /**
     * 1 for add and 2 for edit. Set in initData, it decides add versus update in save and is
     * passed to the store picker as the flag extra.
     */
    private int mode;
    /**
     * Non-null only in edit mode; save takes its id, userId and adminId for the update.
     */
    private StaffListItemBean staffItem;

    /**
     * Builds one switch row per enum, in enum order, keyed by permissionKey. Rows default to on,
     * except ifPersonManagement and ifStoreManagement, which default to off. For example, enums
     * [A, ifStoreManagement] give [A on, ifStoreManagement off]. Null or empty input gives an
     * empty list.
     */
    private List<WorkTypeItemBean> buildWorkTypes(List<BasicItemInfoEnumsPermissionBean> permissionEnums) {
        List<WorkTypeItemBean> list = new ArrayList<>();
        if (permissionEnums == null) {
            return list;
        }
        if (permissionEnums.size() == 0) {
            return list;
        }
        for (int i = 0; i < permissionEnums.size(); i++) {
            WorkTypeItemBean oweWorkTypeItemBean = new WorkTypeItemBean();
            oweWorkTypeItemBean.setNameKey(permissionEnums.get(i).getPermissionKey());
            oweWorkTypeItemBean.setName(permissionEnums.get(i).getName());
            if ("ifPersonManagement".equals(permissionEnums.get(i).getPermissionKey())) {
                oweWorkTypeItemBean.setSelect(false);
            } else if ("ifStoreManagement".equals(permissionEnums.get(i).getPermissionKey())) {
                oweWorkTypeItemBean.setSelect(false);
            } else {
                oweWorkTypeItemBean.setSelect(true);
            }
            list.add(oweWorkTypeItemBean);
        }
        return list;
    }

    /**
     * Starts from the defaults and overrides each row whose key matches a loaded permission: value
     * 0 turns it off, any other non-null value turns it on, and null keeps the default. For
     * example, loaded {A:0, ifStoreManagement:1} gives A off and ifStoreManagement on. Loaded keys
     * missing from the enums are dropped, and a later duplicate key wins. An exception, such as
     * from a null row key or a null list, is printed, and the rows merged so far are returned.
     */
    private List<WorkTypeItemBean> mergeWorkTypes(List<BasicItemInfoEnumsPermissionBean> permissionEnums, List<StaffDetailBean.PermissionBean> permissionBeans) {
        List<WorkTypeItemBean> list = buildWorkTypes(permissionEnums);
        try {
            for (int i = 0; i < list.size(); i++) {
                String nameKey = list.get(i).getNameKey();
                for (int j = 0; j < permissionBeans.size(); j++) {
                    if (nameKey.equals(permissionBeans.get(j).getKey())) {
                        Integer integer = permissionBeans.get(j).getValue();
                        if (integer != null) {
                            if (integer.intValue() == 0) {
                                list.get(i).setSelect(false);
                            } else {
                                list.get(i).setSelect(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void fillForm(StaffDetailBean staff) {
        String name = staff.getName();
        // An empty name or phone leaves that field as it was.
        if (!TextUtils.isEmpty(name)) {
            mNameEt.setText(name);
        }
        String phone = staff.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEt.setText(phone);
        }
        // Any status other than 1 is shown and stored as 0.
        if (staff.getStatus() == 1) {
            setStatus(1);
        } else {
            setStatus(0);
        }
        List<StaffDetailBean.PermissionBean> permissionBeanList = staff.getPermissions();
        // An empty permission list leaves workTypes and the adapter as they were.
        if (permissionBeanList.size() > 0) {
            workTypes = mergeWorkTypes(permissionEnums, permissionBeanList);
            permissionAdapter.setNewData(workTypes);
        }
        List<StaffDetailBean.StaffStore> stores = staff.getCompanyIdAndNameDtoList();
        // Loaded store ids replace storeIds, so save works without opening the store picker.
        storeIds = getOwnedStoreIds(stores);
        showOwnedStores(stores);
    }

    /**
     * Shows store names one per line with no trailing line break; [A, B] shows A, a line break,
     * then B. An empty list shows the prompt text.
     */
    private void showOwnedStores(List<StaffDetailBean.StaffStore> stores) {
        if (stores.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stores.size(); i++) {
                if (i == stores.size() - 1) {
                    sb.append(stores.get(i).getName());
                } else {
                    sb.append(stores.get(i).getName()).append("\n");
                }
            }
            mOwnedStoreTv.setText(sb.toString());
        } else {
            mOwnedStoreTv.setText("请选择");
        }

    }

    /**
     * Gives the chosen status the blue outline and blue text and greys the other. Only flags 1 and
     * 0 set status. Any other flag greys both and leaves status unchanged.
     */
    private void setStatus(int flag) {
        if (flag == 1) {
            status = flag;
            mStatusNormalTv.setBackgroundResource(R.drawable.shape_blue_has_storke);
            mStatusNormalTv.setTextColor(getResources().getColor(R.color.color_0089ff));
            mStatusDisableTv.setTextColor(getResources().getColor(R.color.color_333333));
            mStatusDisableTv.setBackgroundResource(R.drawable.shape_grey_solid);
        } else if (flag == 0) {
            status = flag;
            mStatusNormalTv.setBackgroundResource(R.drawable.shape_grey_solid);
            mStatusDisableTv.setBackgroundResource(R.drawable.shape_blue_has_storke);
            mStatusDisableTv.setTextColor(getResources().getColor(R.color.color_0089ff));
            mStatusNormalTv.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            mStatusNormalTv.setBackgroundResource(R.drawable.shape_grey_solid);
            mStatusDisableTv.setBackgroundResource(R.drawable.shape_grey_solid);
            mStatusNormalTv.setTextColor(getResources().getColor(R.color.color_333333));
            mStatusDisableTv.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    @OnClick({R.id.iv_add_identity, R.id.iv_head_img, R.id.tv_own_store, R.id.aiv_home_address, R.id.tv_status_normal, R.id.tv_status_disable, R.id.tv_save})
    public void onClicked(View view) {
        switch (view.getId()) {
            // pickTarget is set before pickImage because MediaResultCallback reads it when the
            // result arrives, to choose which path and image view to fill.
            case R.id.iv_add_identity:
                // 添加身份证
                this.pickTarget = 1;
                pickImage(createPlaceholderMedia());
                break;
            case R.id.iv_head_img:
                // 添加头像
                this.pickTarget = 2;
                pickImage(createPlaceholderMedia());
                break;
            // The current storeIds go to the picker as its preselection.
            case R.id.tv_own_store:
                // 所属门店
                storeSelectLauncher.launch(storeIds);
                break;
            case R.id.aiv_home_address:
                // 家庭住址
                areaPicker.showThreeLevel(1, "选择家庭住址");
                break;
            case R.id.tv_status_normal:
                //正常状态
                setStatus(1);
                break;
            case R.id.tv_status_disable:
                // 停用状态
                setStatus(0);
                break;
            case R.id.tv_save:
                // 保存
                save(mode);
            default:
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: name present, phone
     * present, phone format per PhoneValidator, at least one store, status chosen. Mode 1 adds.
     * Any other mode updates, which relies on staffItem, set only in edit mode.
     */
    private void save(int mode) {
        String name = mNameEt.getText().toString();
        String phone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!PhoneValidator.isMobile(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (storeIds.size() == 0) {
            ToastUtils.show("请选择所属门店");
            return;
        }
        if (status == null) {
            ToastUtils.show("请选择门店状态");
            return;
        }

        // Every switch row is sent, with value 1 or 0, not just the selected ones.
        List<StaffDetailBean.PermissionBean> permissions = buildPermissionBeans(workTypes);
        if (mode == 1) {
            // 新增员工
            mPresenter.addStaff(permissions, status, name, phone, storeIds);
        } else {
            // 修改员工
            mPresenter.updateStaff(permissions, staffItem.getId(), staffItem.getUserId(), staffItem.getAdminId(), status, name, phone, storeIds);
        }
    }

    /**
     * Converts rows, in the same order, to beans with key, name and a value of 1 for selected or 0
     * otherwise; [A on, B off] gives [A=1, B=0].
     */
    private List<StaffDetailBean.PermissionBean> buildPermissionBeans(List<WorkTypeItemBean> workTypes) {
        List<StaffDetailBean.PermissionBean> list = new ArrayList<>();
        if (workTypes.size() == 0) {
            return list;
        }
        for (int i = 0; i < workTypes.size(); i++) {
            StaffDetailBean.PermissionBean permissionBean = new StaffDetailBean.PermissionBean();
            permissionBean.setKey(workTypes.get(i).getNameKey());
            if (workTypes.get(i).isSelect()) {
                permissionBean.setValue(1);
            } else {
                permissionBean.setValue(0);
            }
            permissionBean.setName(workTypes.get(i).getName());
            list.add(permissionBean);
        }
        return list;
    }

    @Override
    public void showSaveSuccess() {
        // Posts RefreshStaffList so its subscribers can reload the staff list, then closes this
        // screen.
        EventBus.getDefault().post(new RefreshStaffList());
        finish();
    }

    @Override
    public void showStaffDetail(StaffDetailBean staff) {
        // A null detail leaves the form as it is.
        if (staff != null) {
            fillForm(staff);
        }

    }

    /**
     * Same layout as showOwnedStores but for picker results, with its own empty text. It names
     * every returned entry, while storeIds keeps only the selected ones.
     */
    private void showStoreNames(List<StoreListItemBean> optionItems) {

        if (optionItems.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < optionItems.size(); i++) {
                if (i == optionItems.size() - 1) {
                    sb.append(optionItems.get(i).getName());
                } else {
                    sb.append(optionItems.get(i).getName()).append("\n");
                }
            }
            mOwnedStoreTv.setText(sb.toString());
        } else {
            mOwnedStoreTv.setText("去选择");
        }
    }

    /**
     * Collects each store's userBranchId in order; an empty input gives an empty list.
     */
    private List<Integer> getOwnedStoreIds(List<StaffDetailBean.StaffStore> staffStoreBeans) {
        List<Integer> list = new ArrayList<>();
        if (staffStoreBeans.size() > 0) {
            for (int i = 0; i < staffStoreBeans.size(); i++) {
                list.add(staffStoreBeans.get(i).getUserBranchId());
            }
            return list;
        } else {
            return list;
        }

    }


    /**
     * Keeps only entries marked selected. Three returned stores with only the second selected give
     * a list holding just its id.
     */
    private List<Integer> getSelectedStoreIds(List<StoreListItemBean> optionItems) {
        List<Integer> list = new ArrayList<>();
        if (optionItems.size() > 0) {
            for (int i = 0; i < optionItems.size(); i++) {
                if (optionItems.get(i).isSelect()) {
                    list.add(optionItems.get(i).getId());
                }
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * Created in initAreaPicker from initData and used by the home address click.
     */
    private AreaPickerHelper areaPicker;
    /**
     * Set to the last picked home address area code in the area listener.
     */
    private int areaCode;

    /**
     * Passes the current storeIds as an integer ArrayList extra. The cast holds because every
     * storeIds list assigned in this class is an ArrayList. The mode and, in edit mode, the staff
     * member's adminId go along as extras.
     */
    public class StoreSelectContract extends ActivityResultContract<List<Integer>, List<StoreListItemBean>> {
        @Override
        public Intent createIntent(Context context, List<Integer> input) {
            Intent intent = new Intent(AddStaffActivity.this, StoreSelectActivity.class);
            intent.putIntegerArrayListExtra("input", (ArrayList<Integer>) input);
            intent.putExtra("flag", mode);
            if (staffItem != null) {
                intent.putExtra("adminId", staffItem.getAdminId());
            }
            return intent;
        }

        @Override
        public List<StoreListItemBean> parseResult(int resultCode, Intent intent) {
            List<StoreListItemBean> emptyList = new ArrayList<>();
            return intent != null ? (List<StoreListItemBean>) intent.getSerializableExtra("list") : emptyList;
        }
    }

    /**
     * 1 for the identity image and 2 for the head image. Set in onClicked and read in
     * MediaResultCallback.
     */
    private int pickTarget;

    /**
     * Opens the gallery for exactly one still image, with the camera allowed, a fixed 1:1 crop and
     * compression. The result goes to a MediaResultCallback holding the given list.
     */
    private void pickImage(List<LocalMedia> selectedMedia) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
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
                .forResult(new MediaResultCallback(selectedMedia));
    }

    private static List<LocalMedia> retainIdentityMedia(List<LocalMedia> selectedMedia) {
        return selectedMedia;
    }

    private static List<LocalMedia> retainHeadMedia(List<LocalMedia> selectedMedia) {
        return selectedMedia;
    }

    /**
     * 创建一个占位的图片
     */
    private List<LocalMedia> createPlaceholderMedia() {
        // The list is a mutable ArrayList so that onCancel can append to it.
        List<LocalMedia> list = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setFileName("R.id");
        list.add(localMedia);
        return list;
    }

    /**
     * Takes the first result and loads it with Glide into the view chosen by pickTarget. Any other
     * pickTarget ignores the result.
     */
    public class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {
        List<LocalMedia> selectedMedia;

        public MediaResultCallback(List<LocalMedia> selectedMedia) {
            this.selectedMedia = selectedMedia;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Replacing the field makes the checks below read the picked list instead of the list
            // passed in.
            this.selectedMedia = result;
            if (pickTarget == 1) {
                retainIdentityMedia(result);
                if (selectedMedia != null) {
                    if (selectedMedia.size() > 0) {
                        LocalMedia localMedia = selectedMedia.get(0);
                        identityImagePath = localMedia.getPath();
                        if (localMedia.isCut()) {
                            identityImagePath = localMedia.getCutPath();
                        }
                        // The compressed path is checked last, so it wins over the cropped path,
                        // which wins over the original.
                        if (localMedia.isCompressed()) {
                            identityImagePath = localMedia.getCompressPath();
                        }
                        Glide.with(AddStaffActivity.this)
                                .load(identityImagePath)
                                .apply(createImageOptions())
                                .into(mAddIdentity);
                    }
                }
            } else if (pickTarget == 2) {
                retainHeadMedia(result);
                if (selectedMedia != null) {
                    if (selectedMedia.size() > 0) {
                        LocalMedia localMedia = selectedMedia.get(0);
                        headImagePath = localMedia.getPath();
                        if (localMedia.isCut()) {
                            headImagePath = localMedia.getCutPath();
                        }
                        if (localMedia.isCompressed()) {
                            headImagePath = localMedia.getCompressPath();
                        }
                        Glide.with(AddStaffActivity.this)
                                .load(headImagePath)
                                .apply(createImageOptions())
                                .into(mAddHeadImg);
                    }
                }
            }
        }

        @Override
        public void onCancel() {
            // 取消选择时，添加一个占位图片
            LocalMedia localMedia = new LocalMedia();
            // Appends to the list held at this point, which is the placeholder list unless a
            // result has already replaced it.
            localMedia.setFileName("R.id");
            selectedMedia.add(localMedia);
        }
    }

    /**
     * The add-identity image serves as both placeholder and error image, so a failed load into
     * either image view shows it again.
     */
    public static RequestOptions createImageOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_add_identity);
        options.error(R.mipmap.img_add_identity);
        return options;
    }
}
