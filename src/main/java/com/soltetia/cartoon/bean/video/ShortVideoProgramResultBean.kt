package com.soltetia.cartoon.bean.video

/**
 * 短剧集数内容
 */
data class ShortVideoProgramResultBean(
    var video: ShortVideoItemBean? = null,
    var currentProgramId: Int = 0,
    var programs: List<ShortVideoProgramBean>? = null,
)
