package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A province of assets/address.json.
 */
public class NativePlaceBean {

    public String id;//id
    public String name;//名称
    public String code;//地区编码
    public String parentId;//上级id
    public List<NativePlaceChildListBean> children;//市

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getParentId() {
        return parentId;
    }

    public List<NativePlaceChildListBean> getChildren() {
        return children;
    }

    /**
     * Text shown for this item in a picker wheel.
     */
    public String getPickerViewText() {
        return name;
    }
}
