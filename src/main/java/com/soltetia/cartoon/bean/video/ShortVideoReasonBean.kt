package com.soltetia.cartoon.bean.video

//视频举报状态相关bean
data class ShortVideoReasonBean(
    var title: String? = null,
    var reasonId: Int = 0
)
