package com.soltetia.cartoon.bean.video

//  INFO(类描述) : 短视频首页 标签
data class ShortVideoHomeTabBean(
    var name: String ?= null,
    var type: Int = 0,
){
    /**
     * Values for type; the default 0 matches none of these.
     */
    companion object{
        const val TYPE_ALL = 1       //   INFO(类描述) : 全部 类型
        const val TYPE_RECOMMEND = 2     //   INFO(类描述) : 推荐 类型
        const val TYPE_COLLECT = 3    //   INFO(类描述) : 收藏 类型
    }
}
