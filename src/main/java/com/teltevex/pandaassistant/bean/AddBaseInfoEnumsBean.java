/*
 * Holds every option list of the base-info forms in one reply, one list per enum, each with a
 * plain getter. Every list except permissionEnum uses the same item type.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * All base-info enums sent by getBaseInfoEnums.
 */
public class AddBaseInfoEnumsBean {

    /**
     * When the reply is parsed with Gson, as HttpClient does, each field is filled from the JSON
     * key of the same name. A key absent from the reply leaves its list null, so callers must
     * check before iterating.
     */
    public List<BasicItemInfoEnumsBean> statusEnum;//客户状态
    public List<BasicItemInfoEnumsBean> originEnum;//客户来源
    public List<BasicItemInfoEnumsBean> complaintEnum;//投诉类型
    /**
     * The item type here differs from the other lists, so this list cannot be handled together
     * with the rest.
     */
    public List<BasicItemInfoEnumsPermissionBean> permissionEnum;//员工权限
    public List<BasicItemInfoEnumsBean> constellation;//星座
    public List<BasicItemInfoEnumsBean> chineseZodiac;//生肖
    public List<BasicItemInfoEnumsBean> homeType;//是否住家
    public List<BasicItemInfoEnumsBean> experience;//工作经验
    public List<BasicItemInfoEnumsBean> contract;//合同工作制
    public List<BasicItemInfoEnumsBean> workStatus;//上户状态
    public List<BasicItemInfoEnumsBean> education;//学历
    public List<BasicItemInfoEnumsBean> maritalStatus;//婚姻状况
    public List<BasicItemInfoEnumsBean> religiousFaith;//宗教信仰
    public List<BasicItemInfoEnumsBean> language;//语言
    public List<BasicItemInfoEnumsBean> bloodType;//血型

    /**
     * Each getter returns the field itself, so changes made to a returned list also show in this
     * bean.
     */
    public List<BasicItemInfoEnumsBean> getStatusEnum() {
        return statusEnum;
    }

    public List<BasicItemInfoEnumsBean> getOriginEnum() {
        return originEnum;
    }

    public List<BasicItemInfoEnumsBean> getComplaintEnum() {
        return complaintEnum;
    }

    /**
     * This is the only getter whose list type differs from the others.
     */
    public List<BasicItemInfoEnumsPermissionBean> getPermissionEnum() {
        return permissionEnum;
    }

    public List<BasicItemInfoEnumsBean> getConstellation() {
        return constellation;
    }

    public List<BasicItemInfoEnumsBean> getChineseZodiac() {
        return chineseZodiac;
    }

    public List<BasicItemInfoEnumsBean> getHomeType() {
        return homeType;
    }

    public List<BasicItemInfoEnumsBean> getExperience() {
        return experience;
    }

    public List<BasicItemInfoEnumsBean> getContract() {
        return contract;
    }

    public List<BasicItemInfoEnumsBean> getWorkStatus() {
        return workStatus;
    }

    public List<BasicItemInfoEnumsBean> getEducation() {
        return education;
    }

    public List<BasicItemInfoEnumsBean> getMaritalStatus() {
        return maritalStatus;
    }

    public List<BasicItemInfoEnumsBean> getReligiousFaith() {
        return religiousFaith;
    }

    public List<BasicItemInfoEnumsBean> getLanguage() {
        return language;
    }

    public List<BasicItemInfoEnumsBean> getBloodType() {
        return bloodType;
    }
}
