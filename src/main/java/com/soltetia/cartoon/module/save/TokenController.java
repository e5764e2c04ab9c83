/*
 * Obtains and refreshes access tokens for the anonymous user and the logged-in user through
 * MHRApiClient, saving results through UserInfoController and SaveObjectController.
 * requestAnonymousToken sends a list of encrypted device identifiers and stores the anonymous user
 * that comes back. The two refresh methods run only when the saved user has no token. They report
 * the device registration and then save the returned token, request a new anonymous token, or
 * reset to the login screen when the server answers with code 1. AdUtil.initApplovinConfig runs
 * again after each change to the anonymous user and after a reset.
 */
package com.soltetia.cartoon.module.save;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetRgtBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 空token申请 控制器
 */
public class TokenController {
    /**
     * 申请空token
     */
    public static void requestAnonymousToken(){
        MHRApiClient.createAnonymousUserV2(new MHRCallbackListener<MHRAnonyUserBean>()  {
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                // The parameters built by the base listener are extended with a keys entry.
                Map<String, Object> appParamsMap = super.onAsyncPrePostParams();
                try {
                    // Each identifier that is not blank becomes a map holding its DES-encrypted
                    // value and its keyType code. Blank identifiers are skipped, so the list can
                    // end up empty. The codes in order are device info 0, MAC 1, Android id 2, SIM
                    // serial 3 and UUID -1.
                    ArrayList<Map<String, String>> keys = new ArrayList<Map<String, String>>();
                    // 0
                    String imei = DeviceInfoUtil.getDeviceInfo();
                    // This map is created before the blank check, but it is added to keys only
                    // when the device info is present.
                    Map<String, String> imeiKeys = new HashMap<String, String>();
                    if (!StringUtils.isBlank(imei)) {
                        imeiKeys.put("key", DESHelper.encrypt(imei, "YOUR_DES_KEY"));
                        imeiKeys.put("keyType", "0");
                        keys.add(imeiKeys);
                        Logger.info("KEY_TYPE_IMEI");
                    }
                    // 1
                    String macAddress = DeviceInfoUtil.getMacAddress();
                    if (!StringUtils.isBlank(macAddress)) {
                        Map<String, String> keyMap = new HashMap<String, String>();
                        keyMap.put("key", DESHelper.encrypt(macAddress, "YOUR_DES_KEY"));
                        keyMap.put("keyType", "1");
                        keys.add(keyMap);
                        Logger.info("KEY_TYPE_MAC");
                    }
                    // 2
                    String androidId = DeviceInfoUtil.getAndroidId();
                    if (!StringUtils.isBlank(androidId)) {
                        Map<String, String> keyMap = new HashMap<String, String>();
                        keyMap.put("key", DESHelper.encrypt(androidId, "YOUR_DES_KEY"));
                        keyMap.put("keyType", "2");
                        keys.add(keyMap);
                        Logger.info("KEY_TYPE_ANDROID_ID");
                    }
                    // 3
                    String simSerialNumber = DeviceInfoUtil.getSimSerial();
                    if (!StringUtils.isBlank(simSerialNumber)) {
                        Map<String, String> keyMap = new HashMap<String, String>();
                        keyMap.put("key", DESHelper.encrypt(simSerialNumber, "YOUR_DES_KEY"));
                        keyMap.put("keyType", "3");
                        keys.add(keyMap);
                        Logger.info("KEY_TYPE_SN");
                    }
                    // -1
                    String uuid = DeviceInfoUtil.getUuid();
                    if (!StringUtils.isBlank(uuid)) {
                        Map<String, String> keyMap = new HashMap<String, String>();
                        keyMap.put("key", DESHelper.encrypt(uuid, "YOUR_DES_KEY"));
                        keyMap.put("keyType", "-1");
                        keys.add(keyMap);
                        Logger.info("KEY_TYPE_UUID");
                    }
                    appParamsMap.put("keys", keys);
                    return appParamsMap;
                } catch (Exception e) {
                    // If a lookup or an encryption throws, the error is logged and reported
                    // through onCustomException, the request is cancelled, and null is returned in
                    // place of the parameter map.
                    Logger.errorException(e);
                    onCustomException("AppCodeException", e.getMessage());
                    cancel();
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(MHRAnonyUserBean anonyUserBean) {
                // A null body is ignored. Otherwise the anonymous user is saved and the ad
                // configuration is initialised again.
                if (anonyUserBean == null) {
                    return;
                }

                UserInfoController.saveAnonyUser(anonyUserBean);
                AdUtil.initApplovinConfig();
            }

            // Empty handlers: custom exceptions and request failures are not acted on, and nothing
            // is saved.
            @Override
            public void onCustomException(String failureType, String failureMsg) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

    /**
     * 重置到未登陆的情况下
     * 用于异常情况的处理
     */
    public static void resetToLogin(){
        // User info is cleared before the ad configuration is initialised again and the login
        // screen opens.
        UserInfoController.clearUserInfo();
        AdUtil.initApplovinConfig();
        Intent intent = new Intent(ManhuarenApplication.getInstance(), LoginRegisterActivity.class);
        // The activity is started from the application context rather than an Activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startContextActivity(ManhuarenApplication.getInstance(), intent);

    }

    private static void startContextActivity(Context c, Intent intent) {
        if (intent == null) {
            return;
        }
        c.startActivity(intent);
    }

    /**
     * 更新空token
     */
    public static void refreshAnonyToken() {
        // Declared final because the callback below reads it and later stores the new token on
        // this same object.
        final MHRAnonyUserBean anonyUser = UserInfoController.getAnonyUser();
        // Runs only when an anonymous user is stored and it has no token result. Otherwise nothing
        // is sent.
        if (anonyUser != null && anonyUser.getTokenResult() == null) {
            String deviceInfo = DeviceInfoUtil.getDeviceInfo();
            // The user id is sent as a string, and the user type is sent as "0" for the anonymous
            // user.
            MHRApiClient.reportDeviceRegistration("" + anonyUser.getUserId(), "" + 0, deviceInfo, new MHRCallbackListener<GetRgtBean>() {
                @Override
                public void onAsyncPreSuccess(GetRgtBean getRgtBean) {
                    if (getRgtBean == null) {
                        return;
                    }
                    // 1 用户不存在 请空token
                    if (1 == getRgtBean.getCode()) {
                        requestAnonymousToken();
                        return;
                    }
                    // 看是否有空token
                    if (getRgtBean.getTokenResult() == null || StringUtils.isBlankObject(getRgtBean.getTokenResult().getParameter())
                            || StringUtils.isBlankObject(getRgtBean.getTokenResult().getScheme())) {
                        // 没有就偷偷的继续吧~
                        return;
                    }
                    // 更新保存的用户信息
                    anonyUser.setTokenResult(getRgtBean.getTokenResult());
                    // The token is kept only if both its parameter and its scheme are present. The
                    // updated anonymous user is then saved and the ad configuration initialised
                    // again.
                    UserInfoController.saveAnonyUser(anonyUser);
                    AdUtil.initApplovinConfig();
                }

                @Override
                public void onCustomException(String failureType, String failureMsg) {
                }

                @Override
                public void onFailure(HttpException e) {
                }
            });
        }
    }

    /**
     * 更新用户token
     */
    public static void refreshUserToken() {
        final MHRUserBean user = UserInfoController.getUser();
        if (user != null && user.getTokenResult() == null) {
            String deviceInfo = DeviceInfoUtil.getDeviceInfo();
            // Same flow as refreshAnonyToken, but it sends the user's own type, and a code-1
            // answer resets to login instead of requesting an anonymous token.
            MHRApiClient.reportDeviceRegistration("" + user.getUserId(), "" + user.getUserType(), deviceInfo, new MHRCallbackListener<GetRgtBean>() {
                @Override
                public void onAsyncPreSuccess(GetRgtBean getRgtBean) {
                    if (getRgtBean == null) {
                        return;
                    }
                    // 1 用户不存在
                    if (1 == getRgtBean.getCode()) {
                        resetToLogin();
                        return;
                    }
                    // 看是否有空token
                    if (getRgtBean.getTokenResult() == null || StringUtils.isBlankObject(getRgtBean.getTokenResult().getParameter())
                            || StringUtils.isBlankObject(getRgtBean.getTokenResult().getScheme())) {
                        // 没有就偷偷的继续吧~
                        return;
                    }
                    // 更新保存的用户信息
                    user.setTokenResult(getRgtBean.getTokenResult());
                    // Saved through SaveObjectController. Unlike the anonymous path, the ad
                    // configuration is not initialised again here.
                    SaveObjectController.saveUser(user);
                }

                @Override
                public void onCustomException(String failureType, String failureMsg) {
                }

                @Override
                public void onFailure(HttpException e) {
                }
            });
        }
    }
}
