/*
 * Holds one third-party account row as four plain fields (account type, bind state, logo int and
 * display name), set after construction and read back unchanged.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A third-party account row of the binding screen.
 */
public class ThirdAccountEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int accountType;
    /**
     * An int rather than a boolean; it reads 0 until set, and nothing here limits its values.
     */
    private int isBind;
    private int logoId;
    private String thirdName;

    public ThirdAccountEntity() {
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getLogoId() {
        return logoId;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

}
