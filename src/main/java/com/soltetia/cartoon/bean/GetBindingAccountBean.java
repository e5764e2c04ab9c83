/*
 * Response model that fastjson fills from the answer of user/getBindingAccount; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBindingAccountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetBindingAccountBean.HadBind> bindingAccounts;

    public ArrayList<GetBindingAccountBean.HadBind> getBindingAccounts() {
        return bindingAccounts;
    }

    public void setBindingAccounts(ArrayList<GetBindingAccountBean.HadBind> bindingAccounts) {
        this.bindingAccounts = bindingAccounts;
    }

    public static class HadBind implements Serializable {

        private static final long serialVersionUID = 1L;

        private int bindType;

        public int getBindType() {
            return bindType;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }

    }
}
