/*
 * Watches the system screen-brightness setting and passes each new value to an optional callback.
 * registerObserver subscribes the observer to the SCREEN_BRIGHTNESS URI, and unregisterObserver
 * detaches it. While the observer is registered, every change re-reads the brightness through
 * getSystemBrightness.
 */
package com.soltetia.cartoon.common.view.read

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.utils.getSystemBrightness

class BrightnessHelper(
    val context: Context,
    var callback: ((brightness: Int)-> Unit)? = null
) {

    /**
     * Bound to a main-looper Handler, so onChange and the callback run on the main thread.
     */
    private val observer: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // 系统屏幕亮度变化时触发
            val screenBrightness = context.getSystemBrightness()
            logDebug("screenBrightness: $screenBrightness")
            callback?.invoke(screenBrightness)
        }
    }

    fun registerObserver(){
        context.contentResolver?.registerContentObserver(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, observer
        )
    }

    fun unregisterObserver(){
        context.contentResolver?.unregisterContentObserver(observer)
    }
}
