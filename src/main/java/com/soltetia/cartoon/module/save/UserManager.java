/*
 * Static shortcuts for the current user id; both getters return UserInfoController.getUserId()
 * unchanged.
 */
package com.soltetia.cartoon.module.save;

/**
 * 当前用户 id 的简便入口
 */
public class UserManager {

    private UserManager() {
    }

    public static int getLoginId() {
        return UserInfoController.getUserId();
    }

    public static int getSelfUserId() {
        return UserInfoController.getUserId();
    }
}
