/*
 * Keeps app-wide data in memory so screens can share it: user info, permissions, work-type and
 * option lists, and enum data for base-info forms. The shared instance lives in the nested Holder
 * class and is reached through getAppData. Fields are plain public references, so readers see
 * whatever a setter or direct assignment last stored.
 */
package app.data;

import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.UserInfoBean;
import com.teltevex.pandaassistant.bean.UserPermissionsBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.List;

public class AppData {
    public UserInfoBean userInfo;

    public UserPermissionsBean userPermissions;

    /**
     * workTypes and secondWorkTypes are separate lists of the same bean type, and setting one does
     * not touch the other.
     */
    public List<WorkTypeItemBean> workTypes;

    public List<ChooseItemBean> chooseItems;

    public AddBaseInfoEnumsBean addBaseInfoEnums;

    public List<WorkTypeItemBean> secondWorkTypes;

    public AddBaseInfoEnumsBean getAddBaseInfoEnums() {
        return addBaseInfoEnums;
    }

    public List<WorkTypeItemBean> getSecondWorkTypes() {
        return secondWorkTypes;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public UserPermissionsBean getUserPermissions() {
        return userPermissions;
    }

    public List<WorkTypeItemBean> getWorkTypes() {
        return workTypes;
    }

    public List<ChooseItemBean> getChooseItems() {
        return chooseItems;
    }

    public void setAddBaseInfoEnums(AddBaseInfoEnumsBean addBaseInfoEnums) {
        this.addBaseInfoEnums = addBaseInfoEnums;
    }

    public void setSecondWorkTypes(List<WorkTypeItemBean> secondWorkTypes) {
        this.secondWorkTypes = secondWorkTypes;
    }

    public void setStatusCode(int code){
    }

    public void setUserInfo(UserInfoBean info){
        this.userInfo = info;
    }

    public void setUserPermissions(UserPermissionsBean userPermissions) {
        this.userPermissions = userPermissions;
    }

    public void setWorkTypes(List<WorkTypeItemBean> workTypes) {
        this.workTypes = workTypes;
    }

    public void setChooseItems(List<ChooseItemBean> chooseItems) {
        this.chooseItems = chooseItems;
    }

    public AppData(){
    }
    /**
     * The JVM creates the instance when Holder is first loaded, on first use and only once, so
     * getAppData returns the same object on every call.
     */
    public static class Holder{
        public static final AppData instance = new AppData();

        public static AppData getInstance() {
            return instance;
        }
    }
    public static AppData getAppData(){
        return Holder.getInstance();
    }
}
