package com.soltetia.cartoon.bean.ad

import java.io.Serializable

/**
 * 根据阅读章节数差异化配置参数内的开始观看时长规则
 *
   {
   "startDuration":0,
   "endDuration":0,
   "readNum":0
   }
 */
class ReadChapterRuleBean(
    var startDuration: Int = 0,
    var endDuration: Int? = null,
    var readNum: Int = 0
) : Serializable {
}
