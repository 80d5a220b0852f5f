/*
 * Holds one work or training experience with its period, description and a monthly salary range.
 * It is Serializable. Every field has a setter, but experienceType has no getter.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * One work or training experience.
 */
public class ExperienceBean implements Serializable {

    /**
     * The dates are plain Strings; no format or order is checked here.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String experienceContent;//经历内容
    public int experienceType;//经历类型 1工作 2培训
    /**
     * The range is two plain ints. Nothing here keeps minMonthlySalary at or below
     * maxMonthlySalary, and unset values read 0.
     */
    public int minMonthlySalary;//最低月薪
    public int maxMonthlySalary;//最高月薪

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExperienceContent() {
        return experienceContent;
    }

    public void setExperienceContent(String experienceContent) {
        this.experienceContent = experienceContent;
    }

    public void setExperienceType(int experienceType) {
        this.experienceType = experienceType;
    }

    public int getMinMonthlySalary() {
        return minMonthlySalary;
    }

    public void setMinMonthlySalary(int minMonthlySalary) {
        this.minMonthlySalary = minMonthlySalary;
    }

    public int getMaxMonthlySalary() {
        return maxMonthlySalary;
    }

    public void setMaxMonthlySalary(int maxMonthlySalary) {
        this.maxMonthlySalary = maxMonthlySalary;
    }
}
