/*
 * Binds a row that holds a horizontally scrolling list of video covers, shown in a
 * RecyclerViewInViewPager. Each bind builds a fresh InnerAdapter and wires its item click to open
 * ShortVideoDetailListActivity. It then sets that adapter on the nested list and fills it with the
 * row's videos.
 */
package com.soltetia.cartoon.adapter.video

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.view.RecyclerViewInViewPager
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeListEntity

class ShortVideoHomeHorizontalScrollProvider(
    private val fragment: Fragment
) : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    override val itemViewType: Int = 3

    override val layoutId: Int = R.layout.short_video_home_scroll

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        val listBean = item as ShortVideoHomeListEntity

        val innerAdapter = InnerAdapter(fragment).apply {
            // The click reads the tapped video from the inner adapter by position and passes its
            // video id and the first program's id, which is null when firstProgram is null.
            this.setOnItemClickListener { _, view, position ->
                val videoItem = this.getItem(position)

                ShortVideoDetailListActivity.startDetailActivity(
                    view.context,
                    videoItem.videoId,
                    videoItem.firstProgram?.programId
                )
            }
        }

        // The adapter is replaced on every bind, so a recycled row never shows the previous row's
        // videos.
        helper.getView<RecyclerViewInViewPager>(R.id.recyclerView).adapter = innerAdapter
        innerAdapter.setList(listBean.list)
    }

    class InnerAdapter(
        private val fragment: Fragment
    ) : BaseQuickAdapter<ShortVideoItemBean, BaseViewHolder>(R.layout.short_video_home_scroll_item) {

        /**
         * Each inner cell shows only the cover, loaded through the same fragment as the outer
         * provider, and the name.
         */
        override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean) {
            loadImage(fragment, item.videoImg, holder.getView<ImageView>(R.id.iv_image), 4)
            holder.setText(R.id.tv_name, item.videoName)
        }
    }
}
