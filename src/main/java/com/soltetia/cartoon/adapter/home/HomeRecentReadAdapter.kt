/*
 * Binds the recently read list: each row shows the manga name, a subtitle built from the section
 * name and newest content, and a cover whose corners are rounded only at the top.
 */
package com.soltetia.cartoon.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.home.HomeRecentReadSectionItemBean
import com.soltetia.cartoon.common.image.loadImage
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 首页最近阅读列表
 */
class HomeRecentReadAdapter : BaseQuickAdapter<HomeRecentReadSectionItemBean?, BaseViewHolder>(R.layout.item_home_recent_read) {
    override fun convert(holder: BaseViewHolder, bean: HomeRecentReadSectionItemBean?) {
        // Null parts of the subtitle become empty strings, so a bean with neither value still
        // shows a lone slash.
        holder.setText(R.id.tv_title, bean?.mangaName)
            .setText(R.id.tv_sub_title, "${bean?.sectionName ?: ""}/${bean?.mangaNewestContent ?: ""}")
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        // CornerType.TOP rounds only the upper corners, with 4 passed as the rounding amount.
        ivImage.loadImage(bean?.mangaCoverimageUrl, ivImage, 4, cornersTransformation = RoundedCornersTransformation.CornerType.TOP)
    }
}
