package com.soltetia.cartoon.bean.video

/**
 * 主页面各个栏目的：分类结果网络请求统一返回数据结构
 */
data class ShortVideoColumnResultBean(
    var limit: Int = 0,
    var videos: List<ShortVideoItemBean>? = null
)
