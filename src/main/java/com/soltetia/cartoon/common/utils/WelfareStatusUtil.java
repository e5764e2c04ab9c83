/*
 * Converts a welfare item's status code into the local state code for the welfare page. It
 * combines the code with whether the package is installed, whether its downloaded apk is present
 * and whether the reward was recorded as claimed.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;

import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

import java.io.File;

/**
 * 福利状态
 */
public class WelfareStatusUtil {

    /**
     * 获取福利页面状态，根据安装、下载文件和领奖记录换算
     */
    public static int getWelfareStatus(Context context,String welfareId,String welfarePkg,String userWelfarePrefKey, int welfareStatus) {
        //安装包是否安装状态
        boolean isAppInstalled = AppUtil.isAppInstalled(context, welfarePkg);

        int welfareStatusFinal = 0;
        // Codes 2 to 5 map directly to 4, 8, 5 and 6, unknown codes give 0, and code 0 becomes 7
        // once the package is installed.
        switch (welfareStatus) {
            case 0:
                if (isAppInstalled) {
                    welfareStatusFinal = 7;
                } else {
                    welfareStatusFinal = 0;
                }
                break;
            // Codes 1 and 6 check in order: claimed reward (4), installed package (3), apk file in
            // the download folder (2), otherwise 1. Example: code 6, unclaimed, not installed,
            // file present gives 2.
            case 1:
            case 6:
                //文件是否存在状态
                String path = MHRDownloadFileManager.downloadDir + MHRDownloadFileManager.buildFileName(welfareId, "apk");
                File file = new File(path);
                boolean isFileCreated = file.exists();

                int receiveStatus = SaveSharedPerencesController.getReceiveReward(userWelfarePrefKey);
                if (receiveStatus == 1) {
                    //已领奖
                    welfareStatusFinal = 4;
                } else {
                    //未领奖
                    if (isAppInstalled) {
                        welfareStatusFinal = 3;
                    } else {
                        if (isFileCreated) {
                            welfareStatusFinal = 2;
                        } else {
                            welfareStatusFinal = 1;
                        }
                    }
                }
                break;
            case 2:
                welfareStatusFinal = 4;
                break;
            case 3:
                welfareStatusFinal = 8;
                break;
            case 4:
                welfareStatusFinal = 5;
                break;
            case 5:
                welfareStatusFinal = 6;
                break;
            default:
                welfareStatusFinal = 0;
                break;
        }
        return welfareStatusFinal;
    }
}
