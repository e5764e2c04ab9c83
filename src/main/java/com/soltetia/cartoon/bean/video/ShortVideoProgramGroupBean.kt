package com.soltetia.cartoon.bean.video

/**
 * 短剧分季集数
 */
data class ShortVideoProgramGroupBean(
    var groupName: String? = null,
    var programs: List<ShortVideoProgramBean>? = null,
)
