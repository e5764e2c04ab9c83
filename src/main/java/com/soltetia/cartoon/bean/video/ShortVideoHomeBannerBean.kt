package com.soltetia.cartoon.bean.video

/**
 * bannerType defaults to 0, which matches none of the listed 1–12 codes.
 */
data class ShortVideoHomeBannerBean(
    var bannerId: Int = 0,
    var bannerType: Int = 0,//1短视频主页 2短视频频道模块 3动漫主页 4动漫更新 5签到 6小说主页 7小说频道 8小说更新页 9视频限免 10视频米大师 11小说限免 12小说米大师
    var bannerImgUrl: String? = null,
    var title: String? = null,
    var desc: String? = null,
)
