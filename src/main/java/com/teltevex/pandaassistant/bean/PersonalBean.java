/*
 * Holds a personal profile: code-valued education, marriage, religion, address, language and blood
 * type, plus height, weight, an introduction and an emergency contact. Every code and measurement
 * field is an int except languageCode, which is a String. All int fields read as 0 until set.
 */
package com.teltevex.pandaassistant.bean;

public class PersonalBean {

    public int educationCode;//教育程度code
    public int marriageCode;//婚姻状态code
    public int religionCode;//宗教信仰code
    public int addressCode;//所在地code
    public String languageCode;//语言code
    public String briefIntroduction;//个人简介
    /**
     * Height and weight are int, so only whole centimetres and kilograms fit; whoever sets a
     * fractional value must round or truncate it first.
     */
    public int height;//身高CM
    public int weight;//体重KG
    public int bloodType;//血型code
    /**
     * This is a String here, while the caregiver list entry stores a field of the same name as
     * Object, so copying between them needs a conversion.
     */
    public String emergencyContact;//紧急联系人

    public int getAddressCode() {
        return addressCode;
    }

    public int getBloodType() {
        return bloodType;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public int getEducationCode() {
        return educationCode;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public int getHeight() {
        return height;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getMarriageCode() {
        return marriageCode;
    }

    public int getReligionCode() {
        return religionCode;
    }

    public int getWeight() {
        return weight;
    }

    public void setAddressCode(int addressCode) {
        this.addressCode = addressCode;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setEducationCode(int educationCode) {
        this.educationCode = educationCode;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setMarriageCode(int marriageCode) {
        this.marriageCode = marriageCode;
    }

    public void setReligionCode(int religionCode) {
        this.religionCode = religionCode;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints all ten fields. The three String fields are quoted, so a null one appears as
        // 'null' inside quotes, while an unset int appears as 0.
        return "PersonalBean{" +
                "educationCode=" + educationCode +
                ", marriageCode=" + marriageCode +
                ", religionCode=" + religionCode +
                ", addressCode=" + addressCode +
                ", languageCode='" + languageCode + '\'' +
                ", briefIntroduction='" + briefIntroduction + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", bloodType=" + bloodType +
                ", emergencyContact='" + emergencyContact + '\'' +
                '}';
    }
}
