package com.teltevex.pandaassistant.bean;

/**
 * One permission entry of the base-info enums.
 */
public class BasicItemInfoEnumsPermissionBean {

    public String permissionKey;//权限key
    public String name;//权限名称

    public String getPermissionKey() {
        return permissionKey;
    }

    public String getName() {
        return name;
    }
}
