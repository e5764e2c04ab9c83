package com.soltetia.cartoon.module.http.util;

import com.brinotor.http.core.AjaxParams;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * 公共请求参数
 * Params every request carries: gui (current user id), gak (anonymous user id), gav (app version),
 * gdi (device key), gpn (package name) and gts (client time). The user's token is not among them:
 * it goes in the Authorization header (HttpHeadUtils). The web pages get the same set.
 */
public class HttpParamsUtils {

    private HttpParamsUtils() {
    }

    /**
     * 接口请求：加在 url 参数里
     */
    public static void appendCommonParams(AjaxParams params) {
        if (params == null) {
            return;
        }
        params.put("gui", String.valueOf(UserInfoController.getUserId()));
        params.put("gak", String.valueOf(UserInfoController.getAnonymousUserId()));
        params.put("gav", ManhuarenApplication.APP_VERSION);
        params.put("gdi", DeviceInfoUtil.getDeviceInfo());
        params.put("gpn", ManhuarenApplication.getInstance().getAppPackageName());
        params.put("gts", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 网页：与接口相同的公共参数
     */
    public static void addCommonParams(AjaxParams params) {
        appendCommonParams(params);
    }
}
