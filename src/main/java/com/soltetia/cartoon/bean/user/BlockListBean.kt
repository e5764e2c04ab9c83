/*
 * Wraps a nullable mutable ArrayList of BlockUserBean entries, null by default.
 */
package com.soltetia.cartoon.bean.user

data class BlockListBean (
    var blackUsers: ArrayList<BlockUserBean>? = null
)
