/*
 * One staff row with three boxed ids (id, userId, adminId), each of which may be null, and an int
 * status that defaults to 0. The row is Serializable for Java serialization.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * One staff row.
 */
public class StaffListItemBean implements Serializable {

    public Integer id;//id
    public Integer userId;//用户id
    public Integer adminId;//管理员id
    public String name;//姓名
    public String phone;//手机号
    public int status;//状态

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getAdminId() {
        return adminId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }
}
