/*
 * Collects a housekeeper's form sections, checks them, and saves the record through BelreriaApi,
 * reporting back to HouseKeeperView. Each validate method returns true when its section fails a
 * check, usually after a toast, and returns false when it passes. fillHouseKeeper copies the
 * identity, job, personal, manpower and photo sections into the shared houseHolder. It then starts
 * a chain of image uploads: identity images, then head images, then other photos, skipping each
 * empty list and ending in saveHouseKeeper. The upload callbacks read the headPhotos and photos
 * fields and write uploaded URLs into houseHolder, so fillHouseKeeper must set those fields before
 * the chain starts.
 */
package app.housekeeper.addedit;

import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CertificationPhotoItem;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.HouseHolderBean;
import com.teltevex.pandaassistant.bean.HouseKeeperSaveResultBean;
import com.teltevex.pandaassistant.bean.IdentityBean;
import com.teltevex.pandaassistant.bean.JobsBean;
import com.teltevex.pandaassistant.bean.ManpowerBean;
import com.teltevex.pandaassistant.bean.PersonalBean;
import com.teltevex.pandaassistant.bean.PhotoBean;
import com.teltevex.pandaassistant.bean.UploadFileBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import api.belreria.BelreriaApi;
import app.housekeeper.view.HouseKeeperView;
import com.assistant.app.net.http.ResponseCallback;
import app.client.core.utils.IdCardValidator;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BasePresenter;

/**
 * 添加家政员
 */
public class AddOrEditPresenter extends BasePresenter<HouseKeeperView> {
    /**
     * Created in the constructor; every network request and upload in this presenter goes through
     * it.
     */
    public BelreriaApi model;
    /**
     * The single request payload: fillHouseKeeper fills it from the form, and the upload callbacks
     * add server URLs to it before saveHouseKeeper sends it.
     */
    public HouseHolderBean houseHolder = new HouseHolderBean();
    /**
     * Pending local media lists, replaced in fillHouseKeeper; the upload callbacks check
     * headPhotos and photos to decide which step runs next.
     */
    public List<LocalMedia> identityPhotos = new ArrayList<>();
    public List<LocalMedia> headPhotos = new ArrayList<>();
    public List<LocalMedia> photos = new ArrayList<>();
    /**
     * URLs already held for the photo list; uploadPhotos appends newly uploaded URLs to this list.
     */
    public List<String> photoUrls = new ArrayList<>();
    public List<CertificationPhotoItem> certificationPhotos = new ArrayList<>();


    /**
     * The view is attached before the model is built, and every callback below reports through
     * that view.
     */
    public AddOrEditPresenter(HouseKeeperView view) {
        // result is not kept
        new ArrayList<>();
        attachView(view);
        model = new BelreriaApi();
    }

    public void loadSkills() {
        // Requests the salary level list and passes its data to showChooseItems only when the
        // response reports success; an unsuccessful response shows nothing.
        model.fetchSalaryLevelList(new ResponseCallback<BaseBean<List<ChooseItemBean>>>() {

            @Override
            public void onError(Exception e) {
                view.showToast("获取家政员工作技能失败");
            }

            @Override
            public void onSuccess(BaseBean<List<ChooseItemBean>> baseModel) {
                if (baseModel.isSuccess()) {
                    view.showChooseItems(baseModel.getData());
                }

            }

        });
    }

