/*
 * Holds job details: a type code, a home value, work experience, a contract period and skill text.
 */
package com.teltevex.pandaassistant.bean;

public class JobsBean {

    public String type;//职位code
    /**
     * home, experience and contract are primitives, so unset values read as 0.
     */
    public int home;
    public int experience;//工作经验
    public int contract;//合同期
    public String skill;//技能

    public int getContract() {
        return contract;
    }

    public int getExperience() {
        return experience;
    }

    public int getHome() {
        return home;
    }

    public String getSkill() {
        return skill;
    }

    public String getType() {
        return type;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all five fields and quotes only the two strings, so a null type prints as
        // type='null'.
        return "JobsBean{" +
                "type='" + type + '\'' +
                ", home=" + home +
                ", experience=" + experience +
                ", contract=" + contract +
                ", skill='" + skill + '\'' +
                '}';
    }
}
