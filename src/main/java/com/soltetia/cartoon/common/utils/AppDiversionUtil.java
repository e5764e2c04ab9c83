/*
 * Prepares a prompt that points to another app. It shows the status text and progress bar, and
 * when that app is installed it turns the status text into an open button. The click runs the
 * configured route, through RouterUtil for in-app routes or as a view intent; with no route it
 * launches the app by its package.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.AppDiversion;

/**
 * Title:应用导流状态工具
 */
public class AppDiversionUtil {
    /**
     * Description 设置导流的相关状态
     */
    public static boolean bindDiversionView(final Context context, Dialog mExitDialog, final AppDiversion diversion, TextView
            statusText_, ProgressBar progressBar_) {
        // Nothing is kept after the call. The result is true whenever
        // diversion is non-null, installed or not. The open action is wired only when the app is
        // installed.
        boolean isOpenDiversion = false;
        if (diversion != null) {
            // A missing package name falls back to a fixed default package.
            final String packageName = StringUtils.emptyToDefault(diversion.getAppPackageName(), "com.manga.mangax");
            if (statusText_ != null) {
                statusText_.setVisibility(View.VISIBLE);
            }
            if (progressBar_ != null) {
                // The progress bar is reset to 0 whether or not the app is installed.
                progressBar_.setVisibility(View.VISIBLE);
                progressBar_.setProgress(0);
            }

            boolean isInstalled = AppUtil.isAppInstalled(context, packageName);
            isOpenDiversion = true;
            // When the app is not installed, the status text stays visible with no new text and no
            // click listener.
            if (isInstalled) {
                if (statusText_ != null) {
                    statusText_.setText(R.string.str_d_progress_info_open);
                    statusText_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //运营配置了跳转页面
                            if (!StringUtils.isBlank(diversion.getRouteUrl())) {
                                //如果是app内部页面
                                if (diversion.getRouteUrl().startsWith("manhuaren_mhrread://")) {
                                    // In-app routes go to RouterUtil with the route params
                                    // unchanged.
                                    RouterUtil.openRoute(context, diversion.getRouteUrl(), diversion.getRouteParams());
                                } else {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(StringUtils.toStringOrEmpty(diversion.getRouteUrl()) + "/" + StringUtils
                                                .toStringOrEmpty(diversion.getRouteParams())));
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        // If starting the view intent throws, the route is retried
                                        // through RouterUtil.
                                        RouterUtil.openRoute(context, diversion.getRouteUrl(), diversion.getRouteParams());
                                    }
                                }
                            }
                            //打开app
                            else {
                                try {
                                    // When the app has no launch intent, or the lookup throws, the
                                    // click does nothing.
                                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                                    if (launchIntent != null) {
                                        context.startActivity(launchIntent);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }
            }
        }
        return isOpenDiversion;
    }

}
