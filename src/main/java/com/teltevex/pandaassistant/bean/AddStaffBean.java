/*
 * Carries the fields of a staff member to be saved, filled through setters that only assign.
 * Nothing here checks a value or supplies a default. The boxed Integer fields stay null until they
 * are set, so an unset id, userId, adminId or status can be told apart from 0.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Body of saving a staff member.
 */
public class AddStaffBean {

    public Integer id;//id
    public Integer userId;//用户id
    public Integer adminId;//管理员id
    public String name;//姓名
    public String phone;//手机号
    public Integer status;//状态
    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * here too.
     */
    public List<StaffDetailBean.PermissionBean> permissions;//权限
    public List<Integer> branchIds;//门店id

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setAdminId(Integer adminId) {
        this.adminId = adminId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setPermissions(List<StaffDetailBean.PermissionBean> permissions) {
        this.permissions = permissions;
    }

    public void setBranchIds(List<Integer> branchIds) {
        this.branchIds = branchIds;
    }
}
