package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

/**
 * Response of `book/setTopBook`: whether pinning the book on the shelf succeeded.
 */
public class SetTopBookBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int isSuccess;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
    @Override
    public String toString() {
        return "SetTopBookBean{isSuccess=" + isSuccess + "}";
    }
}
