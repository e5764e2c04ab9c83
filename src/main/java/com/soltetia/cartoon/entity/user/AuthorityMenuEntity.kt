package com.soltetia.cartoon.entity.user

import com.chad.library.adapter.base.entity.MultiItemEntity

class AuthorityMenuEntity (
        var menuId: Int = 0,
        var parentId: Int = 0,
        var level: Int = 0,
        var children: List<String>? = null,
        override val itemType: Int = 0) : MultiItemEntity {

    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_ITEM = 1
        const val TYPE_SECTION = 2
        const val TYPE_FOOTER = 3
        const val TYPE_BANNER = 4
        const val TYPE_MORE = 5
    }

    /*
     * itemType is the type fixed at construction. The default 0 matches none of the TYPE
     * constants, not even TYPE_UNKNOWN.
     */
}
