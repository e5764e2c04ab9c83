/*
 * Binds a video cover in a two-column layout of the all-videos list, sized from
 * ShortVideoHomeAllAdapter's double column dimensions. Instead of using margins alone, it
 * re-anchors the image inside its ConstraintLayout parent. A cell starting at span 0 pins the
 * image to the parent's end, and one starting at span 3 pins it to the parent's start. Each leaves
 * a 4dp gap toward the middle of the row.
 */
package com.soltetia.cartoon.adapter.video

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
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

class ShortVideoHomeDoubleColumnProvider(
    private val fragment: ShortVideoHomeAllFragment
) : BaseItemProvider<ShortVideoHomeBaseEntity>() {

    override val itemViewType: Int = 7

    override val layoutId: Int = R.layout.short_video_home_double_column_item

    private fun getDoubleColumnItemWidth() = (getAdapter() as ShortVideoHomeAllAdapter).doubleColumnItemWidth

    private fun getDoubleColumnItemHeight() = (getAdapter() as ShortVideoHomeAllAdapter).doubleColumnItemHeight

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        val itemEntity = item as ShortVideoHomeItemEntity
        val videoBean = itemEntity.itemBean

        // No bottom padding on the last span group; 16dp below every other row.
        val padding = if (itemEntity.lastSpanGroup) 0 else dpToPx(16)
        helper.itemView.setPadding(0, 0, 0, padding)

        helper.setText(R.id.tv_name, videoBean?.videoName)

        val ivImage = helper.getView<ImageView>(R.id.iv_image)

        // 重置样式
        val params: ViewGroup.MarginLayoutParams? = ivImage.marginParams()
        params?.width = getDoubleColumnItemWidth()
        params?.height = getDoubleColumnItemHeight()

        // 重新计算样式
        val spanIndex = fragment.getRecyclerLayoutManager().spanSizeLookup.getSpanIndex(helper.bindingAdapterPosition, 6)
        "spanIndex: $spanIndex".logDebug()
        when (spanIndex) {
            0 -> {
                val columnParams: ConstraintLayout.LayoutParams? = ivImage.marginParams()
                // 0 is ConstraintLayout's parent id, so the image's end is tied to the parent's
                // end and its start is left free; the 4dp right margin forms the left half of the
                // gap between columns.
                columnParams?.startToStart = ConstraintLayout.LayoutParams.UNSET
                columnParams?.endToEnd = 0
                columnParams?.leftMargin = 0
                columnParams?.rightMargin = dpToPx(4)
            }
            3 -> {
                val columnParams: ConstraintLayout.LayoutParams? = ivImage.marginParams()
                columnParams?.startToStart = 0
                columnParams?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                columnParams?.leftMargin = dpToPx(4)
                columnParams?.rightMargin = 0
            }
        }

        loadImage(fragment, videoBean?.videoImg, ivImage, 4)
    }
}
