/*
 * Response model that fastjson fills from the answer of notification/getMessagesTotal; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetMessagesTotalBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int newFollowerTotal;
    private int personMessageTotal;
    private int sysMessageTotal;

    public int getNewFollowerTotal() {
        return newFollowerTotal;
    }

    public void setNewFollowerTotal(int newFollowerTotal) {
        this.newFollowerTotal = newFollowerTotal;
    }

    public int getPersonMessageTotal() {
        return personMessageTotal;
    }

    public void setPersonMessageTotal(int personMessageTotal) {
        this.personMessageTotal = personMessageTotal;
    }

    public int getSysMessageTotal() {
        return sysMessageTotal;
    }

    public void setSysMessageTotal(int sysMessageTotal) {
        this.sysMessageTotal = sysMessageTotal;
    }

}
