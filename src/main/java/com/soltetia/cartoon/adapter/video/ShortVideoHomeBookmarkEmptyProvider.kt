/*
 * Supplies the empty-state row for the bookmark tab, a static layout with nothing to bind.
 */
package com.soltetia.cartoon.adapter.video

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.entity.video.ShortVideoHomeBaseEntity

/**
 * 短视频首页收藏空状态provider
 */
class ShortVideoHomeBookmarkEmptyProvider :
    BaseItemProvider<ShortVideoHomeBaseEntity>() {

    /**
     * Type 10 is one of the full-row types in ShortVideoHomeBookmarkAdapter, so this placeholder
     * spans the whole grid width.
     */
    override val itemViewType = 10

    override val layoutId = R.layout.short_video_home_bookmark_empty

    override fun convert(helper: BaseViewHolder, item: ShortVideoHomeBaseEntity) {
        //静态布局，无需绑定数据
    }
}
