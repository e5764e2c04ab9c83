package com.soltetia.cartoon.bean.search

import java.io.Serializable

/**排序数据
 * name 排序名称
 * sort 排序选项索引
 */
data class SortItemBean(var name: String? = null,
                        var sort: Int = 0) : Serializable
