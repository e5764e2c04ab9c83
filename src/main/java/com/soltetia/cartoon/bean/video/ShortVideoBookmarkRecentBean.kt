package com.soltetia.cartoon.bean.video

/**
 * 最近收藏列表
 */
data class ShortVideoBookmarkRecentBean(
    var historys: List<ShortVideoItemBean>? = null
)
