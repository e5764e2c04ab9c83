package com.soltetia.cartoon.bean.user

/**
 * @purpose 黑名单
 */
data class BlockUserBean(
    var userId: Int = 0,
    var userHeadimageUrl: String? = null,
    var userName: String? = null,
    var createTime: String? = null
)
