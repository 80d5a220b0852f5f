/*
 * Describes one store, keeping server data and a selection flag on the same object, so the
 * selection travels with the item, including through Java serialization.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * One store.
 */
public class StoreListItemBean implements Serializable {

    public Integer id;//门店id
    public String name;//门店名称
    /**
     * The only field with a setter; it starts false for every new instance.
     */
    public boolean select;//是否选中
    public boolean root;//是否总店
    /**
     * Boxed count, null when absent.
     */
    public Integer accountNum;//账号数
    public String createTime;//创建时间
    public String phone;//电话
    public String regionName;//地区
    /**
     * regionName and regionCode are stored separately, with no check that they agree.
     */
    public String regionCode;//地区code
    public String address;//详细地址

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isRoot() {
        return root;
    }

    public Integer getAccountNum() {
        return accountNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAddress() {
        return address;
    }
}
