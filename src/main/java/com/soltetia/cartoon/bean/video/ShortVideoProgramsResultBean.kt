package com.soltetia.cartoon.bean.video

/**
 * 短剧集数内容
 */
data class ShortVideoProgramsResultBean(
    var programGroups: List<ShortVideoProgramGroupBean>? = null,
)
