package com.teltevex.pandaassistant.bean;

/**
 * One code/name entry of the base-info enums.
 */
public class BasicItemInfoEnumsBean {

    public int code;//编码
    public String name;//名称
    public boolean select;//是否选中

    public BasicItemInfoEnumsBean() {
    }

    public BasicItemInfoEnumsBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Text shown for this item in a picker wheel.
     */
    public String getPickerViewText() {
        return name;
    }
}
