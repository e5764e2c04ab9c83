package com.soltetia.cartoon.bean.video

/**
 * 短视频首页数据：轮播图与栏目
 */
data class ShortVideoHomeBean(
    var banners: List<ShortVideoHomeBannerBean>? = null,
    var sections: List<ShortVideoHomeSectionBean>? = null
)
