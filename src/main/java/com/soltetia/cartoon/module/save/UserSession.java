/*
 * Static access to the current user id, read from UserInfoController.
 */
package com.soltetia.cartoon.module.save;

/**
 * 当前会话的用户 id
 */
public class UserSession {

    private UserSession() {
    }

    public static int getUserId() {
        return UserInfoController.getUserId();
    }
}
