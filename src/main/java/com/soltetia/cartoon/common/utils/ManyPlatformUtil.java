/*
 * Builds the nested HashMap request parameters for ad requests: ad-place, location, device,
 * network and user-agent sections, each from its own static factory. Device and app details come
 * from Build, the application instance, shared preferences and two DeviceInfoUtil classes. The
 * device section nests a device-ID map, and the user-agent section nests an app map. Each factory
 * catches any exception from a getter and logs it through Logger. It then returns whatever keys
 * were put before the failure, except createAdPlaceParams, which returns null.
 */
package com.soltetia.cartoon.common.utils;

import android.content.res.Configuration;
import android.os.Build;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class ManyPlatformUtil {

    /**
     * True for the LARGE and XLARGE screen-size buckets. The mask keeps only the size bits, so a
     * value of 3 or 4 passes and NORMAL (2) or SMALL (1) fails.
     */
    public static boolean isTablet() {
        return (ManhuarenApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Classifies the device from its user agent as "0" phone, "1" tablet or "-1" unknown, and
     * createDeviceParams stores the result under "type". A user agent containing both "Android"
     * and "Mobile" counts as a phone at once. One with "Android" but no "Mobile" falls back to
     * isTablet, so a large screen gives "1" and any other screen "0".
     */
    public static String getNetworkType() {
        String userAgent = com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getUserAgent();
        if (StringUtils.isBlank(userAgent)) {
            return "-1"; //未知
        }
        String type = "";
        if (userAgent.contains("Mobile") && userAgent.contains("Android")) {//安卓手机
            type = "0";
        } else if (userAgent.contains("Android")) { //安卓平板
            if (isTablet()) {
                type = "1";
            } else {
                type = "0";
            }
        } else {
            type = "-1";  //未知
        }
        return type;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * @param adword     所请求的广告数量
     * @param adplace_id 广告位ID
     * @param width      广告位宽度
     * @param height     广告位高度
     */
    public static HashMap<String, Object> createAdPlaceParams(int adword, String adplace_id, int width, int height) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        try {
            params.put("adwords", adword);
            params.put("adplace_id", adplace_id);
            params.put("width", width);
            params.put("height", height);
        } catch (Exception e) {
            // Unlike the other factories, a failure here yields null rather than a partly filled
            // map, so callers must check for null.
            Logger.debugException(e);
            return null;
        }
        return params;
    }

    public static HashMap<String, Object> createAdPlacesParams(ArrayList<HashMap<String, Object>> adplaces) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        try {
            params.put("adplaces", adplaces);
        } catch (Exception e) {
            Logger.debugException(e);
        }
        return params;
    }

    /**
     * @param longitude 经度
     * @param latitude  纬度
     */
    public static HashMap<String, Object> createLocationParams(String longitude, String latitude) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        try {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } catch (Exception e) {
            Logger.debugException(e);
        }
        return params;
    }

    /**
     * device参数
     *
     * @param orientation 横竖屏
     */
    public static HashMap<String, Object> createDeviceParams(String orientation) {
        HashMap<String, Object> device = new HashMap<>();
        try {
            // The value is the map from createDeviceIdParams, so mac, adid, gadid and imei sit one
            // level below the device section.
            device.put("deviceid", createDeviceIdParams());
            device.put("type", ManyPlatformUtil.getNetworkType());
            device.put("os_type", "1");
            device.put("os_version", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getOsVersion());
            device.put("brand", getBrand());
            device.put("model", getModel());
            device.put("screen_width", ManhuarenApplication.getScreenWidth());
            device.put("screen_height", ManhuarenApplication.getScreenHeight());
            device.put("orientation", orientation);
            // Density is sent as a string, while screen width and height go in as returned.
            device.put("screen_density", ManhuarenApplication.getDensity()+"");
            device.put("lan", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getLanguage());
        } catch (Exception e) {
            Logger.debugException(e);
        }
        return device;
    }

    /**
     * app参数
     */
    private static HashMap<String, Object> createAppParams() {
        HashMap<String, Object> app = new HashMap<>();
        try {
            // appid is always sent as an empty string.
            app.put("appid", "");
            app.put("appname", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getAppName());
            app.put("pkgname", ManhuarenApplication.getInstance().getAppPackageName());
        } catch (Exception e) {
            Logger.debugException(e);
        }
        return app;
    }

    /**
     * network参数
     */
    public static HashMap<String, Object> createNetworkParams() {
        HashMap<String, Object> network = new HashMap<String, Object>();
        try {
            network.put("ip", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getIp());
            network.put("type", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getNetType());
            network.put("nop", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getOperator());
        } catch (Exception e) {
            Logger.debugException(e);
        }
        return network;
    }


    /**
     * user_agent参数
     */
    public static HashMap<String, Object> createUserAgentParams() {
        HashMap<String, Object> userAgentParams = new HashMap<String, Object>();
        try {
            userAgentParams.put("type", "1");
            // Nests the app section from createAppParams under "app"; "type" is the fixed string
            // "1".
            userAgentParams.put("app", createAppParams());
            userAgentParams.put("user_agent", com.soltetia.cartoon.module.xfad.DeviceInfoUtil.getUserAgent());
        } catch (Exception e) {
            Logger.debugException(e);
        }
        return userAgentParams;
    }


    /**
     * deviceId参数
     */
    private static HashMap<String, Object> createDeviceIdParams() {
        HashMap<String, Object> deviceId = new HashMap<String, Object>();
        try {
            // The advertising ID is only read from shared preferences, not fetched here, and is an
            // empty string when nothing was stored.
            String gadid = SaveSharedPerencesController.getStringOrDefault("google_advertising_id","");
            // The unqualified DeviceInfoUtil is the class in this package, not the xfad class used
            // by the public factories.
            deviceId.put("mac", DeviceInfoUtil.getMacAddress());
            deviceId.put("adid", DeviceInfoUtil.getAndroidId());
            deviceId.put("gadid", gadid);
            deviceId.put("imei", DeviceInfoUtil.getDeviceId());
        } catch (Exception e) {
            Logger.debugException(e);
        }
        return deviceId;
    }

    /**
     * 广告type
     */
    public abstract static class AdType {
        /**
         * Holds only int constants; being abstract, it cannot be instantiated directly.
         */
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_FOUR = 4;
        public static final int TYPE_FIVE = 5;
        public static final int TYPE_NINE = 9;
    }
}
