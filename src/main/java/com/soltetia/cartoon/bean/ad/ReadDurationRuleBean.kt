package com.soltetia.cartoon.bean.ad

import java.io.Serializable

/**
 * 根据阅读时长差异化的配置参数内的开始观看时长规则
    {
       "startDuration":0,
       "endDuration":0,
       "readDuration":0
    }
 */
class ReadDurationRuleBean(
    var startDuration: Int = 0,
    var endDuration: Int? = null,
    var readDuration: Int = 0
) : Serializable {
}
