package com.soltetia.cartoon.bean.video

/**
 * 记录浏览历史
 */
data class ShortVideoSaveHistoryReq(
    var videoId: Int = 0,
    var programId: Int = 0,
    var updateType: Int = 0,
    var updateTimestamp: Long,
    var playProgramDuration: Int = 0
)
