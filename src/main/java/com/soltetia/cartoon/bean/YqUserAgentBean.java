/*
 * Collects the short-named fields of a user-agent record as a Serializable, Cloneable value. Each
 * field is set and read through plain accessors, except installation, whose getter first consults
 * InstallFlagManager. clone gives a field-by-field copy that callers can change without touching
 * the original.
 */
package com.soltetia.cartoon.bean;

import android.text.TextUtils;

import com.soltetia.cartoon.common.utils.InstallFlagManager;

import java.io.Serializable;

/**
 * 功能描述:UserAgent bean
 */

public class YqUserAgentBean implements Serializable, Cloneable {

    private static final long serialVersionUID = 5968765000244175923L;

    private String ln;
    private String cy;
    private String le;
    /**
     * os starts at 1, at at -1 and st at 0, so a freshly built bean already carries these values;
     * nt has no initializer and starts at the int default 0.
     */
    private int os = 1;
    private String ov;
    private String av;
    private int at = -1;
    private String di;
    private String rn;
    private String cl;
    private String fcl;
    private String fut;
    private String lut;
    private String pi;
    private String pt;
    private String dm;
    private int nt;
    private int st = 0;
    private String ft;
    private String ciso;
    /**
     * Written both by setInstallation and by getInstallation itself, so its stored value can
     * change during a read.
     */
    private String installation;

    public int getAt() {
        return at;
    }

    public String getAv() {
        return av;
    }

    public String getCiso() {
        return ciso;
    }

    public String getCl() {
        return cl;
    }

    public String getCy() {
        return cy;
    }

    public String getDi() {
        return di;
    }

    public String getDm() {
        return dm;
    }

    public String getFcl() {
        return fcl;
    }

    public String getFt() {
        return ft;
    }

    public String getFut() {
        return fut;
    }

    public String getInstallation() {
        // a stored install flag takes precedence over the set value
        String flag = InstallFlagManager.getOfficialFlag();
        if (!TextUtils.isEmpty(flag)) {
            // The flag is written into the field, not just returned. It stays there after
            // InstallFlagManager later reports an empty flag, and while the flag is non-empty any
            // value stored by setInstallation is replaced on the next get.
            installation = flag;
        }
        // With no flag and no earlier setInstallation call this returns null.
        return installation;
    }

    public String getLe() {
        return le;
    }

    public String getLn() {
        return ln;
    }

    public String getLut() {
        return lut;
    }

    public int getNt() {
        return nt;
    }

    public int getOs() {
        return os;
    }

    public String getOv() {
        return ov;
    }

    public String getPi() {
        return pi;
    }

    public String getPt() {
        return pt;
    }

    public String getRn() {
        return rn;
    }

    public int getSt() {
        return st;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public void setCiso(String ciso) {
        this.ciso = ciso;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public void setCy(String cy) {
        this.cy = cy;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFcl(String fcl) {
        this.fcl = fcl;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    public void setFut(String fut) {
        this.fut = fut;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public void setLe(String le) {
        this.le = le;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public void setLut(String lut) {
        this.lut = lut;
    }

    public void setNt(int nt) {
        this.nt = nt;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public void setSt(int st) {
        this.st = st;
    }

    @Override
    public String toString() {
        return "YqUserAgentBean{" +
                "ln='" + ln + '\'' +
                ", cy='" + cy + '\'' +
                ", le='" + le + '\'' +
                ", os=" + os +
                ", ov='" + ov + '\'' +
                ", av='" + av + '\'' +
                ", at=" + at +
                ", di='" + di + '\'' +
                ", rn='" + rn + '\'' +
                ", cl='" + cl + '\'' +
                ", fcl='" + fcl + '\'' +
                ", fut='" + fut + '\'' +
                ", lut='" + lut + '\'' +
                ", pi='" + pi + '\'' +
                ", pt='" + pt + '\'' +
                ", dm='" + dm + '\'' +
                ", nt=" + nt +
                ", st=" + st +
                ", ft='" + ft + '\'' +
                '}';
    }

    /**
     * Object.clone copies every field as is. All fields are ints or Strings, so the copy shares no
     * mutable state with the original. The class implements Cloneable, so super.clone does not
     * throw here despite the declared exception.
     */
    @Override
    public YqUserAgentBean clone() throws CloneNotSupportedException {
        return (YqUserAgentBean)super.clone();
    }
}
