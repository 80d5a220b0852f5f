/*
 * Holds a person's identity details together with a list of picked media items. The instance
 * fields carry the identity values. The static addIdentity list belongs to the class, so every
 * instance and every caller reads and replaces the same list. toString reports only part of the
 * instance state.
 */
package com.teltevex.pandaassistant.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class IdentityBean {

    public String birthday;//出生日期
    /**
     * constellation, nativePlace, sex and zodiac are primitive codes, so unset values read as 0;
     * id is an Integer and stays null until set.
     */
    public int constellation;//星座code
    public Integer id;//用户ID
    public String idImage;//身份证照片地址
    public String idNo;//身份证号
    public String name;//姓名
    public String nationality;//民族
    public int nativePlace;//籍贯code
    public String phone;//手机号
    public int sex;//性别code
    public int zodiac;//生肖code
    /**
     * Static, so it outlives any single IdentityBean and is shared by all of them; the setter
     * swaps the reference rather than copying the list, and the list is null until first set.
     */
    public static List<LocalMedia> addIdentity;
    public static List<LocalMedia> getAddIdentity() {
        return addIdentity;
    }

    public static void setAddIdentity(List<LocalMedia> addIdentity) {
        IdentityBean.addIdentity = addIdentity;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getConstellation() {
        return constellation;
    }

    public Integer getId() {
        return id;
    }

    public String getIdImage() {
        return idImage;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public int getNativePlace() {
        return nativePlace;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public int getZodiac() {
        return zodiac;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNativePlace(int nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
    }

    @Override
    public String toString() {
        // Omits id, idImage and the static list. nativePlace is wrapped in quotes although it is
        // an int, so an unset value prints as nativePlace='0'.
        return "IdentityBean{" +
                "phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", idNo='" + idNo + '\'' +
                ", birthday='" + birthday + '\'' +
                ", nativePlace='" + nativePlace + '\'' +
                ", nationality='" + nationality + '\'' +
                ", sex=" + sex +
                ", constellation=" + constellation +
                ", zodiac=" + zodiac +
                '}';
    }
}
