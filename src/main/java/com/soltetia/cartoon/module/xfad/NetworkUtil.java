/*
 * Reports the network type by reading the static AppConfig.launchCount, not by querying the
 * device. 1 maps to Wi-Fi, 2 to 2G, 3 to 3G, 4 to 4G and -1 to no network. Every other value, 0
 * included, gives the unknown type. The three methods read the same value, so their answers agree
 * with each other at any moment.
 */
package com.soltetia.cartoon.module.xfad;

import com.soltetia.cartoon.config.AppConfig;
import com.pelnonor.networkdetector.NetworkType;

public class NetworkUtil {


    /**
     * 是否快速网络，快速网络包括wifi和4g
     * @return 是否快速网络
     */
    public static boolean isFastNetwork(){

        // Combines the Wi-Fi code 1 and the 4G code 4; 2, 3, -1 and 0 all return false.
        return
                AppConfig.launchCount == 1
                || AppConfig.launchCount == 4;

    }

    /**
     * 是否是wifi
     * @return 是否是wifi
     */
    public static boolean isWifi() {
        // XFConsumeUtil.showDownloadConfirm checks the same code 1 directly to skip its
        // confirmation dialog.
        return AppConfig.launchCount == 1;
    }

    /**
     * 返回网络类型名称字串
     * @return 网络类型名称字串
     */
    public static String getNetworkTypeName() {

        // Preset to the unknown type so that 0 and any unlisted code, such as 7, return its name.
        NetworkType networkType = NetworkType.NETWORK_UNKNOWN;
        String networkTypeStr;
        networkTypeStr = networkType.toString();

        switch (AppConfig.launchCount) {
            case 2:
                networkType = NetworkType.NETWORK_2G;
                networkTypeStr = networkType.toString();
                break;
            case 3:
                networkType = NetworkType.NETWORK_3G;
                networkTypeStr = networkType.toString();
                break;
            case 4:
                networkType = NetworkType.NETWORK_4G;
                networkTypeStr = networkType.toString();
                break;
            case -1:
                networkType = NetworkType.NETWORK_NO;
                networkTypeStr = networkType.toString();
                break;
            case 1:
                networkType = NetworkType.NETWORK_WIFI;
                networkTypeStr = networkType.toString();
                break;
            case 0:
                networkTypeStr = networkType.toString();
                break;
            default:
                break;
        }

        return networkTypeStr;

    }

}
