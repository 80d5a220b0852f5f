/*
 * Describes one staff member, with a list of permission entries and the stores the member belongs
 * to. The nested types PermissionBean and StaffStore expose public fields.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Staff detail.
 */
public class StaffDetailBean {

    public String name;//姓名
    public String phone;//手机号
    /**
     * Boxed, so null when absent; unboxing it needs a null check first.
     */
    public Integer status;//状态
    public List<PermissionBean> permissions;//权限
    public List<StaffStore> companyIdAndNameDtoList;//所属门店

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getStatus() {
        return status;
    }

    public List<PermissionBean> getPermissions() {
        return permissions;
    }

    public List<StaffStore> getCompanyIdAndNameDtoList() {
        return companyIdAndNameDtoList;
    }

    /**
     * One permission of a staff member.
     */
    public static class PermissionBean {

        public String key;//权限key
        /**
         * Boxed Integer: check for null and compare with equals, since == on two Integer objects
         * compares references outside the cached range.
         */
        public Integer value;//是否拥有 1是 0否
        public String name;//权限名称

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        /**
         * name has a setter but no getter, so it is read through the public field.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One store of a staff member.
     */
    public static class StaffStore {

        public String name;//门店名称
        public Integer userBranchId;//门店id

        public String getName() {
            return name;
        }

        public Integer getUserBranchId() {
            return userBranchId;
        }
    }
}
