/*
 * Shows the signed-in user's head image, name and current organization, lets the user switch
 * organization, and routes taps to personal settings, staff management, store management and
 * logout. initView fills in the saved organization name and admin visibility, then asks the
 * presenter for user info, which comes back through showUserInfo; store lists come back through
 * showStoreList. Picking an organization in the switch dialog writes its fields to SharedPrefs and
 * posts refresh events for other screens. The fragment registers with EventBus in onStart and
 * unregisters in onDestroy, and reloads user info or the store list when the two subscribed events
 * arrive.
 */
package com.teltevex.pandaassistant.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.OrganListData;
import com.teltevex.pandaassistant.bean.UserInfoBean;
import com.teltevex.pandaassistant.bean.UserPermissionsBean;
import com.teltevex.pandaassistant.bean.event.RefreshCustomerList;
import com.teltevex.pandaassistant.bean.event.RefreshHomeData;
import com.teltevex.pandaassistant.bean.event.RefreshHouseKeeperList;
import com.teltevex.pandaassistant.bean.event.RefreshMainPermissionsData;
import com.teltevex.pandaassistant.bean.event.RefreshMineStoreList;
import com.teltevex.pandaassistant.bean.event.RefreshSettingUserInfo;
import com.teltevex.pandaassistant.module.domestic.evaluate.widget.CircularImage;
import com.teltevex.pandaassistant.module.mine.personalsetting.PersonalSettingActivity;
import com.teltevex.pandaassistant.module.mine.staff.StaffManagerActivity;
import com.teltevex.pandaassistant.module.mine.store.StoreManagerActivity;

import app.data.AppData;
import app.data.SharedPrefs;
import app.usercenter.UserCenterPresenter;
import app.usercenter.UserCenterView;
import app.util.DialogUtil;
import app.util.ImageUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ui.common.fragment.BaseMVPFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 我的Fragment
 *
 */
public class MineFragment extends BaseMVPFragment<UserCenterPresenter> implements UserCenterView {
    /**
     * Head image view; showUserInfo loads the user's image into it through Glide.
     */
    @BindView(R.id.iv_setting_head)
    public CircularImage mHeadImgIv;
    @BindView(R.id.tv_setting_store_name)
    public TextView mStoreNameTv;//当前所在机构
    @BindView(R.id.tv_setting_name)
    public TextView mNameTv;
    /**
     * Bound from the layout but not read anywhere in this class.
     */
    @BindView(R.id.ll_store_staff_manager_area)
    public LinearLayout mStoreStaffManagerAreaLl;
    /**
     * Staff management row; initView shows it only when the cached permissions say the user is an
     * admin.
     */
    @BindView(R.id.rl_staff_manager)
    public RelativeLayout mStaffManagerLl;
    //机构列表
    public List<OrganListData> storeList = new ArrayList<>();
    /**
     * Branch code read from SharedPrefs on each switch tap and passed to the dialog as its default
     * selection, also when the list only arrives later through showStoreList.
     */
    public String selectedBranch;
    /**
     * Set true by a tap on the switch row and false by a RefreshMineStoreList event; showStoreList
     * opens the dialog only while it is true, so a background reload just refreshes the cached
     * list.
     */
    public boolean isChangeStore = false;

    /**
     * Uses the same add-head image as both placeholder and error image, so a missing or failed
     * head image looks the same as one still loading.
     */
    public static RequestOptions buildHeadOptions(){
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_head_add_round);
        options.error(R.mipmap.img_head_add_round);
        return options;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(Bundle arguments) {
        super.initView(arguments);
        //设置默认机构
        String selectStore = SharedPrefs.getInstance().getString("organ_name");
        // Only overrides the layout's default text when a name was saved by an earlier switch.
        if (!TextUtils.isEmpty(selectStore)){
            mStoreNameTv.setText(selectStore);
        }
        UserPermissionsBean userPermissionsBean = AppData.getAppData().getUserPermissions();
        // With no cached permissions, or a null isAdmin, the staff row keeps the visibility set in
        // the layout; 1 shows it and any other value hides it.
        if(userPermissionsBean!=null) {
            //是否是管理员
            if (userPermissionsBean.getIsAdmin() != null){
                if (userPermissionsBean.getIsAdmin() == 1) {
                    mStaffManagerLl.setVisibility(View.VISIBLE);
                } else {
                    mStaffManagerLl.setVisibility(View.GONE);
                }
            }
        }
        // The result arrives asynchronously in showUserInfo.
        presenter.loadUserInfo();
    }

