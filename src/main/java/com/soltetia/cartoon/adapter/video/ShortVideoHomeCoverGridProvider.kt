/*
 * Binds a video cover cell in the all-videos list, sized from ShortVideoHomeAllAdapter's cover
 * grid dimensions. The span index is computed against six spans from ShortVideoHomeAllFragment's
 * layout manager and picks which edge of the row gets a 16dp outer margin. Margins are reset
 * before that, so recycled holders drop the previous column's margin.
 */
package com.soltetia.cartoon.adapter.video

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.marginParams
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity
import com.soltetia.cartoon.entity.video.ShortVideoHomeItemEntity
import com.soltetia.cartoon.fragments.video.ShortVideoHomeAllFragment

class ShortVideoHomeCoverGridProvider(
    private val fragment: ShortVideoHomeAllFragment
) : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    override val itemViewType: Int = 4

    override val layoutId: Int = R.layout.short_video_home_cover_grid_item

    private fun getCoverGridItemWidth() = (getAdapter() as ShortVideoHomeAllAdapter).coverGridItemWidth

    private fun getCoverGridItemHeight() = (getAdapter() as ShortVideoHomeAllAdapter).coverGridItemHeight

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        val itemEntity = item as ShortVideoHomeItemEntity
        val videoBean = itemEntity.itemBean

        // Rows in the last span group get no bottom padding; every other row gets 16dp as the gap
        // below it.
        val padding = if (itemEntity.lastSpanGroup) 0 else dpToPx(16)
        helper.itemView.setPadding(0, 0, 0, padding)

        helper.setText(R.id.tv_name, videoBean?.videoName)

        val ivImage = helper.getView<ImageView>(R.id.iv_image)

        // 重置样式
        var params: ViewGroup.MarginLayoutParams? = ivImage.marginParams()
        params?.leftMargin = 0
        params?.rightMargin = 0
        params?.width = getCoverGridItemWidth()
        params?.height = getCoverGridItemHeight()

        // 重新计算样式
        val spanIndex = fragment.getRecyclerLayoutManager().spanSizeLookup.getSpanIndex(helper.bindingAdapterPosition, 6)
        "spanIndex: $spanIndex".logDebug()
        // Only a start of 0 adds a left margin and only a start of 4 adds a right margin; any
        // other start, such as 2, keeps both margins at zero from the reset above.
        when (spanIndex) {
            0 -> {
                params = ivImage.marginParams()
                params?.leftMargin = dpToPx(16)
            }
            4 -> {
                params = ivImage.marginParams()
                params?.rightMargin = dpToPx(16)
            }
        }

        loadImage(fragment, videoBean?.videoImg, ivImage, 4)
    }
}
