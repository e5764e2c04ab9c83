package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.X18Model;

/**
 * 限制级内容确认记录（x18_cookie_table）：确认后 12 小时内不再询问
 * The user's confirmation to open an adult-rated manga; it holds for 12 hours.
 */
public class X18Controller {

    private X18Controller() {
    }

    /**
     * X18Model.getCookieState: 0 no record, 1 within 12 hours, 2 older
     */
    public static boolean isConfirmed(int mangaId) {
        return X18Model.getCookieState(UserInfoController.getUserId(), mangaId) == 1;
    }

    public static void setConfirmed(int userId, int mangaId) {
        X18Model.saveCookie(userId, mangaId, System.currentTimeMillis());
    }
}
