/*
 * Holds one household worker's profile as a plain serializable record: identity and contact
 * details, body and personal attributes stored as integer codes, a salary range with display
 * flags, and lists of photos, languages, experience entries and certification photos. Every field
 * is public, and its getter and setter only read or assign it, with no checks, so code using
 * either the field or the accessor sees the same value. The only derived value is getLanguageStr,
 * which builds a text line from languageList. Setters keep the list references they are given, so
 * later changes to those lists show through this object.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets instances go through Java serialization. That also requires every
 * non-transient field's runtime value to be serializable, including the concrete List classes and
 * each ExperienceBean and CertificationPhotoItem element, or writing the object throws
 * NotSerializableException.
 */
public class HouseHolderBean implements Serializable {
    /**
     * Unboxing this, for example assigning getId() to an int, throws NullPointerException while it
     * is still null.
     */
    public Integer id;         //员工id
    /**
     * This text and the numeric workStatus are separate fields. Setting one never updates the
     * other, so whoever fills the bean must keep them consistent.
     */
    public String workStatusChinese;// 状态 -1取消合同 -2未确定 -3已取消 -4待开工 -5已开工 -6已完工 默认 正值
    public String experienceChinese;//家政经验
    public int age;            //年龄
    public String briefIntroduction;   //个人介绍
    public String createTime;
    public int createUserId;
    /**
     * This is boxed like id and belreriaInfoId, so null means "no value". This differs from the
     * int fields, which read 0 when never set.
     */
    public Integer currentAddressCode;
    /**
     * An instance never given a gender reads 0, which matches neither the 1 nor the 2 code.
     */
    public int gender;         //性别 1男2女
    public String idCard;
    public String idCardImg;
    public int isHome;
    /**
     * Because this is a primitive int, an unfilled instance holds 0 here, not one of the listed
     * negative codes.
     */
    public int workStatus;     //状态 -1取消合同 -2未确定 -3已取消 -4待开工 -5已开工 -6已完工 默认 正值
    public String language;
    public String name;
    public int saasId;
    public String skill;
    public String updateTime;
    public int updateUserId;
    public String workType;
    public String headImg;
    public String emergencyContact;
    public String phone;
    public String nation;
    public String birthday;
    public int maritalStatus;
    public int bloodType;
    public int weight;
    public int height;
    public int contractWorkSystem;
    public int zodiac;
    public int constellation;
    /**
     * getLanguageStr reads only this list and never the single language string above, so the two
     * can disagree.
     */
    public List<String> languageList;
    public List<String> photoList;
    public Integer belreriaInfoId;
    public List<ExperienceBean> belreriaExperienceList;
    /**
     * This numeric value is independent of experienceChinese. Neither setter derives one from the
     * other.
     */
    public int experience;
    /**
     * Together with expectedSalaryMax this forms a range, but neither setter checks that min is at
     * most max; a caller can store min 5000 and max 3000 without error.
     */
    public int expectedSalaryMin;
    public int expectedSalaryMax;

    /**
     * Only the codes 1 and 2 carry meaning per the note; 0 means the value was never set.
     */
    public int cityFlag;       //市场标志位 1为必杀岗，2位普通岗
    /**
     * Flags like this one and the two display flags below are ints using 1 for yes and 0 for no,
     * not booleans. A fresh instance therefore reads as "no".
     */
    public int isCollect;      //是否收藏 1是 0否

    public int moneyLevelId;   //员额Id
    public int isMoneyLevelDisplay;   //是否员额
    public int isExpectedSalaryDisplay;//是否展示出货价

    /**
     * Codes run 1 through 8; 0 is left for an instance that was never assigned an education.
     */
    public int workerEducation;    //学历  1：初中以下；2：初中；3：高中和中专；4：大专；5：本科；6：硕士研究生；7博士研究生；8：其他
    public int householdRegister;  //户口 1：市迁入；2：省迁入；3：缩迁入
    /**
     * Stored as an int, so the listed code 01 is held as 1 and 99 as 99; the leading zero exists
     * only in the note.
     */
    public int religiousFaith;     //信仰 01：佛教；02：道教；03：基督教；04：天主教；05：伊斯兰教；99：其他

