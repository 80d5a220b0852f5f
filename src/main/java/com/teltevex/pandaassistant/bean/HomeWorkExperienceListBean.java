package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * One work or training experience of a housekeeper detail.
 */
public class HomeWorkExperienceListBean implements Serializable {

    public String startTime;//开始时间
    public String endTime;//结束时间
    public String experienceContent;//经历内容
    public int experienceType;//经历类型 1工作 2培训
    public int minMonthlySalary;//最低月薪
    public int maxMonthlySalary;//最高月薪

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExperienceContent() {
        return experienceContent;
    }

    public int getExperienceType() {
        return experienceType;
    }

    public int getMinMonthlySalary() {
        return minMonthlySalary;
    }

    public int getMaxMonthlySalary() {
        return maxMonthlySalary;
    }
}
