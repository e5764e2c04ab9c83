/*
 * Owns one InterPageAdLoader together with the read strategy and forwards calls to it. init must
 * run first: until then loader is null and every other call does nothing. preloadAd binds the
 * strategy and then loads, and showAdIfReady passes the same strategy on.
 */
package com.soltetia.cartoon.module.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.soltetia.cartoon.bean.ad.StrategyReadAd
import com.soltetia.cartoon.common.ext.printLog

class InterPageAdManager {

    private var loader: InterPageAdLoader? = null
    private var strategy: StrategyReadAd? = null

    fun init(context: FragmentActivity, strategy: StrategyReadAd?) {
        printLog("init inter page ad manager...")
        loader = InterPageAdLoader(context, null)
        this.strategy = strategy
        preloadAd()
    }

    fun onDestroy() {
        printLog("onDestroy...")
        // Only the factory is released, and the loader and strategy stay in place.
        loader?.releaseAdFactory()
    }

    fun preloadAd() {
        printLog("preloadAd...")
        loader?.run {
            bindInterPageAds(strategy)
            loadInterPageAd()
        }
    }

    fun setContainer(container: ViewGroup?) {
        loader?.container = container
    }

    fun setAdPosition(position: Int) {
        loader?.position = position
    }

    fun setLoadCallback(callback: BaseAdLoader.AdLoaderCallback) {
        loader?.callback = callback
    }

    fun showAdIfReady() {
        printLog("showAdIfReady...")
        loader?.showAdIfReady(strategy)
    }
}
