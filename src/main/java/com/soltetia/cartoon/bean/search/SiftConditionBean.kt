package com.soltetia.cartoon.bean.search

import java.io.Serializable

/**再次搜索搜索的条件
 * categorys:所有分类按钮的标记
 *
 */

data class SiftConditionBean(var version: String? = null,
                             var sorts: ArrayList<SortItemBean>? = null,
                             var categorys: ArrayList<CategoryBean>? = null) : Serializable {

}
