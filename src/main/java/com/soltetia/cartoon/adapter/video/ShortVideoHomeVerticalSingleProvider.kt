/*
 * Binds one vertical single-column entry of the short-video home list. It pads the row, sizes the
 * cover from dimensions held by the owning ShortVideoHomeAllAdapter, and loads the cover through
 * the fragment. It also fills the name, episode-count and description texts, and every itemBean
 * read tolerates null.
 */
package com.soltetia.cartoon.adapter.video

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.dp
import com.soltetia.cartoon.common.ext.formatText
import com.soltetia.cartoon.common.ext.marginLayoutParams
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeItemEntity
import com.soltetia.cartoon.fragments.video.ShortVideoHomeAllFragment

/**
 * 竖向单栏
 */
class ShortVideoHomeVerticalSingleProvider(
    private val fragment: ShortVideoHomeAllFragment,
) : BaseItemProvider<ShortVideoHomeBaseEntity>() {
    override val itemViewType = 6
    override val layoutId = R.layout.short_video_home_vertical_single

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        // Items of view type 6 must be ShortVideoHomeItemEntity, or this cast throws.
        val entity = item as ShortVideoHomeItemEntity
        val itemBean = entity.itemBean
        // Every row gets 20dp of bottom spacing except the last one: lastItem true gives 0, so the
        // list ends without a trailing gap.
        val bottom = 20.dp.takeUnless { entity.lastItem } ?: 0
        helper.itemView.setPadding(
            0,
            0,
            0,
            bottom
        )
        val imageView = helper.getView<ImageView>(R.id.iv_image)
        imageView.marginLayoutParams()?.apply {
            // Both sizes are read from the adapter, so this provider works only inside a
            // ShortVideoHomeAllAdapter; a null layout-params result skips the resize.
            width = getCoverWidth()
            height = getCoverHeight()
        }
        val coverUrl: String? = itemBean?.videoImg
        loadImageWithListeners(fragment, coverUrl, imageView, 4)

        // A null itemBean counts as not finished, which picks the updating string with a count of
        // 0.
        val isOver = itemBean?.videoIsOver == 1//1完结
        val countText = if (isOver) {
            formatText(R.string.video_program_count, itemBean?.videoProgramCount ?: 0)
        } else {
            formatText(R.string.video_program_updating, itemBean?.videoProgramCount ?: 0)
        }
        helper.setText(R.id.tv_name, itemBean?.videoName)
            .setText(R.id.tv_count, countText)
            .setText(R.id.tv_desc, itemBean?.videoDesc)
    }

    private fun getCoverHeight(): Int {
        return (getAdapter() as ShortVideoHomeAllAdapter).coverGridItemHeight
    }

    private fun getCoverWidth(): Int {
        return (getAdapter() as ShortVideoHomeAllAdapter).coverGridItemWidth
    }
}
