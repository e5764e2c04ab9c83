/*
 * Shows one column of a ranking list: each row gets a name, intro and update text, and a cover
 * image. The image is larger when the bean is the first entry in this adapter's data. The rank
 * badge depends on isFirstColumn. In the first column, positions 0 to 2 get medal icons and later
 * positions get a zero-padded number. In any other column, numbering continues from 06.
 */
package com.soltetia.cartoon.adapter.home

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.home.HomeRankSectionItemBean
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.module.txtread.utils.AppUtils

/**
 * 首页排行榜列表
 */
class HomeRankListItemAdapter(var isFirstColumn: Boolean = false) : BaseQuickAdapter<HomeRankSectionItemBean?, BaseViewHolder>(R.layout.item_home_rank_manga) {
    override fun convert(holder: BaseViewHolder, bean: HomeRankSectionItemBean?) {
        // A finished manga (mangaIsOver == 1) shows 已完结; otherwise the newest content is appended,
        // which prints null if the bean or its field is null.
        val updateContent = if (bean?.mangaIsOver == 1) "已完结" else "更新至${bean?.mangaNewestContent}"
        holder.setText(R.id.tv_name, bean?.mangaName).setText(R.id.tv_content, bean?.mangaIntro).setText(R.id.tv_update, updateContent)
        // The index is found by looking the bean up in the adapter's data, not taken from the
        // holder, so it drives both image size and rank.
        val itemPosition = getItemPosition(bean)
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        val ivImageParams = ivImage.layoutParams
        // Only index 0 gets the 90x125 size; every other row gets 72x100, which also resets a
        // recycled holder that previously showed the first row.
        ivImageParams.width = AppUtils.getDimensionPixelSize(if (itemPosition == 0) R.dimen.space_90 else R.dimen.space_72)
        ivImageParams.height = AppUtils.getDimensionPixelSize(if (itemPosition == 0) R.dimen.space_125 else R.dimen.space_100)
        ivImage.loadImage(bean?.mangaPicimageUrl, ivImage, 4)
        val ivRank = holder.getView<ImageView>(R.id.iv_rank)
        val tvRank = holder.getView<TextView>(R.id.tv_rank)
        // Both views are reset before each branch because holders are recycled and a previous
        // binding may have swapped their visibility.
        ivRank.isVisible = true
        tvRank.isGone = true
        if (isFirstColumn) {
            when (itemPosition) {
                0 -> ivRank.setImageResource(R.drawable.icon_rank_top1)
                1 -> ivRank.setImageResource(R.drawable.icon_rank_top2)
                2 -> ivRank.setImageResource(R.drawable.icon_rank_top3)
                else -> {
                    ivRank.isGone = true
                    tvRank.isVisible = true
                    val rankCount = (itemPosition + 1).toString()
                    // Ranks below 10 are padded: index 3 gives 04, index 9 gives 10.
                    tvRank.text = if (itemPosition < 9) "0${rankCount}" else rankCount
                }
            }
        } else {
            ivRank.isGone = true
            tvRank.isVisible = true
            // The offset of 6 makes this column start at 06: index 0 gives 06, index 3 gives 09,
            // index 4 gives 10 with no padding.
            val rankCount = (itemPosition + 6).toString()
            tvRank.text = if (itemPosition < 4) "0${rankCount}" else rankCount
        }
    }
}
