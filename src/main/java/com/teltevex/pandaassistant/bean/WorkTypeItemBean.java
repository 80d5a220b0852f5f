/*
 * A mutable list item reused for work types, skills and options. Besides id and name it carries a
 * key, a selection flag, a callback string and a position, all settable.
 */
package com.teltevex.pandaassistant.bean;

/**
 * A work type, skill or option item shown in a selectable list.
 */
public class WorkTypeItemBean {

    public int id;//工种id
    public String name;//工种名称
    public String nameKey;//权限key
    public boolean select;//是否选中
    public String callBack;//回调值
    /**
     * Defaults to 0 unless set; nothing here ties it to the item's actual index in a list.
     */
    public int position;//位置

    public WorkTypeItemBean() {
    }

    /**
     * Leaves nameKey and callBack null, select false and position 0.
     */
    public WorkTypeItemBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
