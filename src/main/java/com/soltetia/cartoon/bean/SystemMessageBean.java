/*
 * Response model that fastjson fills from the answer of notification/systemMessages; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemMessageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<SystemMessageResultBean> result;

    public ArrayList<SystemMessageResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<SystemMessageResultBean> result) {
        this.result = result;
    }

}
