/*
 * Renders the recommendation item, view type 1, of a multi-type list. It shows a banner carousel
 * of recommended videos, with the name and description of the selected page below it. It also
 * shows a finished-or-updating label for the video passed to setCurrentVideo. On each bind,
 * convert configures the banner, rebinds the text whenever a page is selected, and opens the
 * detail screen for a clicked page. Rows are inflated through view binding rather than through
 * layoutId.
 */
package com.soltetia.cartoon.adapter.video

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.ext.dp
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.databinding.ShortVideoDetailRecommendBinding
import com.soltetia.cartoon.entity.video.ShortVideoPagerItemEntity
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class ShortVideoRecommendProvider(private val activity: Activity) :
    BaseItemProvider<ShortVideoPagerItemEntity>() {
    override val itemViewType: Int = 1
    /**
     * onCreateViewHolder is overridden to inflate the binding, so this zero id is not used to
     * build rows here.
     */
    override val layoutId: Int = 0

    private fun bindItemText(
        holder: BaseViewHolder,
        entity: ShortVideoPagerItemEntity,
        position: Int
    ) {

        // When position is outside videos, even index 0 on an empty list, item is null and the
        // text is cleared.
        val item = entity.recommendVideos?.getOrNull(position)
        holder.setText(R.id.tv_name, item?.videoName)
            .setText(R.id.tv_desc, item?.videoDesc)
    }

    private var currentVideo: ShortVideoItemBean? = null
    override fun convert(helper: BaseViewHolder, item: ShortVideoPagerItemEntity) {

        // Only videoIsOver == 1 counts as finished; any other value, or no current video at all,
        // gives the second label.
        val updateStr = if (currentVideo?.videoIsOver == 1) "已完结" else "更新中"
        // The label is enabled only for a finished video.
        helper.setText(R.id.tv_update, updateStr)
            .setEnabled(R.id.tv_update, currentVideo?.videoIsOver == 1)
            .setGone(R.id.tv_update, updateStr.isEmpty())
        // If the view is not a BannerViewPager, the safe cast yields null and banner setup is
        // skipped, while the text is still bound below.
        @Suppress("UNCHECKED_CAST")
        val view = helper.getView<View>(R.id.bannerViewPager) as? BannerViewPager<ShortVideoItemBean>
        if (view != null) {
            view.setAdapter(InnerAdapter(activity))
            view.setPageMargin(24.dp)
            view.setRevealWidth(43.dp, 43.dp)
            view.setPageStyle(8, 0.8f)
            // position indexes view.data, the list handed to create, and that list supplies the
            // clicked video's id.
            view.setOnPageClickListener { clickedView, position ->
                val videoId = view.data[position].videoId
                ShortVideoDetailListActivity.startDetailActivity(clickedView.context, videoId)
            }
            // The callback captures this bind's holder and entity, so page changes rewrite the
            // text of this row.
            view.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    bindItemText(helper, item, position)

                }
            })
            // Builds the pages from recommendVideos, which may be null.
            view.create(item.recommendVideos)
        }
        // Shows the first page's text before any page change fires; with a null or empty list the
        // text is cleared.
        bindItemText(helper, item, 0)
    }

    /**
     * Loads each banner page's cover image into iv_image using the activity context.
     */
    private class InnerAdapter(private val activity: Activity) : BaseBannerAdapter<ShortVideoItemBean>() {

        override fun bindData(
            holder: com.zhpan.bannerview.BaseViewHolder<ShortVideoItemBean>?,
            bean: ShortVideoItemBean?,
            position: Int,
            pageSize: Int
        ) {
            val view = holder?.findViewById<ImageView>(R.id.iv_image)
            loadImageWithListeners(
                activity, bean?.videoImg, view,
                3,
                8,
                2.0f,
                R.color.color_ffffff
            )
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.short_video_recommend_item
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ShortVideoDetailRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShortVideoRecommendViewHolder(binding)
    }

    /**
     * Only stores the video; the status label changes at the next convert.
     */
    fun setCurrentVideo(currentVideo: ShortVideoItemBean?) {
        this.currentVideo = currentVideo
    }

    fun getCurrentVideo(): ShortVideoItemBean? = currentVideo
}
