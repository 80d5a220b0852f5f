/*
 * Gathers the user's feature switches and role markers, all as boxed Integers. Each may be null
 * when absent, so compare with equals on a boxed constant to avoid the NullPointerException that
 * unboxing null throws.
 */
package com.teltevex.pandaassistant.bean;

/**
 * Switches and roles of the logged-in user.
 */
public class UserPermissionsBean {

    public Integer ifUseContractSign;//是否开通电子合同
    public Integer ifUseDoorCertificate;//是否开通上门证
    public Integer ifUseEnterMOFCOM;//是否开通商务部
    public Integer ifUseInsurance;//是否开通保险
    /**
     * isAdmin and isHeadquarters are separate fields, with no rule linking them.
     */
    public Integer isAdmin;//是否管理员
    public Integer ifPersonManagement;//是否有员工管理权限
    public Integer isHeadquarters;//是否总部
    public Integer ifStoreManagement;//是否有门店管理权限

    public Integer getIfUseContractSign() {
        return ifUseContractSign;
    }

    public Integer getIfUseDoorCertificate() {
        return ifUseDoorCertificate;
    }

    public Integer getIfUseEnterMOFCOM() {
        return ifUseEnterMOFCOM;
    }

    public Integer getIfUseInsurance() {
        return ifUseInsurance;
    }

    public Integer getIsAdmin() {
        return isAdmin;
    }

    public Integer getIfPersonManagement() {
        return ifPersonManagement;
    }

    public Integer getIsHeadquarters() {
        return isHeadquarters;
    }

    public Integer getIfStoreManagement() {
        return ifStoreManagement;
    }
}
