/*
 * One reward or punishment entry, held in public fields with getters and Serializable for Java
 * serialization. Its photoList of strings stays null when not set, and type defaults to 0.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One reward or punishment record.
 */
public class RewardPunishmentListItemBean implements Serializable {

    public int type;//类型
    public String rewardPunishmentName;//名称
    public String rewardPunishmentDetails;//详情
    public List<String> photoList;//图片

    public int getType() {
        return type;
    }

    public String getRewardPunishmentName() {
        return rewardPunishmentName;
    }

    public String getRewardPunishmentDetails() {
        return rewardPunishmentDetails;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
