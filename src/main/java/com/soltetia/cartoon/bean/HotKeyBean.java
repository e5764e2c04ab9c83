/*
 * Response model that fastjson fills from the answer of book/getHotKey, search/getHotKey; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotKeyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String version;
    private ArrayList<String> hotkeys;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<String> getHotkeys() {
        return hotkeys;
    }

    public void setHotkeys(ArrayList<String> hotkeys) {
        this.hotkeys = hotkeys;
    }

}
