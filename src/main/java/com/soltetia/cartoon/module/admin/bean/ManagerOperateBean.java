/*
 * Serializable holder of one boolean flag, read and written through a plain getter and setter; it
 * stays false until set.
 */
package com.soltetia.cartoon.module.admin.bean;

import java.io.Serializable;

/**
 * Response of `audit/managerOperate`: whether the moderator action succeeded.
 */
public class ManagerOperateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
