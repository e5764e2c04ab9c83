/*
 * Reads device identifiers and picks one stable ID for the app. getDeviceInfo returns the stored
 * value when there is one. Otherwise it tries the telephony device ID (UniqueIdentifier on Android
 * 10 and later), then the MAC address, then UniqueIdentifier, then the Android ID, and persists
 * the first non-blank result through SavePropertiesController. Telephony reads return an empty
 * string when READ_PHONE_STATE is missing or the call throws. getUuid separately keeps a random
 * UUID in shared preferences.
 */
package com.soltetia.cartoon.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.xfad.PermissionUtil;

import java.util.UUID;

public class DeviceInfoUtil {
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_FIRST = 1;
    public static final int STATUS_SECOND = 2;
    public static final int STATUS_THIRD = 3;
    private static String cachedDeviceInfo = "";
    /**
     * 获取Android手机的android ID
     *
     * @return AndroidID;
     */
    public static String getAndroidId() {
        return readAndroidId(ManhuarenApplication.getInstance());
    }

    private static String readAndroidId(Context context) {
        // Reads the Settings.Secure.ANDROID_ID key through Settings.System with the application's
        // content resolver.
        return Settings.System.getString(ManhuarenApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获得设备ID（Android 10 及以上返回 UniqueIdentifier 的标识）
     */
    public static String getDeviceId() {
        // From Android 10 the telephony path is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return UniqueIdentifier.getDeviceUniqueId();
        }
        return readDeviceId(ManhuarenApplication.getInstance());
    }

    private static String readDeviceId(Context context) {
        // READ_PHONE_STATE must be allowed both by PermissionUtil and, where runtime permissions
        // apply, by the platform grant; otherwise an empty string is returned.
        if (!PermissionUtil.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        if (AppUtil.isRuntimePermissionRequired() && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // Any exception, including one from a null TelephonyManager, is swallowed and yields an
        // empty string.
        try {
            TelephonyManager telecomManager = null;
            telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telecomManager.getDeviceId();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获得设备ID
     */
    public static String getDeviceInfo() {
        // A stored value wins over the in-memory one; the current cache is only the default used
        // when nothing is stored.
        cachedDeviceInfo = SavePropertiesController.getStringOrDefault("deveice_info_config", cachedDeviceInfo);
        if (StringUtils.isBlankObject(cachedDeviceInfo)) {
            String deviceInfo = getDeviceId();
            if (TextUtils.isEmpty(deviceInfo)) {
                deviceInfo = getMacAddress();
            }
            // The placeholder MAC string is treated like an empty result, though getMacAddress
            // already blanks it.
            if (TextUtils.isEmpty(deviceInfo) || "02:00:00:00:00:00".equals(deviceInfo)) {
                deviceInfo = UniqueIdentifier.getDeviceUniqueId();
            }
            if (TextUtils.isEmpty(deviceInfo)) {
                deviceInfo = getAndroidId();
            }
            cachedDeviceInfo = deviceInfo;
            // Only a non-blank ID is stored, so a failed lookup is retried on the next call.
            if(!StringUtils.isBlankObject(cachedDeviceInfo)){
                SavePropertiesController.putString("deveice_info_config",cachedDeviceInfo);
            }
            return cachedDeviceInfo;
        } else {
            return cachedDeviceInfo;
        }
    }

    /**
     * 获取 MAC 地址
     */
    public static String getMacAddress() {
        String macAddress = "";
        macAddress = readMacAddress(ManhuarenApplication.getInstance());
        // This fixed address is replaced by an empty string so callers fall through to other
        // identifiers.
        if (TextUtils.equals(macAddress, "02:00:00:00:00:00")) {
            macAddress = "";
        }
        Logger.debug("mac: " + macAddress);
        return macAddress;
    }

    private static String readMacAddress(Context context) {
        return DeviceMacUtil.getMacAddress(context);
    }

    /**
     * 获取SIM卡的序列号
     */
    public static String getSimSerial() {
        return readSimSerial(ManhuarenApplication.getInstance());
    }

    private static String readSimSerial(Context context) {
        // From Android 10 the SIM serial is never read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (!PermissionUtil.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        if (AppUtil.isRuntimePermissionRequired()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager telecomManager = null;
            telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telecomManager.getSimSerialNumber();
        } catch (Exception e) {
        }

        return "";
    }

    public static String getUuid() {
        // Generated once and reused: a blank stored value triggers a new random UUID, which is
        // written back so later calls return the same one.
        String uuid = SaveSharedPerencesController.getString("uuid_info_config");
        if (StringUtils.isBlank(uuid)) {
            uuid = UUID.randomUUID().toString();
            SaveSharedPerencesController.putString("uuid_info_config", uuid);
        }
        return uuid;
    }
}
