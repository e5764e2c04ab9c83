package com.soltetia.cartoon.bean.video

/**
 * 收藏
 */
data class ShortVideoSaveBookmarkReq(
    var videoId: Int = 0,
    var updateType: Int = 0,
    var updateTimestamp: Long
)
