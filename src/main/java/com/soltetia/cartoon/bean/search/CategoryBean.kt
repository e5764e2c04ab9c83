package com.soltetia.cartoon.bean.search

import java.io.Serializable

/**分类数据
 * name 分类名称
 * type 分类类型
 */
data class CategoryBean(var name: String? = null,
                        var type: Int = 0,
                        var items: ArrayList<CategoryItemBean>? = null) : Serializable
