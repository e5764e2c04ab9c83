/*
 * Response model that fastjson fills from the answer of user/getAutoPayedWorks; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a version string and the list of works. Both stay null, not empty, when the response
 * leaves their keys out, so readers must null-check works before looping over it.
 */
public class GetAutoPayedWorksBean implements Serializable {

    /**
     * The UID is fixed, so adding or removing fields keeps earlier serialized copies readable; any
     * new fields come back at their defaults.
     */
    private static final long serialVersionUID = 1L;

    private String version;
    /**
     * getWorks hands back this same list, not a copy, so a caller that sorts it or removes items
     * changes what every other holder of this bean sees.
     */
    private ArrayList<GetAutoPayedWorksBean.Work> works;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<GetAutoPayedWorksBean.Work> getWorks() {
        return works;
    }

    public void setWorks(ArrayList<GetAutoPayedWorksBean.Work> works) {
        this.works = works;
    }

    /**
     * Declared static, so each list element can be built on its own, with no enclosing
     * GetAutoPayedWorksBean instance.
     */
    public static class Work implements Serializable {

        private static final long serialVersionUID = 1L;

        private String autoPayTypeDesc;
        /**
         * The int fields here read 0 when their key is missing, which cannot be told apart from a
         * 0 that was actually sent.
         */
        private int isAutoPay;
        private String worksCoverimageUrl;
        private String worksDescription;
        private int worksId;
        private int worksIsHide;
        private String worksName;
        private int worksType;

        public String getAutoPayTypeDesc() {
            return autoPayTypeDesc;
        }

        public void setAutoPayTypeDesc(String autoPayTypeDesc) {
            this.autoPayTypeDesc = autoPayTypeDesc;
        }

        public int getIsAutoPay() {
            return isAutoPay;
        }

        public void setIsAutoPay(int isAutoPay) {
            this.isAutoPay = isAutoPay;
        }

        public String getWorksCoverimageUrl() {
            return worksCoverimageUrl;
        }

        public void setWorksCoverimageUrl(String worksCoverimageUrl) {
            this.worksCoverimageUrl = worksCoverimageUrl;
        }

        public String getWorksDescription() {
            return worksDescription;
        }

        public void setWorksDescription(String worksDescription) {
            this.worksDescription = worksDescription;
        }

        public int getWorksId() {
            return worksId;
        }

        public void setWorksId(int worksId) {
            this.worksId = worksId;
        }

        public int getWorksIsHide() {
            return worksIsHide;
        }

        public void setWorksIsHide(int worksIsHide) {
            this.worksIsHide = worksIsHide;
        }

        public String getWorksName() {
            return worksName;
        }

        public void setWorksName(String worksName) {
            this.worksName = worksName;
        }

        public int getWorksType() {
            return worksType;
        }

        public void setWorksType(int worksType) {
            this.worksType = worksType;
        }

    }
}