    /**
     * This may be null when never set; the getter returns the field as is, without substituting an
     * empty list.
     */
    public List<CertificationPhotoItem> certificationPhotoList;//证书列表

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBloodType() {
        return bloodType;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public List<CertificationPhotoItem> getCertificationPhotoList() {
        return certificationPhotoList;
    }

    public int getCityFlag() {
        return cityFlag;
    }

    public int getConstellation() {
        return constellation;
    }

    public int getContractWorkSystem() {
        return contractWorkSystem;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public Integer getCurrentAddressCode() {
        return currentAddressCode;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public int getExpectedSalaryMax() {
        return expectedSalaryMax;
    }

    public int getExpectedSalaryMin() {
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

    public int getHeight() {
        return height;
    }

    public List<ExperienceBean> getBelreriaExperienceList() {
        return belreriaExperienceList;
    }

    public Integer getBelreriaInfoId() {
        return belreriaInfoId;
    }

    public int getHouseholdRegister() {
        return householdRegister;
    }

    public Integer getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsExpectedSalaryDisplay() {
        return isExpectedSalaryDisplay;
    }

    public int getIsHome() {
        return isHome;
    }

    public int getIsMoneyLevelDisplay() {
        return isMoneyLevelDisplay;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getLanguageList() {
        return languageList;
    }

    /**
     * Joins every language with a single space after each one, so the result keeps a trailing
     * space. For example, ["A", "B"] traces through the loop to "A B ". A null or empty list
     * returns null rather than an empty string, so callers must handle null. A null element is
     * appended as the text "null".
     */
    public String getLanguageStr() {
        if (languageList != null && languageList.size() > 0) {
            // A new builder is made on each call, so the string always reflects the list's current
            // contents and is never cached.
            StringBuilder getLanguageListStr = new StringBuilder();
            // Indexed get is used here, so the cost of each step depends on the list type the
            // caller supplied through setLanguageList.
            for (int i = 0; i < languageList.size(); i++) {
                getLanguageListStr.append(languageList.get(i)).append(" ");
            }
            return getLanguageListStr.toString();
        }
        return null;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public int getMoneyLevelId() {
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

    public List<String> getPhotoList() {
        return photoList;
    }

    public int getReligiousFaith() {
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

    public int getWeight() {
        return weight;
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

    public int getWorkerEducation() {
        return workerEducation;
    }

    public int getZodiac() {
        return zodiac;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setCertificationPhotoList(List<CertificationPhotoItem> certificationPhotoList) {
        this.certificationPhotoList = certificationPhotoList;
    }

    public void setCityFlag(int cityFlag) {
        this.cityFlag = cityFlag;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public void setContractWorkSystem(int contractWorkSystem) {
        this.contractWorkSystem = contractWorkSystem;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Accepts null, which restores the "no value" state that the int fields cannot express.
     */
    public void setCurrentAddressCode(Integer currentAddressCode) {
        this.currentAddressCode = currentAddressCode;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setExpectedSalaryMax(int expectedSalaryMax) {
        this.expectedSalaryMax = expectedSalaryMax;
    }

    public void setExpectedSalaryMin(int expectedSalaryMin) {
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

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Stores the caller's list itself. Adding to or removing from that list later changes what
     * getBelreriaExperienceList returns.
     */
    public void setBelreriaExperienceList(List<ExperienceBean> belreriaExperienceList) {
        this.belreriaExperienceList = belreriaExperienceList;
    }

    public void setBelreriaInfoId(Integer belreriaInfoId) {
        this.belreriaInfoId = belreriaInfoId;
    }

    public void setHouseholdRegister(int householdRegister) {
        this.householdRegister = householdRegister;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsExpectedSalaryDisplay(int isExpectedSalaryDisplay) {
        this.isExpectedSalaryDisplay = isExpectedSalaryDisplay;
    }

    public void setIsHome(int isHome) {
        this.isHome = isHome;
    }

    public void setIsMoneyLevelDisplay(int isMoneyLevelDisplay) {
        this.isMoneyLevelDisplay = isMoneyLevelDisplay;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Because the reference is kept, edits to the passed list after this call change the next
     * result of getLanguageStr.
     */
    public void setLanguageList(List<String> languageList) {
        this.languageList = languageList;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMoneyLevelId(int moneyLevelId) {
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

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setReligiousFaith(int religiousFaith) {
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

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Only the numeric code changes here; workStatusChinese keeps its old text until
     * setWorkStatusChinese is called.
     */
    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public void setWorkStatusChinese(String workStatusChinese) {
        this.workStatusChinese = workStatusChinese;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkerEducation(int workerEducation) {
        this.workerEducation = workerEducation;
    }

    /**
     * Like the other code fields, any int is accepted; no range is enforced.
     */
    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
    }
}
