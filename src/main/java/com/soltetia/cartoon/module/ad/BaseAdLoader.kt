/*
 * Base class for ad loaders: it picks an ad vendor from multiAdBeans, records it in a new
 * CommonAdBean and builds the matching CommonAdFactory, or tears everything down through
 * stopLoadAd when no vendor can be used. When the context is a FragmentActivity, that activity's
 * lifecycle calls resumeAd, pauseAd and releaseAdFactory; with any other context, they must be
 * called by hand. Subclasses fill multiAdBeans first, then call initAdFactory, then work with the
 * factory stored in adFactory.
 */
package com.soltetia.cartoon.module.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.soltetia.cartoon.bean.ad.MultiAdBean
import com.soltetia.cartoon.common.ext.printLog
import com.branora.dm.applovin.ApplovinFactory
import com.melsavex.ad.comm.CommonAdBean
import com.melsavex.ad.comm.CommonAdFactory

abstract class BaseAdLoader(var context: Context? = null, var container: ViewGroup? = null) {

    open class AdLoaderCallback {
        // fail or no ad
        open fun onFailed() {}

        open fun onLoaded() {}
        open fun onStopped() {}
        open fun onViewReady(view: View?) {}
    }

    var adFactory: CommonAdFactory? = null
    var multiAdBeans: List<MultiAdBean>? = null
    var adBean: CommonAdBean? = null

    init {
        (context as? FragmentActivity)?.lifecycle?.addObserver(
            LifecycleEventObserver { source, event ->
                printLog("onStateChanged, Activity: ${source.javaClass.simpleName}, event: $event")
                when (event) {
                    Lifecycle.Event.ON_RESUME -> resumeAd()
                    Lifecycle.Event.ON_PAUSE -> pauseAd()
                    Lifecycle.Event.ON_DESTROY -> releaseAdFactory()
                    else -> {}
                }
            }
        )
    }

    protected fun initAdFactory(position: Int, callback: AdLoaderCallback? = null) {
        // The current adBean's sdkType and vendorPid go to removeVendor; both are null on the
        // first call. The first vendor of the first bean in the result is then used.
        val adVendor = (multiAdBeans as MutableList<MultiAdBean>?).removeVendor(
            adBean?.sdkType,
            adBean?.vendorPid
        )?.firstOrNull()?.vendors?.firstOrNull()

        if (adVendor == null || shouldHideAds()) {
            stopLoadAd(callback)
        } else {
            adBean = CommonAdBean().apply {
                sdkType = adVendor.vendor
                vendorPid = adVendor.vendorPid
                this.position = position
            }
            // 76: AppLovin
            adFactory = if (adBean?.sdkType == 76) {
                context?.let { ApplovinFactory(it) }
            } else null
        }
    }

    fun releaseAdFactory() {
        adFactory?.init()
        adFactory = null
    }

    fun stopLoadAd(callback: AdLoaderCallback? = null) {
        pauseAd()
        releaseAdFactory()
        // Clearing and hiding the container keeps an earlier ad view from staying on screen after
        // a failure.
        container?.removeAllViews()
        container?.isGone = true
        callback?.onFailed()
    }

    fun pauseAd() {
        adFactory?.show()
    }

    fun resumeAd() {
        adFactory?.destroy()
    }
}
