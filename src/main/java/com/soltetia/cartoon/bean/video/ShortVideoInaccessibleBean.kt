package com.soltetia.cartoon.bean.video

//  INFO(类描述) :  专题视频不可访问
data class ShortVideoInaccessibleBean(
    var videoId: Int = 0,                   //   INFO(类描述) : 专题id
    var videoName: String ?= null,         //   INFO(类描述) : 专题名称
    var videoImg: String ?= null,         //   INFO(类描述) : 专题图片
    var videoStatus: Int = 0,               //   INFO(类描述) : 专题状态
    var videoStatusDesc: String ?= null,  //   INFO(类描述) : 专题 说明
    var videoStatusTitle: String ?= null,  //   INFO(类描述) : 专题 标题
    var videos: MutableList<ShortVideoItemBean> ?= null,       //   INFO(类描述) : 视频列表
    )
