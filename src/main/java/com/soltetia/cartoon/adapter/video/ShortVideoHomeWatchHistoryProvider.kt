/*
 * Binds the watch-history block of the short-video home list. Each bind puts the entity's list
 * into a fresh InnerAdapter whose item taps open that video. The tv_more child opens the full
 * history screen. InnerAdapter renders each history entry with its cover, a progress text, an
 * update badge and a status mask.
 */
package com.soltetia.cartoon.adapter.video

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.video.ShortVideoHistoryActivity
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean
import com.soltetia.cartoon.bean.video.getUpdateDesc
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.common.utils.openShortVideo
import com.soltetia.cartoon.common.view.RecyclerViewInViewPager
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeListEntity

/**
 * 观看历史
 */
class ShortVideoHomeWatchHistoryProvider(
    private val fragment: Fragment,
) : BaseItemProvider<ShortVideoHomeBaseEntity>() {
    override val itemViewType = 9
    override val layoutId = R.layout.short_video_home_watch_history

    init {
        // Registering tv_more here is what routes its taps to onChildClick; without it the more
        // link does nothing.
        addChildClickViewIds(R.id.tv_more)
    }

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        val entity = item as ShortVideoHomeListEntity
        // A new inner adapter replaces the previous one on every bind. The click lambda captures
        // this instance, so positions resolve against the list set just below.
        val adapter = InnerAdapter(fragment)
        adapter.setOnItemClickListener { _, _, position ->
            fragment.activity?.openShortVideo(adapter.getItem(position))
        }
        val recyclerView = helper.getView<RecyclerViewInViewPager>(R.id.recyclerView)
        recyclerView.adapter = adapter
        val list = entity.list
        adapter.setList(list)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ShortVideoHomeBaseEntity, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.tv_more -> view.context.startActivity(Intent(view.context, ShortVideoHistoryActivity::class.java))
        }
    }

    class InnerAdapter(
        private val fragment: Fragment,
    ) : BaseQuickAdapter<ShortVideoItemBean, BaseViewHolder>(R.layout.short_video_home_watch_history_item) {
        override fun convert(holder: BaseViewHolder, item: ShortVideoItemBean) {
            val imageView: ImageView = holder.getView(R.id.iv_image)
            loadImageWithListeners(fragment, item.videoImg, imageView, 4)

            val playProgramBean: ShortVideoProgramBean? = item.playProgram
            // The progress text is the watched episode name, or 未看 when nothing was played,
            // followed by the total: no playProgram and 30 episodes gives 未看/共30集.
            val json = buildString {
                append(playProgramBean?.programName ?: "未看")
                append("/共")
                append(item.videoProgramCount)//集数
                append("集")
            }
            // The update badge is hidden when getUpdateDesc is empty and enabled only for finished
            // series. The mask and tv_state are hidden when videoStatus is 1 and shown with
            // videoStatusDesc otherwise.
            holder.setText(R.id.tv_name, item.videoName)//剧名
                .setText(R.id.tv_desc, json)
                .setText(R.id.tv_update, item.getUpdateDesc())
                .setEnabled(R.id.tv_update, item.videoIsOver == 1)
                .setGone(R.id.tv_update, item.getUpdateDesc().isEmpty())
                .setGone(R.id.view_mask, item.videoStatus == 1)
                .setGone(R.id.tv_state, item.videoStatus == 1)
                .setText(R.id.tv_state, item.videoStatusDesc)

        }
    }
}
