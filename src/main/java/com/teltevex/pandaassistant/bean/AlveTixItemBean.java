/*
 * Holds one applicant row with getters for every field. The select flag is the only field that
 * also has a setter, so it is the one value meant to change after loading. id and
 * elseCompaniesCertificate are boxed and can be null, while age and certificateStatus are
 * primitives that read 0 when absent.
 */
package com.teltevex.pandaassistant.bean;

/**
 * One door-pass applicant.
 */
public class AlveTixItemBean {

    public Integer id;//家政员id
    public String name;//姓名
    public String gender;//性别
    public int age;//年龄
    public String idCard;//身份证号
    public String headImg;//头像
    public String birthday;//生日
    public int certificateStatus;//上门证状态
    public Integer elseCompaniesCertificate;//其他公司证书
    public String certificateNumber;//证书编号
    public String affiliatedCompanies;//所属公司
    /**
     * Holds the selection state of each item separately; it starts false on every new instance.
     */
    public boolean select;//是否选中

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCertificateStatus() {
        return certificateStatus;
    }

    public Integer getElseCompaniesCertificate() {
        return elseCompaniesCertificate;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getAffiliatedCompanies() {
        return affiliatedCompanies;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
