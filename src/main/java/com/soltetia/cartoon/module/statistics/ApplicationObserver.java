/*
 * Connects app lifecycle events to the HttpAgent statistics reporter and keeps a current network
 * code. On create it initialises HttpAgent. On start it records the network code, subscribes to
 * network changes and starts reporting. On stop it stops reporting with the session's created
 * count, resets that count and unsubscribes. Network callbacks write the code into the shared
 * AppConfig.launchCount, which HttpAgent reads as the reported network field and as the gate for
 * uploading. Reporting steps run only while isOpenBigData allows them.
 */
package com.soltetia.cartoon.module.statistics;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.common.manager.ReadInterstitialAdManager;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.pelnonor.networkdetector.NetStateObserver;
import com.pelnonor.networkdetector.NetworkDetector;
import com.pelnonor.networkdetector.NetworkType;

public class ApplicationObserver implements LifecycleObserver, NetStateObserver {

    private Application mContext = null;

    public ApplicationObserver(Application context) {
        mContext = context;
    }

    /**
     * 是否开启大数据打点
     *
     * @return true 开启 false 没开启
     */
    private boolean isOpenBigData() {
        // Reporting is on by default. It is off only when a saved config exists, has an inner
        // global config, and its close flag equals 1; a null at any level leaves it on.
        GlobalConfigBean bean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (bean != null && bean.getGlobalConfig() != null && bean.getGlobalConfig().getCloseBigDataBase() == 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Codes are -1 for no network, 0 for unknown, 1 for Wi-Fi and 2 to 4 for 2G to 4G. A type not
     * listed here leaves the previous code unchanged. HttpAgent uploads only when the code is
     * above 0, so no network and unknown both hold uploads back.
     */
    private void replaceNetWork(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_2G) {
            AppConfig.launchCount = 2;
        } else if (networkType == NetworkType.NETWORK_3G) {
            AppConfig.launchCount = 3;
        } else if (networkType == NetworkType.NETWORK_4G) {
            AppConfig.launchCount = 4;
        } else if (networkType == NetworkType.NETWORK_NO) {
            AppConfig.launchCount = -1;
        } else if (networkType == NetworkType.NETWORK_WIFI) {
            AppConfig.launchCount = 1;
        } else if (networkType == NetworkType.NETWORK_UNKNOWN) {
            AppConfig.launchCount = 0;
        }
    }

    //--------------------------------------网络状态切换观察者----------------------------------//
    @Override
    public void onConnected(NetworkType networkType) {
        Logger.warn("onConnected " + networkType.toString());
        replaceNetWork(networkType);
    }

    @Override
    public void onDisconnected() {
        Logger.warn("onDisconnected");
        // This is the same code as NETWORK_NO, so uploads pause until a later onConnected raises
        // the code again.
        AppConfig.launchCount = -1;
    }
    //------------------------------------------------------------------------------------------//


    //------------------------------------App生命周期--------------------------------------------//
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger.warn("onCreate");
        // Initialising here, before onStart, lets HttpAgent store the launch times that its start
        // event reads.
        if (isOpenBigData()) {
            // 打点初始化
            HttpAgent.init(mContext, SaveSharedPerencesController.getStringOrDefault("big_data_url_config", "https://bi.manhuaren.com/"));
        }

        ReadInterstitialAdManager.onAppCreate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.warn("onStart");
        // The code is set from the current state first, because the observer registered next only
        // reports later changes.
        replaceNetWork(NetworkDetector.getInstance().getNetworkType(mContext));
        //启动时添加网络监听
        NetworkDetector.getInstance().addObserver(this);
        if (isOpenBigData()) {
            // 开启上报
            HttpAgent.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.warn("onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.warn("onPause");
    }

    /**
     * Once the observer is removed, no network changes are seen, so launchCount keeps its last
     * value until onStart refreshes it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.warn("onStop");
        // The created count goes out with the stop event and is then zeroed, so the next
        // foreground session counts from 0.
        if (isOpenBigData()) {
            // 关停上报
            HttpAgent.stop(ManhuarenApplication.getInstance().getLifecycleCallbacks().getCreatedCount());
            ManhuarenApplication.getInstance().getLifecycleCallbacks().setCreatedCount(0);
        }

        //停止时移除网络监听
        NetworkDetector.getInstance().removeObserver(this);

        ReadInterstitialAdManager.onAppStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.warn("onDestroy");
    }
    //-----------------------------------------------------------------------------------------//
}
