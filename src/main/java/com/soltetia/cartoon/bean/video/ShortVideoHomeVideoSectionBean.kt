package com.soltetia.cartoon.bean.video

//  INFO(类描述) : 短视频 标签列表
data class ShortVideoHomeVideoSectionBean(
    var title: String ?= null,       //   INFO(类描述) : 标题
    var more: Int = 0,                    //   INFO(类描述) : 是否加载更多
    var moreTitle: String ? = null,         //   INFO(类描述) : 加载更多 标题
    var items: MutableList<ShortVideoItemBean> ?= null,    //   INFO(类描述) : 视频列表
    var showType: Int = 0,                 //   INFO(类描述) : 展示类型
    )
