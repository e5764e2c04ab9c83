/*
 * Passes only broadcasts that carry the home-page category to the optional callback, which the
 * owner can replace or clear at any time.
 */
package com.soltetia.cartoon.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 首页广播
 */
class HomePageBroadcastReceiver(var callback: ((intent: Intent) -> Unit)?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.hasCategory("intent_category_home_page")) {
            callback?.invoke(intent)
        }
    }
}
