/*
 * Body of a new reward or punishment record, filled through setters and sent with public fields
 * only.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Body of adding a reward or punishment record.
 */
public class AddRewardPunishmentBean {

    public String rewardPunishmentName;//名称
    /**
     * An Integer rather than an int, so a type that is never set stays null.
     */
    public Integer type;//类型
    public String rewardPunishmentDetails;//详情
    public List<String> photoList;//图片

    public void setRewardPunishmentName(String rewardPunishmentName) {
        this.rewardPunishmentName = rewardPunishmentName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setRewardPunishmentDetails(String rewardPunishmentDetails) {
        this.rewardPunishmentDetails = rewardPunishmentDetails;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }
}
