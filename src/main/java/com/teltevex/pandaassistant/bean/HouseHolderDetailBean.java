/*
 * Holds one housekeeper's full profile as public fields with matching getters. It nests address
 * names, work types, a salary level, work and training experience lists, photo URLs and
 * certificates. Most descriptive attributes arrive as ready-made display strings, while two
 * numeric codes (householdRegister, currentAddressCode) sit beside their resolved name objects.
 * HouseHoldRegisterBean, WorkTypeListBean, HomeWorkExperienceListBean and SalaryLevel also
 * implement Serializable. Only workStatus and isCollect have setters, though every field is public
 * and can be written directly.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Housekeeper detail; display values are labels.
 */
public class HouseHolderDetailBean implements Serializable {

    /**
     * Boxed, so it stays null when no id is given; unboxing getId() into an int would then throw
     * NullPointerException.
     */
    public Integer id;//家政员id
    public String name;//姓名
    public String phone;//手机号
    public String idCard;//身份证号
    public String idCardImg;//身份证照片
    public String headImg;//头像
    public String birthday;//生日
    public int age;//年龄
    public String gender;//性别
    public String nation;//民族
    /**
     * Plain int code, so an unset value reads 0 and cannot be told apart from an explicit 0;
     * householdRegisterDto carries the names.
     */
    public int householdRegister;//户籍code
    public HouseHoldRegisterBean householdRegisterDto;//户籍
    public String constellation;//星座
    public String zodiac;//生肖
    /**
     * Work type ids, names and workTypeList are three separate forms kept side by side, with no
     * check that they match.
     */
    public String workType;//工种ids
    public String workTypeStr;//工种
    public List<WorkTypeListBean> workTypeList;//工种列表
    public String workSkillIdsStr;//技能ids
    public String workSkillsStr;//技能
    public String isHome;//是否住家
    public String experience;//工作经验
    public String contractWorkSystem;//合同工作制
    public String workerEducation;//学历
    public String maritalStatus;//婚姻状况
    public String religiousFaith;//宗教信仰
    public String languageStr;//语言
    public int height;//身高
    public int weight;//体重
    public String bloodType;//血型
    public String briefIntroduction;//个人简介
    public String emergencyContact;//紧急联系人
    public HouseHoldRegisterBean currentAddressCodeDto;//现居地
    /**
     * Same int-code pattern as householdRegister, paired with currentAddressCodeDto.
     */
    public int currentAddressCode;//现居地code
    public String workStatus;//上户状态
    /**
     * setIsCollect stores whatever value is passed, without checking that it is 0 or 1.
     */
    public int isCollect;//是否收藏 1是 0否
    /**
     * Boxed, unlike the other flags, so it may be null and needs a null check before unboxing.
     */
    public Integer editFlag;//编辑标识 0不可编辑 1可编辑
    public int resumeCompletion;//简历完成度
    public SalaryLevel salaryLevel;//薪资等级
    /**
     * Int display switches default to 0 when absent, so an unset switch reads the same as an
     * explicit 0.
     */
    public int isMoneyLevelDisplay;//是否显示薪资等级
    public int isExpectedSalaryDisplay;//是否显示期望薪资
    /**
     * The expected salary bounds are stored as received; nothing checks that the minimum is at
     * most the maximum.
     */
    public int expectedSalaryMin;//期望薪资最低
    public int expectedSalaryMax;//期望薪资最高
    /**
     * Both lists hold HomeWorkExperienceListBean items, whose own experienceType marks 1 work or 2
     * training; that value is not checked against the list holding the item.
     */
    public List<HomeWorkExperienceListBean> belreriaExperienceList;//工作经历
    public List<HomeWorkExperienceListBean> trainBelreriaExperienceList;//培训经历
    public List<String> photoList;//照片
    public List<CertificationPhotoItem> certificationPhotoList;//证书

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public int getHouseholdRegister() {
        return householdRegister;
    }

    public HouseHoldRegisterBean getHouseholdRegisterDto() {
        return householdRegisterDto;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeStr() {
        return workTypeStr;
    }

    public List<WorkTypeListBean> getWorkTypeList() {
        return workTypeList;
    }

    public String getWorkSkillIdsStr() {
        return workSkillIdsStr;
    }

    public String getWorkSkillsStr() {
        return workSkillsStr;
    }

    public String getIsHome() {
        return isHome;
    }

    public String getExperience() {
        return experience;
    }

    public String getContractWorkSystem() {
        return contractWorkSystem;
    }

    public String getWorkerEducation() {
        return workerEducation;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getReligiousFaith() {
        return religiousFaith;
    }

    public String getLanguageStr() {
        return languageStr;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public HouseHoldRegisterBean getCurrentAddressCodeDto() {
        return currentAddressCodeDto;
    }

    public int getCurrentAddressCode() {
        return currentAddressCode;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    /**
     * The stored value is a label; WorkStatusEnum.getStatusId maps a label to its code and returns
     * -1 for any label it does not list.
     */
    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public Integer getEditFlag() {
        return editFlag;
    }

    public int getResumeCompletion() {
        return resumeCompletion;
    }

    public SalaryLevel getSalaryLevel() {
        return salaryLevel;
    }

    public int getIsMoneyLevelDisplay() {
        return isMoneyLevelDisplay;
    }

    public int getIsExpectedSalaryDisplay() {
        return isExpectedSalaryDisplay;
    }

    public int getExpectedSalaryMin() {
        return expectedSalaryMin;
    }

    public int getExpectedSalaryMax() {
        return expectedSalaryMax;
    }

    public List<HomeWorkExperienceListBean> getBelreriaExperienceList() {
        return belreriaExperienceList;
    }

    public List<HomeWorkExperienceListBean> getTrainBelreriaExperienceList() {
        return trainBelreriaExperienceList;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public List<CertificationPhotoItem> getCertificationPhotoList() {
        return certificationPhotoList;
    }

    /**
     * Salary level of a housekeeper.
     */
    public static class SalaryLevel implements Serializable {

        /**
         * Primitive, so a missing level id reads 0.
         */
        public int id;//等级id
        public String name;//等级名称

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
