/*
 * Holds one option of a choice grid. id and code identify the option, name and title are its text,
 * and select records whether the user picked it. id has only a getter, while every other field can
 * also be set.
 */
package com.teltevex.pandaassistant.bean;

/**
 * An item of a single-choice grid (salary level, work status ...).
 */
public class ChooseItemBean {

    public int id;//id
    public int code;//编码
    public String name;//名称
    public String title;//标题
    public boolean select;//是否选中

    public int getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
