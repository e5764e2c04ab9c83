/*
 * Drives the reader's bottom status strip: a clock and network label refreshed every 5 seconds,
 * battery percentage and a charging icon from the system battery broadcast, and progress, memory
 * and section texts supplied by callers. refresh uses ReadConfig.getShowSection to decide whether
 * the strip is shown. When it is, refresh registers the battery receiver and (re)starts the clock
 * runnable; otherwise hide unregisters the receiver, hides the view and stops the runnable. The
 * constructor calls refresh, so the strip is live as soon as it is built.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.AppConfig;

import java.util.Date;

public class ReadBottomInfoModule {

    private static final int UPDATE_INTERVAL_MS = 5000;
    /**
     * Reschedules itself on rootView every UPDATE_INTERVAL_MS until hide removes it from the
     * view's queue. The network label is chosen by the value of AppConfig.launchCount, 0 to 4, and
     * any other value gets the default text.
     */
    Runnable clockTicker = new Runnable() {

        @Override
        public void run() {
            timeView.setText(TimerUtil.formatHourMinute(new Date()));
            switch (AppConfig.launchCount) {
                case 0:
                    wifiView.setText("NET");
                    break;
                case 1:
                    wifiView.setText("WIFI");
                    break;
                case 2:
                    wifiView.setText("2G");
                    break;
                case 3:
                    wifiView.setText("3G");
                    break;
                case 4:
                    wifiView.setText("4G");
                    break;
                default:
                    wifiView.setText("无网络");
                    break;
            }
            rootView.postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };
    private Context context;
    private View rootView;
    private TextView timeView;
    private TextView wifiView;
    private TextView batteryView;
    private ImageView chargeIcon;
    private ProgressBar batteryProgress;
    private TextView progressView;
    private TextView memoryView;
    private TextView sectionView;
    private BatteryReceiver batteryReceiver;

    /**
     * rootView must contain the status views; an id missing from it leaves that field null.
     */
    public ReadBottomInfoModule(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        timeView = rootView.findViewById(R.id.tv_time_info);
        wifiView = rootView.findViewById(R.id.tv_wifi_info);
        sectionView = rootView.findViewById(R.id.tv_section_info);
        batteryView = rootView.findViewById(R.id.tv_battery_info);
        chargeIcon = rootView.findViewById(R.id.iv_battery_charge);
        batteryProgress = rootView.findViewById(R.id.pb_battery_info);
        progressView = rootView.findViewById(R.id.tv_progress_info);
        memoryView = rootView.findViewById(R.id.tv_total_memory_info);
        batteryReceiver = new BatteryReceiver();
        refresh();
    }

    public void hide() {
        unregisterBatteryReceiver();
        rootView.setVisibility(View.GONE);
        rootView.removeCallbacks(clockTicker);
    }

    public void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, filter);
    }

    /**
     * The null check lets layouts without this view use the module; the section and memory setters
     * do the same.
     */
    public void setProgressText(String text) {
        if (progressView != null) {
            progressView.setText(StringUtils.toStringOrEmpty(text));
        }
    }

    public void setSectionText(String text) {
        if (sectionView != null) {
            sectionView.setText(StringUtils.toStringOrEmpty(text));
        }
    }

    public void setMemoryText(String memoryText) {
        if (memoryView != null) {
            memoryView.setText(StringUtils.toStringOrEmpty(memoryText));
        }
    }

    public void refresh() {
        if (ReadConfig.getShowSection()) {
            registerBatteryReceiver();
            rootView.setVisibility(View.VISIBLE);
            // Removing the callback first keeps repeated refresh calls from queuing a second
            // ticker, which would double the update rate.
            rootView.removeCallbacks(clockTicker);
            // The first tick runs after 100 ms instead of waiting the full interval.
            rootView.postDelayed(clockTicker, 100);
        } else {
            hide();
        }
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, for example when hide runs before any registration; that case is ignored.
     */
    public void unregisterBatteryReceiver() {
        try {
            if (batteryReceiver != null) {
                context.unregisterReceiver(batteryReceiver);
            }
        } catch (IllegalArgumentException e) {

        }
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The charging icon follows EXTRA_STATUS; any status other than charging, including
            // full, hides it.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    chargeIcon.setVisibility(View.VISIBLE);
                } else {
                    chargeIcon.setVisibility(View.GONE);
                }
            }
            int level = intent.getExtras().getInt("level");// 获得当前电量
            int scale = intent.getExtras().getInt("scale");// 获得总电量
            // Multiplying before dividing keeps integer precision: level 90 with scale 200 gives
            // 9000 / 200 = 45, which serves as both the text and the progress value.
            int percent = level * 100 / scale;
            batteryView.setText(percent + "%");
            batteryProgress.setProgress(percent);
        }
    }
}
