/*
 * Grid adapter that shows its items column by column instead of row by row. Each adapter position
 * is remapped by getNewItemData, which assumes three rows per column. convert ignores the item it
 * is given except to find its position, then binds the remapped item's rank label, title,
 * subtitle, the first two space-separated tags and the picture.
 */
package com.soltetia.cartoon.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.ModularMangaSectionBean
import com.soltetia.cartoon.common.image.loadImageWithListeners
import com.soltetia.cartoon.config.AppConfig

/**
 * 多列排版
 */
class HomeMultipleColumnAdapter(private val spanCount: Int) :
    BaseQuickAdapter<ModularMangaSectionBean.MangaSectionItem, BaseViewHolder>(R.layout.item_home_multiple_column) {
    // 按列优先取数据：每列 3 行，返回当前位置实际对应的数据
    fun getNewItemData(position: Int): ModularMangaSectionBean.MangaSectionItem? {
        // This equals position / spanCount, the row. For example, with spanCount 3, positions 0 to
        // 2 give row 0 and position 3 gives row 1.
        val newPosition0 =
            (position + 1) / spanCount + if ((position + 1) % spanCount == 0) -1 else 0
        // Column × 3 + row. With spanCount 3, position 1 (row 0, column 1) shows item 3, and
        // position 4 shows item 4.
        val newPosition1 = (position % spanCount).times(3) + newPosition0
        // If the remapped index falls outside the data, null is returned, and every text and image
        // below is bound from null.
        return if (newPosition1 in 0 until data.size) getItem(newPosition1) else null
    }

    override fun convert(holder: BaseViewHolder, item: ModularMangaSectionBean.MangaSectionItem) {
        val newItem = getNewItemData(getItemPosition(item))
        // Tags are split on single spaces; only the first two are shown, and an empty or missing
        // one is hidden with setGone.
        val tagArr = newItem?.mangaTags?.split(" ")
        val tag1 = tagArr?.getOrNull(0)
        val tag2 = tagArr?.getOrNull(1)
        // A mangaLogoType of 1 to 5 selects FILTER_TAG_NAMES[type − 1], or null if that index does
        // not exist. Any other type falls back to mangaHotDesc. For example, type 3 gives
        // FILTER_TAG_NAMES[2].
        val rank =
            if ((newItem?.mangaLogoType ?: 0) in 1..5) if ((newItem?.mangaLogoType
                    ?: 1) - 1 in AppConfig.FILTER_TAG_NAMES.indices
            ) AppConfig.FILTER_TAG_NAMES[(newItem?.mangaLogoType ?: 1) - 1] else null else newItem?.mangaHotDesc
        holder.setText(R.id.tv_rank_num, rank)
            .setText(R.id.tv_title, newItem?.mangaName)
            .setText(R.id.tv_sub_title, newItem?.mangaContent)
            .setText(R.id.tv_tag1, tag1)
            .setText(R.id.tv_tag2, tag2)
            .setVisible(R.id.tv_rank_num, if (rank != null && rank.isNotEmpty()) true else false)
            .setGone(R.id.tv_tag1, if (tag1 == null || tag1.isEmpty()) true else false)
            .setGone(R.id.tv_tag2, if (tag2 == null || tag2.isEmpty()) true else false)
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        imageView.loadImageWithListeners(newItem?.mangaPicimageUrl, imageView, 0)
    }
}
