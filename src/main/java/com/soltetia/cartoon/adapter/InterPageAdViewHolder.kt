/*
 * Holds the reader's between-pages ad slot. bindView gives the ad container and position to the
 * activity's interPageAdManager, and loadAd asks it to show an ad if one is ready. onDestroy
 * empties the container, destroys the manager's ad and then preloads the next one. Each manager
 * call is skipped when the activity has no manager.
 */
package com.soltetia.cartoon.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.ReadActivity
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logInfo

class InterPageAdViewHolder(
    private val activity: ReadActivity,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val adContainer = itemView.findViewById<FrameLayout>(R.id.fl_ad_container)
    var attachedToWindow = false

    fun bindView() {
        "bindView...".logDebug()
        activity.interPageAdManager?.apply {
            setContainer(adContainer)
            setAdPosition(13)
        }
    }

    fun loadAd() {
        "start load ad...".logDebug()
        activity.interPageAdManager?.showAdIfReady()
    }

    fun onDestroy() {
        "onDestroy...".logInfo()
        attachedToWindow = false
        adContainer?.removeAllViews()
        activity.interPageAdManager?.onDestroy()
        activity.interPageAdManager?.preloadAd()
    }
}
