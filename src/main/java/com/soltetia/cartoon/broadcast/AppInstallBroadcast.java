/*
 * Listens for package install and removal broadcasts and updates the game download record for that
 * package. Removal sets the installed flag to "6"; any other action sets "5" and raises the
 * refresh flag. The record is then saved.
 */
package com.soltetia.cartoon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

/**
 * 应用安装 / 卸载广播：更新游戏下载记录的安装状态（"5" 已安装，"6" 已下载未安装）
 */
public class AppInstallBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri data = intent.getData();
        // For a package: URI the scheme-specific part is the bare package name, which is the key
        // for the lookup below.
        String packageName = data.getSchemeSpecificPart();
        if (StringUtils.isBlank(packageName)) {
            return;
        }
        // Packages with no download record are ignored.
        GameDownloadBean bean = GameDownloadController.getGameDownloadByPackage(packageName);
        if (bean == null) {
            return;
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            bean.setApkIsInstalled("6");
        } else {
            bean.setApkIsInstalled("5");
            bean.setIsInstalledRefresh(true);
        }
        GameDownloadController.updateGameDownload(bean);
    }
}
