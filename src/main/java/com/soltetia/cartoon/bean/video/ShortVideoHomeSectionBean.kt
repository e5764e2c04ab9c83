package com.soltetia.cartoon.bean.video

//  INFO(类描述) : 短视频首页 模块
data class ShortVideoHomeSectionBean(
    var type: Int = 0,
    var sectionId: Int = 0,
    var videoSection: ShortVideoHomeVideoSectionBean ?= null,
)
