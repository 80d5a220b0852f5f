package com.teltevex.pandaassistant.bean;

/**
 * An area (or a picked province/city) of assets/address.json.
 */
public class NativePlaceChildBean {

    public String id;//id
    public String name;//名称
    public String code;//地区编码
    public String parentId;//上级id

    public NativePlaceChildBean(String id, String name, String code, String parentId) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Text shown for this item in a picker wheel.
     */
    public String getPickerViewText() {
        return name;
    }
}
