/*
 * Reads the hardware address of the interface named wlan0 (case-insensitive) and joins its bytes
 * as uppercase hex with colons, so a six-byte address becomes 17 characters such as
 * 0A:1B:2C:3D:4E:5F. A missing interface, a missing address or any exception gives an empty
 * string.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备 MAC 地址（wlan0），取不到时为空串
 */
public class DeviceMacUtil {

    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                // Returns at once, so no later interface is looked at once wlan0 has been found.
                if (mac == null || mac.length == 0) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // %02X on a byte prints two digits for negative values too, so -1 becomes FF.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.error("getMacAddress: " + e);
        }
        return "";
    }
}
