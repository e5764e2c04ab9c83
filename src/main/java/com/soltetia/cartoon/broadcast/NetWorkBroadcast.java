/*
 * On each connectivity change, shows a non-Wi-Fi warning and starts the download service when
 * download tasks exist and data migration has not happened. AppConfig.launchCount carries the last
 * seen network state from one broadcast to the next.
 */
package com.soltetia.cartoon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DataMigrationKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.services.DownloadService;

public class NetWorkBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("onReceive: " + intent.toString());
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			int networkState = AppUtil.getNetworkState(context);
			Logger.info("networkState: " + networkState);
			// The tip shows only when the new state is not 1 and the stored state was -1 or 1;
			// e.g. going from 1 to 2 shows it, but a later change from 2 to 3 does not, because
			// launchCount already holds 2.
			if (networkState != 1 && (AppConfig.launchCount == -1 || AppConfig.launchCount == 1)
					&& AppUtil.shouldShowNoWifiTip(context) && ManhuarenApplication.isRead) {
				//非wifi网络时提示
				ToastUtils.showResourceDurationToast(R.string.str_r_no_wifi, Toast.LENGTH_LONG);
			}
			// Stored after the check, so the next broadcast compares against this state.
			AppConfig.launchCount = networkState;

			// 有下载任务且数据未迁移时启动下载服务
			if (DownloadMangaChanger.getInstance().hasDownloadTask() && !DataMigrationKt.isMigrated()) {
				Intent mIntent = new Intent(context, DownloadService.class);
				context.startService(mIntent);
			}
		}
	}
}
