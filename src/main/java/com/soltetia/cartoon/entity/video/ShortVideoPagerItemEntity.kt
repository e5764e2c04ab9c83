/*
 * Mutable holder for one pager item: an integer view type, an optional program and optional
 * recommended videos, defaulting to zero or null.
 */
package com.soltetia.cartoon.entity.video

import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean

data class ShortVideoPagerItemEntity(
    var itemViewType: Int = 0,
    var programBean: ShortVideoProgramBean? = null,
    var recommendVideos:List<ShortVideoItemBean>? = null
)
