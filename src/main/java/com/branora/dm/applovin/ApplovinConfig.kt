/*
 * Starts the AppLovin SDK once and runs queued work after it finishes. initWithCallback runs the
 * callback at once if the SDK is ready. Otherwise it queues the callback and, unless a start is
 * already in flight, sets privacy and SDK settings and calls initialize. onSdkInitialized then
 * clears the in-flight flag and drains the queue. The flag and the queue live in the companion, so
 * every caller shares them.
 */
package com.branora.dm.applovin

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.ads.AdSettings
import com.melsavex.ad.comm.Logger

class ApplovinConfig {
    companion object{
        private const val sdkKey = "YOUR_APPLOVIN_SDK_KEY"
        /**
         * True from the first initialize call until onSdkInitialized runs, which keeps a second
         * initialize from starting while the first is pending.
         */
        private var initializing = false
        private val pendingCallbacks = ArrayList<(()->Unit)>()


        /**
         * Applovin sdk 是否已初始化完成
         */
        @JvmStatic
        fun isReady(context: Context): Boolean {
            val isReady = AppLovinSdk.getInstance(context).isInitialized
            return isReady
        }

        /**
         * 初始化 sdk，不带回调
         */
        @JvmStatic
        fun init(context: Context){
            initWithCallback(context)
        }

        /**
         * 初始化完成后回调任务
         */
        @JvmStatic
        fun initWithCallback(context: Context, callback: (() -> Unit)? = null){
            if (isReady(context)) {
                Logger.info("The max sdk is ready to load...")
                callback?.invoke()
                return
            }
            callback?.let {
                pendingCallbacks.add(callback)
            }
            // A caller arriving during startup only adds its callback and returns; that callback
            // runs together with the first caller's once the SDK reports back.
            if (initializing) {
                Logger.debug("The max sdk is initializing...")
                return
            }
            initializing = true
            //初始化sdk已得到用户同意
            AppLovinPrivacySettings.setHasUserConsent(true)
            // Consent, do-not-sell and the empty Facebook data processing options are all set
            // before initialize is called.
            AppLovinPrivacySettings.setDoNotSell(false)
            AdSettings.setDataProcessingOptions(arrayOf())
            //初始化Applovin
            val sdk = AppLovinSdk.getInstance(context)
            sdk.settings.isMuted = true
            sdk.settings.setVerboseLogging(false)
            sdk.settings.isCreativeDebuggerEnabled = true
            val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey).setMediationProvider("max").build()
            sdk.initialize(initConfig) {
                onSdkInitialized(it)
            }
        }

        @JvmStatic
        fun setUserId(context: Context, userId: String?) {
            val sdk = AppLovinSdk.getInstance(context)
            sdk.settings.userIdentifier = userId
        }

        @JvmStatic
        fun showMediationDebugger(context: Context) {
            AppLovinSdk.getInstance(context).showMediationDebugger()
        }

        private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
            Logger.info("AppLovin SDK is initialized, countryCode: ${configuration.countryCode}")
            initializing = false
            // Callbacks run in the order they were queued, and the list is cleared only after all
            // of them have run.
            pendingCallbacks.forEach {
                it()
            }
            pendingCallbacks.clear()
        }
    }
}
