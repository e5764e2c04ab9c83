package com.soltetia.cartoon.bean.video

/**
 * 推荐收藏
 */
data class ShortVideoBookmarkRecommendBean(
    var videos: List<ShortVideoItemBean>? = null
)