    /**
     * 展示用户信息
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        if(userInfoBean!=null){
            // Caching the user info here is what lets PersonalSettingActivity.loadProfile read it
            // later.
            AppData.getAppData().setUserInfo(userInfoBean);
            Glide.with(this).load(userInfoBean.getHeadImage()).apply(buildHeadOptions()).into(mHeadImgIv);
            String name = userInfoBean.getName();
            // An empty name keeps whatever text the view already shows.
            if (!TextUtils.isEmpty(name))mNameTv.setText(name);
        }
    }

    /**
     * 展示机构列表
     */
    @Override
    public void showStoreList(List<OrganListData> storeList) {
            // An empty list leaves the previous cached list in place, so a tap that triggered the
            // load shows no dialog.
            if (storeList.size()>0) {
                this.storeList = storeList;
                if (isChangeStore) showStoreSwitchDialog(storeList,selectedBranch);
            }
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public void showError() {

    }

    public void logout(){
        ImageUtils.logout();
    }

    public final void showStoreSwitchDialog(List<OrganListData> list,String defaultBranch){
        // The callback receives the picked organization; null means nothing was picked and nothing
        // is stored.
        DialogUtil.showStoreSelectDialog(getActivity(), list, defaultBranch, data -> {
                if (data!=null){
                    if (!TextUtils.isEmpty(data.getName())) mStoreNameTv.setText(data.getName());
                    //存储数据
                    SharedPrefs.getInstance().putString("actor",data.getActor());
                    SharedPrefs.getInstance().putString("organ",data.getOrgan());
                    SharedPrefs.getInstance().putStringPersisted("organ_name",data.getName());
                    SharedPrefs.getInstance().putString("organ_branch",data.getBranch());
                    SharedPrefs.getInstance().putString("organ_channel",data.getChannel());
                    // Asks the home, permissions, customer and housekeeper screens to reload under
                    // the new organization.
                    EventBus.getDefault().post(new RefreshHomeData(1));
                    EventBus.getDefault().post(new RefreshMainPermissionsData());
                    EventBus.getDefault().post(new RefreshCustomerList(true));
                    EventBus.getDefault().post(new RefreshHouseKeeperList(true));
                }
        });
    }

    @OnClick({R.id.tv_logout, R.id.rl_setting_head_area, R.id.rl_switch_store,
            R.id.rl_staff_manager, R.id.rl_store_manager})
    public void onClicked(View view) {
        switch (view.getId()){
            case R.id.rl_setting_head_area:
                //个人设置界面
                startActivity(new Intent(getActivity(),PersonalSettingActivity.class));
                break;
            case R.id.rl_switch_store:
                //店铺切换
                isChangeStore = true;
                selectedBranch = SharedPrefs.getInstance().getString("organ_branch");
                if (storeList.size()>0){
                    showStoreSwitchDialog(storeList,selectedBranch);
                }else presenter.loadStoreList();
                break;
            case R.id.rl_staff_manager:
                //员工管理
                UserPermissionsBean userPermissionsBean = AppData.getAppData().getUserPermissions();
                // Without cached permissions the tap does nothing and shows no message.
                if(userPermissionsBean==null) return;
                if (userPermissionsBean.getIfPersonManagement()!=null) {
                    // 0 shows the no-permission toast, any other value opens staff management, and
                    // null does nothing.
                    if (userPermissionsBean.getIfPersonManagement() == 0) {//权限来判断是否有权限查看
                        ToastUtils.show(getResources().getString(R.string.user_permissions_note));
                    } else {//有权限
                        startActivity(new Intent(getActivity(), StaffManagerActivity.class));
                    }
                }
                break;
            case R.id.rl_store_manager:
                //门店管理
                UserPermissionsBean userPermissions = AppData.getAppData().getUserPermissions();
                if(userPermissions==null) return;
                // Needs isHeadquarters equal to 1 and ifStoreManagement not 0; for example
                // isHeadquarters 0 gives the store-specific toast, while a null flag at either
                // level does nothing.
                if (userPermissions.getIsHeadquarters() != null) {
                    if (userPermissions.getIsHeadquarters() == 1) {//仅总部可进入
                        //判断是否有 查看门店权限
                        if (userPermissions.getIfStoreManagement() != null) {
                            if (userPermissions.getIfStoreManagement() == 0) {//无权限
                                ToastUtils.show(getResources().getString(R.string.user_permissions_note));
                            } else {//有权限
                                startActivity(new Intent(getActivity(), StoreManagerActivity.class));
                            }
                        }
                    }else {
                        ToastUtils.show(getResources().getString(R.string.user_store_permissions_note));
                    }
                }
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRefreshEvent(RefreshSettingUserInfo refreshHouseKeeperDetail) {
        // PersonalSettingActivity posts this event after a head image or nickname change, so the
        // header is refreshed here.
        presenter.loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshStoreListEvent(RefreshMineStoreList mineStoreList) {
        // Cleared first so the reload only refreshes the cached list and does not pop up the
        // dialog.
        isChangeStore = false;
        presenter.loadStoreList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
