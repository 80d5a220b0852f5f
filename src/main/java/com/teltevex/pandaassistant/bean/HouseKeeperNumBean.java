/*
 * Holds three caregiver counts: all caregivers, collected ones and created ones. Each is an
 * Integer, so a count that was never assigned reads as null rather than 0, and unboxing it throws
 * NullPointerException.
 */
package com.teltevex.pandaassistant.bean;

public class HouseKeeperNumBean {

    public Integer allNum;//全部护工数量
    public Integer collectNum;//收藏护工数量
    public Integer createNum;//已创建数量

    public Integer getAllNum() {
        return allNum;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public Integer getCreateNum() {
        return createNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public void setCreateNum(Integer createNum) {
        this.createNum = createNum;
    }
}
