/*
 * Holds the hot-keyword list as beans: a version string beside a list of Key entries, each a
 * keyword and a highlight flag.
 */
package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `book/getHotKey`: the hot novel keywords (isHighLight marks the highlighted
 * ones) and the list version.
 */
public class TxtGetHotKeyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TxtGetHotKeyBean.Key> hotKeys;
    private String version;

    public List<TxtGetHotKeyBean.Key> getHotKeys() {
        return hotKeys;
    }

    public void setHotKeys(List<TxtGetHotKeyBean.Key> hotKeys) {
        this.hotKeys = hotKeys;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Key declares no serialVersionUID, so its computed one changes whenever its fields change.
     */
    public static class Key implements Serializable {
        private String hotKey;
        private boolean isHighLight;

        public Key() {
        }

        public String getHotKey() {
            return hotKey;
        }

        public void setHotKey(String hotKey) {
            this.hotKey = hotKey;
        }

        /**
         * Under JavaBeans naming this getter and setter pair exposes a property called
         * isHighLight, not highLight; an unset flag reads false.
         */
        public boolean getIsHighLight() {
            return isHighLight;
        }

        public void setIsHighLight(boolean isHighLight) {
            this.isHighLight = isHighLight;
        }

    }

}
