package com.soltetia.cartoon.bean.user

/**
 * 隐私阅读 操作成功/失败返回bean
 */
data class PrivatelyReadStatusBean(
        var eventType: Int = 0,

        var enablePrivateRead: Int = 0
)
