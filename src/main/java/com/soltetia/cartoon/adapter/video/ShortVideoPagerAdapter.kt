/*
 * Multi-type pager adapter that hands each entity to the video or recommend provider by the
 * entity's own itemViewType. It also forwards the current video and the player listener to those
 * providers.
 */
package com.soltetia.cartoon.adapter.video

import android.app.Activity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.view.video.PagerVideoPlayer
import com.soltetia.cartoon.entity.video.ShortVideoPagerItemEntity

class ShortVideoPagerAdapter(
    activity: Activity,
) : BaseProviderMultiAdapter<ShortVideoPagerItemEntity>() {
    companion object {
        /**
         * getItemProvider finds providers by these values, so they must match each provider's
         * itemViewType; ShortVideoPagerProvider uses TYPE_VIDEO.
         */
        const val TYPE_VIDEO = 0
        const val TYPE_RECOMMEND = 1
    }

    init {
        addItemProvider(ShortVideoPagerProvider(activity))
        addItemProvider(ShortVideoRecommendProvider(activity))
    }

    override fun getItemType(data: List<ShortVideoPagerItemEntity>, position: Int): Int {
        return data[position].itemViewType
    }

    /**
     * The video provider reads detailBean only during later binds and attaches, so call this
     * before the pages that need the new bean are bound.
     */
    fun setDetailData(bean: ShortVideoItemBean?) {
        (getItemProvider(TYPE_VIDEO) as? ShortVideoPagerProvider)?.detailBean = bean
        (getItemProvider(TYPE_RECOMMEND) as? ShortVideoRecommendProvider)?.setCurrentVideo(bean)
    }

    fun setPagerListener(listener: PagerVideoPlayer.PagerListener?) {
        (getItemProvider(TYPE_VIDEO) as? ShortVideoPagerProvider)?.pagerListener = listener
    }

    /**
     * Clears the player listener of recycled video holders so a reused view keeps no stale
     * callback.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ShortVideoPagerViewHolder)?.onViewRecycled()
    }
}
