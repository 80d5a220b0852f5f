/*
 * Holds one caregiver entry for a list row: identity and contact data, body measurements,
 * code-valued profile attributes, work type and status, salary and commission display settings,
 * and whether the entry is collected. Each field is public and also has a plain getter and setter.
 * Reading the field directly and calling its accessor see the same value, and neither path
 * validates or converts anything. Many attributes are typed Object, so their runtime type is
 * whatever the assigning code stored, and callers must check it before casting. Primitive int
 * fields read as 0 until set, while Integer, String, List and Object fields read as null.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

public class HouseKeeperListItemBean {

    /**
     * id and saasId are primitives, so a record whose values were never assigned reports 0, which
     * looks the same as a real value of 0.
     */
    public int id;
    public String name;
    public String headImg;
    public String idCard;
    public int age;
    public String phone;
    /**
     * height and weight are Object, so they may hold a number, a string or null; convert
     * explicitly before doing arithmetic or comparisons.
     */
    public Object height;//身高CM
    public Object weight;//体重kg
    public int saasId;
    /**
     * The code-valued attributes from here to constellation are Object rather than int, so a
     * missing code stays null instead of becoming 0; this class does not map any code to display
     * text.
     */
    public Object maritalStatus;//婚姻状况code
    public Object language;//语言code
    public Object bloodType;//血型code
    public Object religiousFaith;//宗教信仰code
    public String nation;//民族
    public String birthday;//出生日期
    public Object zodiac;//生肖code
    public Object constellation;//星座code
    public String briefIntroduction;//个人简介
    /**
     * workTypeList and workType are independent fields: setting one does not update the other, so
     * code that shows both must assign both.
     */
    public List<WorkTypeListBean> workTypeList;
    public String workType;
    /**
     * experience and experienceChinese are stored separately with no derivation between them, so
     * changing the number leaves the text unchanged; workStatus and workStatusChinese below behave
     * the same way.
     */
    public int experience;//工作经验
    public String experienceChinese;//工作经验中文
    public int workStatus;//在职状况
    public String workStatusChinese;//职位状况中文
    public String skill;//技能
    /**
     * editFlag is an Integer, so it can be null as well as 0 or 1; unboxing a null into an int
     * throws NullPointerException, so check for null before comparing it with an int.
     */
    public Integer editFlag;//编辑标识 0不可编辑 1可编辑
    /**
     * isCollect is a primitive, so an unset value reads as 0, the same as not collected; nothing
     * here restricts it to 0 or 1.
     */
    public int isCollect;//是否已收藏 0未收藏 1已收藏
    public String updateTime;
    public int updateUserId;
    public Object workSkills;
    public Object emergencyContact;//紧急联系人
    public Object currentAddressCode;//所在地
    public Object createUserId;
    /**
     * The two salary bounds are separate Object fields; this class neither checks that the minimum
     * is below the maximum nor that either one is numeric.
     */
    public Object expectedSalaryMax;//期望薪资最高
    public Object expectedSalaryMin;//期望薪资最低
    /**
     * householdRegister holds the code, and householdRegisterDto below holds a separate object;
     * this class does not keep the two in step. As an Integer it follows the same null-unboxing
     * rule as editFlag.
     */
    public Integer householdRegister;//户籍code
    /**
     * Both display switches are Object, so a caller cannot assume an int 0 or 1 here; check the
     * runtime type before comparing.
     */
    public Object isExpectedSalaryDisplay;//是否显示工资
    public Object isMoneyLevelDisplay;//是否显示佣金
    public Object moneyLevelId;//薪资等级
    public int isHome;
    public Object cityFlag;//所在城市
    public HouseHoldRegisterBean householdRegisterDto;//户籍
    /**
     * gender is a primitive code, so an unset value reads as 0.
     */
    public int gender;//性别code
    public Object workerEducation;
    public Object idCardImg;

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public Object getBloodType() {
        return bloodType;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public Object getCityFlag() {
        return cityFlag;
    }

    public Object getConstellation() {
        return constellation;
    }

    public Object getCreateUserId() {
        return createUserId;
    }

    public Object getCurrentAddressCode() {
        return currentAddressCode;
    }

    public Integer getEditFlag() {
        return editFlag;
    }

    public Object getEmergencyContact() {
        return emergencyContact;
    }

    public Object getExpectedSalaryMax() {
        return expectedSalaryMax;
    }

    public Object getExpectedSalaryMin() {
        return expectedSalaryMin;
    }

    public int getExperience() {
        return experience;
    }

    public String getExperienceChinese() {
        return experienceChinese;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Object getHeight() {
        return height;
    }

    public Integer getHouseholdRegister() {
        return householdRegister;
    }

    public HouseHoldRegisterBean getHouseholdRegisterDto() {
        return householdRegisterDto;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public Object getIdCardImg() {
        return idCardImg;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public Object getIsExpectedSalaryDisplay() {
        return isExpectedSalaryDisplay;
    }

    public int getIsHome() {
        return isHome;
    }

    public Object getIsMoneyLevelDisplay() {
        return isMoneyLevelDisplay;
    }

    public Object getLanguage() {
        return language;
    }

    public Object getMaritalStatus() {
        return maritalStatus;
    }

    public Object getMoneyLevelId() {
        return moneyLevelId;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getPhone() {
        return phone;
    }

    public Object getReligiousFaith() {
        return religiousFaith;
    }

    public int getSaasId() {
        return saasId;
    }

    public String getSkill() {
        return skill;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public Object getWeight() {
        return weight;
    }

    public Object getWorkSkills() {
        return workSkills;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public String getWorkStatusChinese() {
        return workStatusChinese;
    }

    public String getWorkType() {
        return workType;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through the returned
     * list are seen by every holder of this bean; it is null until a list is set.
     */
    public List<WorkTypeListBean> getWorkTypeList() {
        return workTypeList;
    }

    public Object getWorkerEducation() {
        return workerEducation;
    }

    public Object getZodiac() {
        return zodiac;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(Object bloodType) {
        this.bloodType = bloodType;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setCityFlag(Object cityFlag) {
        this.cityFlag = cityFlag;
    }

    public void setConstellation(Object constellation) {
        this.constellation = constellation;
    }

    public void setCreateUserId(Object createUserId) {
        this.createUserId = createUserId;
    }

    public void setCurrentAddressCode(Object currentAddressCode) {
        this.currentAddressCode = currentAddressCode;
    }

    /**
     * Accepts null, and getEditFlag then returns that null unchanged.
     */
    public void setEditFlag(Integer editFlag) {
        this.editFlag = editFlag;
    }

    public void setEmergencyContact(Object emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setExpectedSalaryMax(Object expectedSalaryMax) {
        this.expectedSalaryMax = expectedSalaryMax;
    }

    public void setExpectedSalaryMin(Object expectedSalaryMin) {
        this.expectedSalaryMin = expectedSalaryMin;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setExperienceChinese(String experienceChinese) {
        this.experienceChinese = experienceChinese;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public void setHouseholdRegister(Integer householdRegister) {
        this.householdRegister = householdRegister;
    }

    public void setHouseholdRegisterDto(HouseHoldRegisterBean householdRegisterDto) {
        this.householdRegisterDto = householdRegisterDto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardImg(Object idCardImg) {
        this.idCardImg = idCardImg;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsExpectedSalaryDisplay(Object isExpectedSalaryDisplay) {
        this.isExpectedSalaryDisplay = isExpectedSalaryDisplay;
    }

    public void setIsHome(int isHome) {
        this.isHome = isHome;
    }

    public void setIsMoneyLevelDisplay(Object isMoneyLevelDisplay) {
        this.isMoneyLevelDisplay = isMoneyLevelDisplay;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public void setMaritalStatus(Object maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMoneyLevelId(Object moneyLevelId) {
        this.moneyLevelId = moneyLevelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReligiousFaith(Object religiousFaith) {
        this.religiousFaith = religiousFaith;
    }

    public void setSaasId(int saasId) {
        this.saasId = saasId;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public void setWorkSkills(Object workSkills) {
        this.workSkills = workSkills;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public void setWorkStatusChinese(String workStatusChinese) {
        this.workStatusChinese = workStatusChinese;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeList(List<WorkTypeListBean> workTypeList) {
        this.workTypeList = workTypeList;
    }

    public void setWorkerEducation(Object workerEducation) {
        this.workerEducation = workerEducation;
    }

    public void setZodiac(Object zodiac) {
        this.zodiac = zodiac;
    }

}
