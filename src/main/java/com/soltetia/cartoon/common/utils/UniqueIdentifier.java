/*
 * Reads the device-unique-id property from a MediaDrm session for a fixed DRM scheme UUID and
 * returns its bytes as text, or an empty string on any failure.
 */
package com.soltetia.cartoon.common.utils;

import android.media.MediaDrm;
import android.os.Build;

import java.util.UUID;

/**
 * 设备唯一标识
 */
public class UniqueIdentifier {

    /**
     * 通过Widevine DRM获取设备唯一ID，获取失败返回空串
     */
    public static String getDeviceUniqueId() {
        UUID widevineUUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);

        MediaDrm mediaDrm = null;
        final String widevineId;
        try {
            // Throws when the scheme is unsupported, and the catch below turns that into an empty
            // result.
            mediaDrm = new MediaDrm(widevineUUID);
            byte[] widevineIdArray = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            if (widevineIdArray == null || widevineIdArray.length <= 0) return "";
            StringBuilder widevineIdBuffer = new StringBuilder();
            int widevineIdLength = widevineIdArray.length - 1;
            // Bytes are written as signed decimals separated by commas, so bytes 1, -2 and 3 give
            // "1,-2,3".
            for (int i = 0; i < widevineIdArray.length; i++) {
                widevineIdBuffer.append(widevineIdArray[i]);
                if (i != widevineIdLength) {
                    widevineIdBuffer.append(",");
                }
            }
            widevineId = widevineIdBuffer.toString();
            return widevineId;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after both returns inside the try as well, so the session is released on every
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mediaDrm != null)
                    mediaDrm.release();
            } else {
                if (mediaDrm != null)
                    mediaDrm.release();
            }
        }
        return "";
    }
}
