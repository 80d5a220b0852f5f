/*
 * Groups ethnic group names under a section name, with each entry a NationName that holds one name
 * string.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

public class NationBean {

    public String sectionName;
    public List<NationName> nations;

    public List<NationName> getNations() {
        return nations;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setNations(List<NationName> nations) {
        this.nations = nations;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * Static nested class, so entries can be created without a NationBean instance.
     */
    public static class NationName {

        public String name;//民族名称

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
