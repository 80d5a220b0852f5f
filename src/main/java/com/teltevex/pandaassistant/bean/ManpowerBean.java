/*
 * Holds employment settings: a commission grade code, two display switches, an expected salary
 * range, a work status code and a list of experience entries. All numeric fields are int, so an
 * unset value reads as 0. That cannot be told apart from a real 0, such as a switch that is turned
 * off.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

public class ManpowerBean {

    public int gradSalaryCode;//佣金等级
    /**
     * Documented as 0 or 1, but any int is accepted and stored as given.
     */
    public int isMoneyLevelDisplay;//佣金等级是否显示0:不显示 1:显示
    public int isExpectedSalaryDisplay;//期望薪资是否显示0:不显示 1:显示
    /**
     * The minimum and maximum are stored independently, and nothing here keeps them in order.
     */
    public int expectedSalaryMin;//期望薪资最小值
    public int expectedSalaryMax;//期望薪资最大值
    public int mWorkStatusCode;//职位状态
    public List<ExperienceBean> mExperienceList;//工作经历

    public int getExpectedSalaryMax() {
        return expectedSalaryMax;
    }

    public int getExpectedSalaryMin() {
        return expectedSalaryMin;
    }

    public int getGradSalaryCode() {
        return gradSalaryCode;
    }

    public int getIsExpectedSalaryDisplay() {
        return isExpectedSalaryDisplay;
    }

    public int getIsMoneyLevelDisplay() {
        return isMoneyLevelDisplay;
    }

    /**
     * The m prefix of the field carries into the accessor names, so they are getmExperienceList
     * and setmExperienceList.
     */
    public List<ExperienceBean> getmExperienceList() {
        return mExperienceList;
    }

    public int getmWorkStatusCode() {
        return mWorkStatusCode;
    }

    public void setExpectedSalaryMax(int expectedSalaryMax) {
        this.expectedSalaryMax = expectedSalaryMax;
    }

    public void setExpectedSalaryMin(int expectedSalaryMin) {
        this.expectedSalaryMin = expectedSalaryMin;
    }

    public void setGradSalaryCode(int gradSalaryCode) {
        this.gradSalaryCode = gradSalaryCode;
    }

    public void setIsExpectedSalaryDisplay(int isExpectedSalaryDisplay) {
        this.isExpectedSalaryDisplay = isExpectedSalaryDisplay;
    }

    public void setIsMoneyLevelDisplay(int isMoneyLevelDisplay) {
        this.isMoneyLevelDisplay = isMoneyLevelDisplay;
    }

    public void setmExperienceList(List<ExperienceBean> mExperienceList) {
        this.mExperienceList = mExperienceList;
    }

    public void setmWorkStatusCode(int mWorkStatusCode) {
        this.mWorkStatusCode = mWorkStatusCode;
    }

    @Override
    public String toString() {
        // The experience list is concatenated through its own toString, and a null list prints as
        // null.
        return "ManpowerBean{" +
                "gradSalaryCode=" + gradSalaryCode +
                ", isMoneyLevelDisplay=" + isMoneyLevelDisplay +
                ", isExpectedSalaryDisplay=" + isExpectedSalaryDisplay +
                ", expectedSalaryMin=" + expectedSalaryMin +
                ", expectedSalaryMax=" + expectedSalaryMax +
                ", mWorkStatusCode=" + mWorkStatusCode +
                ", mExperienceList=" + mExperienceList +
                '}';
    }
}
