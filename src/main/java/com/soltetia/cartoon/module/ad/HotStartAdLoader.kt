/*
 * Loads an app-open ad at position 9 from a hot-start bean, whose section list is used only when
 * adShow is 1.
 */
package com.soltetia.cartoon.module.ad

import android.content.Context
import com.soltetia.cartoon.bean.ad.HotStartAdBean
import com.melsavex.ad.comm.AppOpenAdListener

class HotStartAdLoader(context: Context?) : BaseAdLoader(context) {

    fun applyHotStartBean(bean: HotStartAdBean?) {
        multiAdBeans = bean?.takeIf { it.adShow == 1 }?.adHotStartSection?.toMutableList()
    }

    fun isAdReady(): Boolean = adFactory?.isAvailable() == true

    fun showAd(listener: AppOpenAdListener) {
        // No callback is passed, so when no factory is built the listener is never called.
        initAdFactory(9)
        adFactory?.loadAppOpenAd(adBean, listener)
    }

    fun reportAdShown() {
        adFactory?.preloadAd(adBean)
    }
}
