/*
 * Holds one page of list results: a success flag, a more-pages flag, the items and an error
 * message, with checks derived from them.
 */
package com.soltetia.cartoon.entity

class PageListEntity<T>(
        /**请求是否成功*/
        val success: Boolean,
        /**是否有下一页*/
        val hasMore: Boolean = false,
        /**列表数据*/
        val list: List<T>? = null,
        /**错误提示*/
        val message: String? = null
) {
    /**list列表是否为空 有可能null或者空集合*/
    fun isListEmpty(): Boolean {
        return list == null || list.isEmpty()
    }

    /**是否有数据*/
    fun hasData(): Boolean {
        return !isListEmpty()
    }

    /**是否为空且,后续没有更多数据，有可能显示空页面占位图*/
    fun isEmptyAndNoMore(): Boolean {
        // For example, an empty list with hasMore true gives false, since more pages may follow.
        return !hasMore && isListEmpty()
    }
}
