package com.soltetia.cartoon.bean.search

import java.io.Serializable

/**分类数据里面的选项卡数据
 * itemId 分类对应的id，
 * name 分类对应选项卡名称
 */
data class CategoryItemBean(var itemId: Int = 0,
                            var name: String? = null) : Serializable {
    //所对应的数据类
    var type = 0
}
