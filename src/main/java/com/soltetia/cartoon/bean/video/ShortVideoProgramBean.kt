package com.soltetia.cartoon.bean.video

/**
 * 短剧分集信息
 */
data class ShortVideoProgramBean(
    var programId: Int = 0,
    var programName: String? = null,
    var programDuration: Int = 0,
    var playProgramDuration: Int = 0,
    var playProgramTimestamp: Long = 0,
    var programIsPay: Int = 0,
    var programHasPay: Int = 0,
    var programStatus: Int = 0,
    var programStatusDesc: String? = null,
    var videoUrlInfos: List<ShortVideoUrlBean>? = null,
    var payInfo: ShortVideoPayInfoBean? = null,
    var customViewType: Int = 0,
    var programShortName: String? = null,
)
