/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ImagePagerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * By the JavaBeans rule getP/setP name this property p, lowercase, while the field itself is
     * P.
     */
    private int P;
    private List<String> acronymsUrls;
    /**
     * The getter isGamePage() names the property gamePage, while setIsGamePage names it
     * isGamePage, so bean tools can see two different names for this one field.
     */
    private boolean isGamePage;
    private List<String> ul;

    public int getP() {
        return P;
    }

    public void setP(int P) {
        this.P = P;
    }

    public List<String> getAcronymsUrls() {
        return acronymsUrls;
    }

    public void setAcronymsUrls(List<String> acronymsUrls) {
        this.acronymsUrls = acronymsUrls;
    }

    public boolean isGamePage() {
        return isGamePage;
    }

    public void setIsGamePage(boolean isGamePage) {
        this.isGamePage = isGamePage;
    }

    public List<String> getUl() {
        return ul;
    }

    public void setUl(List<String> ul) {
        this.ul = ul;
    }

}