    public void loadWorkTypes() {
        // Fills the view's selected work types through showSelectedWorkTypes, unlike
        // loadWorkTypeList, which calls a different endpoint and view method.
        model.fetchWorkTypeList(new ResponseCallback<BaseBean<List<WorkTypeItemBean>>>() {

            @Override
            public void onError(Exception e) {
                view.showToast("获取家政员工作类别失败");
            }

            @Override
            public void onSuccess(BaseBean<List<WorkTypeItemBean>> response) {
                if (response.isSuccess()) {
                    view.showSelectedWorkTypes(response.getData());
                }
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears; for
     * example, with an image present but an empty phone, the result is true with the empty-phone
     * toast. A null bean returns true with no toast.
     */
    public boolean validateIdentity(IdentityBean identity) {
        if (identity == null) {
            return true;
        }
        if (TextUtils.isEmpty(identity.getIdImage())) {
            ToastUtils.show("请上传身份证正面照片");
            return true;
        }
        String phone = identity.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return true;
        }
        //可能是星号
        if (phone.indexOf("*") < 0) {
            if (!PhoneValidator.isValid(phone)) {
                ToastUtils.show("请输入正确的手机号");
                return true;
            }
        }
        if (TextUtils.isEmpty(identity.getName())) {
            ToastUtils.show("姓名不能为空");
            return true;
        }

        String idCard = identity.getIdNo();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show("身份证号不能为空");
            return true;
        }
        if (!IdCardValidator.isValid(idCard)) {
            ToastUtils.show("请输入正确的身份证号");
            return true;
        }
        String birth = identity.getBirthday();
        if (TextUtils.isEmpty(birth)) {
            ToastUtils.show("生日不能为空");
            return true;
        }

        int nativePlace = identity.getNativePlace();
        // Code values below 1 count as unselected, so 0 fails here, as it does for the other code
        // fields in these validators.
        if (nativePlace < 1) {
            ToastUtils.show("籍贯不能为空");
            return true;
        }

        String nation = identity.getNationality();
        if (TextUtils.isEmpty(nation)) {
            ToastUtils.show("民族不能为空");
            return true;
        }

        return false;
    }

    /**
     * Unlike the other validators, the numeric fields here use a below-0 test, so 0 is accepted as
     * a real choice and only negative values such as -1 are rejected.
     */
    public boolean validateJobs(JobsBean jobs) {
        if (jobs == null) {
            return true;
        }
        String type = jobs.getType();
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show("类型不能为空");
            return true;
        }
        int isHome = jobs.getHome();
        if (isHome < 0) {
            ToastUtils.show("是否住家不能为空");
            return true;
        }
        int experience = jobs.getExperience();
        if (experience < 0) {
            ToastUtils.show("经验不能为空");
            return true;
        }

        int contractWorkSystem = jobs.getContract();
        if (contractWorkSystem < 0) {
            ToastUtils.show("合同制度不能为空");
            return true;
        }

        return false;
    }

    public boolean validateManpower(ManpowerBean manpower) {
        if (manpower == null) {
            return true;
        }

        // The work status code must be at least 1; this is the only manpower field checked.
        int workStatus = manpower.getmWorkStatusCode();
        if (workStatus < 1) {
            ToastUtils.show("工作状态不能为空");
            return true;
        }

        return false;
    }

    public boolean validatePersonal(PersonalBean personal) {
        if (personal == null) {
            return true;
        }
        // Education, marriage and address codes must each be at least 1, and they are checked in
        // that order.
        int student = personal.getEducationCode();
        int maritalStatus = personal.getMarriageCode();
        int currentAddress = personal.getAddressCode();

        if (student < 1) {
            ToastUtils.show("学历不能为空");
            return true;
        }

        if (maritalStatus < 1) {
            ToastUtils.show("婚姻状态不能为空");
            return true;
        }

        if (currentAddress < 1) {
            ToastUtils.show("现在住址不能为空");
            return true;
        }

        String emergencyPhone = personal.getEmergencyContact();
        // The emergency contact is optional: it is checked against the phone format only when it
        // is non-empty.
        if (!TextUtils.isEmpty(emergencyPhone)) {
            if (!PhoneValidator.isValid(emergencyPhone)) {
                ToastUtils.show("请输入正确的紧急电话号");
                return true;
            }
        }

        return false;
    }

    /**
     * Every bean is dereferenced without a null check, so a null argument throws here; the
     * validate methods are where null beans are caught.
     */
    public void fillHouseKeeper(IdentityBean identity, JobsBean jobs,
                                PersonalBean personal, ManpowerBean manpower, PhotoBean photo) {
        //"house_keeper_detail_share_snapshot" 则清空id和给homemakingInfoId赋值
        String name = view.getInputName();
        Integer id = identity.getId();
        if (!TextUtils.isEmpty(name)) {
            // When the view name is this marker, the identity id goes into belreriaInfoId and id
            // is cleared. Any other name, including an empty one, keeps the id as the record id.
            if (name.equals("house_keeper_detail_share_snapshot")) {
                houseHolder.setId(null);
                houseHolder.setBelreriaInfoId(id);
            } else {
                houseHolder.setId(id);
            }
        } else {
            houseHolder.setId(id);
        }
        String phone = identity.getPhone();
        String realName = identity.getName();
        String idCardImg = identity.getIdImage();
        String idCard = identity.getIdNo();
        String birthday = identity.getBirthday();
        String nation = identity.getNationality();
        int gender = identity.getSex();
        int nativePlace = identity.getNativePlace();
        int constellation = identity.getConstellation();
        int zodiac = identity.getZodiac();

        houseHolder.setPhone(phone);
        houseHolder.setName(realName);
        houseHolder.setIdCard(idCard);
        // The ID-card image is overwritten only when non-empty, so any value already on
        // houseHolder, such as an earlier upload result, stays otherwise.
        if (!TextUtils.isEmpty(idCardImg)) {
            houseHolder.setIdCardImg(idCardImg);
        }
        // A midnight time is appended to turn a date-only string into a date-time; a null birthday
        // would become the text "null 00:00:00".
        houseHolder.setBirthday(birthday + " 00:00:00");
        houseHolder.setHouseholdRegister(nativePlace);
        houseHolder.setNation(nation);
        houseHolder.setGender(gender);
        houseHolder.setConstellation(constellation);
        houseHolder.setZodiac(zodiac);

        String workType = jobs.getType();
        int isHome = jobs.getHome();
        int experience = jobs.getExperience();
        int contractWorkSystem = jobs.getContract();
        houseHolder.setWorkType(workType);
        houseHolder.setIsHome(isHome);
        houseHolder.setExperience(experience);
        houseHolder.setContractWorkSystem(contractWorkSystem);
        houseHolder.setSkill(jobs.getSkill());

        int student = personal.getEducationCode();
        int maritalStatus = personal.getMarriageCode();
        int currentAddress = personal.getAddressCode();
        houseHolder.setWorkerEducation(student);
        houseHolder.setMaritalStatus(maritalStatus);
        houseHolder.setReligiousFaith(personal.getReligionCode());
        houseHolder.setCurrentAddressCode(currentAddress);
        houseHolder.setLanguage(personal.getLanguageCode());

        houseHolder.setBriefIntroduction(personal.getBriefIntroduction());
        houseHolder.setHeight(personal.getHeight());
        houseHolder.setWeight(personal.getWeight());
        houseHolder.setBloodType(personal.getBloodType());

        String emergencyPhone = personal.getEmergencyContact();
        // The contact is copied only when non-empty, leaving any earlier value on houseHolder
        // otherwise.
        if (!TextUtils.isEmpty(emergencyPhone)) {
            houseHolder.setEmergencyContact(emergencyPhone);
        }

        int workStatus = manpower.getmWorkStatusCode();
        houseHolder.setMoneyLevelId(manpower.getGradSalaryCode());
        houseHolder.setIsMoneyLevelDisplay(manpower.getIsMoneyLevelDisplay());
        houseHolder.setExpectedSalaryMin(manpower.getExpectedSalaryMin());
        houseHolder.setExpectedSalaryMax(manpower.getExpectedSalaryMax());
        houseHolder.setIsExpectedSalaryDisplay(manpower.getIsExpectedSalaryDisplay());
        houseHolder.setWorkStatus(workStatus);
        houseHolder.setBelreriaExperienceList(manpower.getmExperienceList());


        String head = photo.getHeadImgUrl();
        // With no head URL, the method returns after the toast; houseHolder has already been
        // partly filled, but no upload or save starts.
        if (TextUtils.isEmpty(head)) {
            ToastUtils.show("请上传头像");
            return;
        } else {
            houseHolder.setHeadImg(head);
        }
        // photoUrls is replaced by the section's list, so later uploaded photo URLs are appended
        // to it.
        photoUrls = photo.getPhotoList();
        certificationPhotos = photo.getCertificationList();
        houseHolder.setPhotoList(photoUrls);
        houseHolder.setCertificationPhotoList(certificationPhotos);

        // The pending media lists are refreshed from static getters here; the upload callbacks
        // rely on these values when choosing the next step.
        identityPhotos = IdentityBean.getAddIdentity();
        headPhotos = PhotoBean.getAddHeadData();
        photos = PhotoBean.getAddPhotoData();
        view.showLoading();
        // The first non-empty list picks the starting step. For example, with no identity images
        // and one head image, uploadHeadImages runs next, followed by uploadPhotos or the save.
        if (identityPhotos.size() > 0) {
            uploadIdentityImages(identityPhotos);
        } else if (headPhotos.size() > 0) {
            uploadHeadImages(headPhotos);
        } else if (photos.size() > 0) {
            uploadPhotos(photos);
        } else {
            saveHouseKeeper();
        }
    }

    public final void saveHouseKeeper() {
        // The view's input name is sent along with the payload. On success, the save result goes
        // to the view; an unsuccessful response shows the server's message instead.
        model.saveBelreriaInfo(view.getInputName(), houseHolder, new ResponseCallback<BaseBean<HouseKeeperSaveResultBean>>() {

            @Override
            public void onError(Exception e) {
                view.hideLoading();
                view.showToast("保存家政员信息失败");
            }

            @Override
            public void onSuccess(BaseBean<HouseKeeperSaveResultBean> response) {
                if (response.isSuccess()) {
                    view.showSaveResult(response.getData());
                } else {
                    view.showToast(response.getMessage());
                }
            }
        });
    }

    public void uploadIdentityImages(List<LocalMedia> images) {
        // Uploads identity images, then continues the chain with head images, then photos, then
        // the save, skipping each empty list.
        model.uploadImages(images, new ResponseCallback<UploadFileBean>() {

            @Override
            public void onError(Exception e) {
                view.hideLoading();
                ToastUtils.show("图片上传失败，请重新提交");
            }

            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                Log.i("AddOrEditPresenter", "baseModel==========" + uploadFileBean.toString());
                if (uploadFileBean.isSuccess()) {
                    // Only the first returned URL is used. If two identity images were uploaded,
                    // the URL at index 0 becomes idCardImg and the rest are ignored.
                    houseHolder.setIdCardImg((String) uploadFileBean.getData().get(0));
                    if (headPhotos.size() > 0) {
                        uploadHeadImages(headPhotos);
                    } else if (photos.size() > 0) {
                        uploadPhotos(photos);
                    } else {
                        saveHouseKeeper();
                    }
                } else {
                    view.showToast(uploadFileBean.getMessage());
                }
            }
        });

    }

