package com.soltetia.cartoon.bean.video

/**
 * 收藏历史
 */
data class ShortVideoBookmarkBean(
    var limit: Int = 0,
    var bookmarks: List<ShortVideoItemBean>? = null
)
