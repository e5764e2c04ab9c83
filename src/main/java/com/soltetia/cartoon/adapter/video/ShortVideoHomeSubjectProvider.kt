/*
 * Binds rows of item view type 5 on the short-video home list. Each row is a swipeable banner of
 * video previews, with the selected video's name and description shown below it. Every convert
 * call gives the banner a new InnerAdapter, ties it to the fragment's lifecycle, sets the page
 * layout and fills it from the entity's list. Selecting a page rewrites the texts and can move
 * playback to that page. Attaching the row starts the player on the current page, and detaching it
 * releases all videos.
 */
package com.soltetia.cartoon.adapter.video

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.printLog
import com.soltetia.cartoon.common.view.video.PreviewVideoPlayer
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeListEntity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zhpan.bannerview.BannerViewPager

class ShortVideoHomeSubjectProvider(private val fragment: Fragment) : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    companion object {
        /**
         * A page change switches playback only when the manager's playTag equals this value.
         */
        const val TAG = "ShortVideoHomeSubjectProvider"
    }

    /**
     * Must differ from the other providers' types: the top banner uses 1 and the title row uses 2.
     */
    override val itemViewType: Int = 5

    override val layoutId: Int
        get() = R.layout.short_video_home_subject_banner

    /**
     * Returns the custom holder so that it carries the fragment needed to remove the lifecycle
     * observer on recycle.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ShortVideoHomeSubjectHolder(fragment, parent.getItemView(layoutId))
    }

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        val viewPager =
            helper.getView<BannerViewPager<ShortVideoItemBean>>(R.id.bannerViewPager)
        // This is an unchecked cast, so it throws ClassCastException if a type-5 row holds a
        // different entity subclass.
        item as ShortVideoHomeListEntity
        val data: List<ShortVideoItemBean>? = item.list
        viewPager?.let {
            val adapter =
                InnerAdapter()
            it.setAdapter(adapter)
            // ShortVideoHomeSubjectHolder.onViewRecycled removes this observer again.
            it.registerLifecycleObserver(fragment.lifecycle)
            it.setPageMargin(16.dpToPx())
            // Shows no neighbour on the left and a 54 dp slice of the next page on the right.
            it.setRevealWidth(0, 54.dpToPx())
            it.setPageStyle(8, 0.896f)
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    bindItemTexts(
                        helper,
                        item,
                        position
                    )
                    // Switches playback only if the manager reports a play position of zero or
                    // more, the playing video has this provider's TAG, and the new page differs
                    // from it. For example, if page 0 is playing and the user swipes to page 2,
                    // all videos are released and page 2 is started.
                    if (GSYVideoManager.instance().playPosition >= 0) {
                        if (GSYVideoManager.instance().playTag == TAG && position != GSYVideoManager.instance().playPosition) {
                            GSYVideoManager.releaseAllVideos()
                            playTargetPosition(it, position)
                        }
                    }
                }
            })
            // Builds the pages from the list after the adapter and options above are set.
            it.create(data)
        }
        // Shows the first video's texts at bind time, before any page-selected event.
        bindItemTexts(helper, item, 0)


    }

    /**
     * Finds the PreviewVideoPlayer on the given page and starts it 50 ms later, which gives the
     * pager time to lay out that page. If the view holder or the player is not found, nothing
     * plays.
     */
    private fun playTargetPosition(it: BannerViewPager<*>, position: Int) {
        printLog("playTargetPosition, position: $position")
        val viewPager = it.findViewById<ViewPager2>(R.id.vp_main)
        viewPager.postDelayed(
            {
                // ViewPager2 keeps its pages in an inner RecyclerView as its first child, so any
                // other first child gives no player.
                val mPlayer: PreviewVideoPlayer? = viewPager?.getChildAt(0)?.let { child ->
                    if (child is RecyclerView) {
                        child.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<PreviewVideoPlayer>(R.id.video_player)
                    } else null
                }
                mPlayer?.startPlayLogic()
            },
            50
        )
    }

    private fun bindItemTexts(
        helper: BaseViewHolder,
        item: ShortVideoHomeListEntity,
        position: Int
    ) {
        // get throws if position is past the list's end. A null list leaves both values null.
        val videoItem = item.list?.get(position)
        helper.setText(R.id.tv_name, videoItem?.videoName)
            .setText(R.id.tv_desc, videoItem?.videoDesc)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val view = holder.getView<View>(R.id.bannerViewPager)
        if (view is BannerViewPager<*>) {
            // Starts the preview on the page that is showing when the row comes into view.
            playTargetPosition(view, view.currentItem)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Releases every video the manager holds, not only this banner's videos, when the row
        // leaves the window.
        GSYVideoManager.releaseAllVideos()
    }
}