    public void uploadHeadImages(List<LocalMedia> images) {
        // Works like the identity step but starts later in the chain, so it moves on to photos or
        // the save.
        model.uploadImages(images, new ResponseCallback<UploadFileBean>() {

            @Override
            public void onError(Exception e) {
                view.hideLoading();
                ToastUtils.show("图片上传失败，请重新提交");
            }

            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                Log.i("AddOrEditPresenter", "baseModel==========" + uploadFileBean.toString());
                if (uploadFileBean.isSuccess()) {
                    // As with the identity step, only the URL at index 0 is stored as the head
                    // image.
                    houseHolder.setHeadImg((String) uploadFileBean.getData().get(0));
                    if (photos.size() > 0) {
                        uploadPhotos(photos);
                    } else {
                        saveHouseKeeper();
                    }
                } else {
                    view.showToast(uploadFileBean.getMessage());
                }
            }
        });

    }

    public void uploadPhotos(List<LocalMedia> images) {
        // This is the last upload step, so on success it always ends in saveHouseKeeper.
        model.uploadImages(images, new ResponseCallback<UploadFileBean>() {
            @Override
            public void onError(Exception e) {
                view.hideLoading();
                ToastUtils.show("图片上传失败，请重新提交");
            }

            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                Log.i("AddOrEditPresenter", "baseModel==========" + uploadFileBean.toString());
                if (uploadFileBean.isSuccess()) {
                    // New URLs go after the existing ones. With 2 existing URLs and 3 uploaded,
                    // the list holds 5, with the existing ones first, and it is set on houseHolder
                    // again before saving.
                    photoUrls.addAll(uploadFileBean.getData());
                    houseHolder.setPhotoList(photoUrls);
                    saveHouseKeeper();
                } else {
                    view.showToast(uploadFileBean.getMessage());
                }
            }
        });
    }

    //加载基础信息
    public void loadBaseInfo() {
        // The loading indicator is shown before the enum request is sent.
        view.showLoading();
        model.fetchBaseInfoEnums(new ResponseCallback<BaseBean<AddBaseInfoEnumsBean>>() {

            @Override
            public void onError(Exception e) {
                view.showToast("获取基础信息失败");
            }

            @Override
            public void onSuccess(BaseBean<AddBaseInfoEnumsBean> response) {
                if (response.isSuccess()) {
                    view.showBaseInfoEnums(response.getData());
                } else {
                    view.showToast(response.getMessage());
                }
            }
        });
    }


    public void loadWorkTypeList() {
        // Calls fetchWorkSkillList and passes the data to showWorkTypes only when the response
        // reports success; the error toast matches the one used in loadSkills.
        model.fetchWorkSkillList(new ResponseCallback<BaseBean<List<WorkTypeItemBean>>>() {

            @Override
            public void onError(Exception e) {
                view.showToast("获取家政员工作技能失败");
            }

            @Override
            public void onSuccess(BaseBean<List<WorkTypeItemBean>> response) {
                if (response.isSuccess()) {
                    view.showWorkTypes(response.getData());
                }
            }
        });
    }
}
