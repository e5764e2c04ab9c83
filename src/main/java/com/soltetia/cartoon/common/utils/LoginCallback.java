package com.soltetia.cartoon.common.utils;

/**
 * 第三方登录结果回调
 */
public interface LoginCallback {

    /**
     * 登录失败或取消，code 为登录类型
     */
    void onResult(int code);

    /**
     * 登录成功：code 为登录类型，后面是第三方账号的 openId、昵称和头像
     */
    void onResult(int code, String openId, String nickname, String headImgUrl);
}
